/*
 * Robolectric tests of PlayerActivity and the PlayerAdapter rows inside it. Setup opens the Hindi
 * AI reels at index 4 and keeps that row's holder and its adapter, and each test works on that
 * fifth reel. Files are placed under external storage's Download/Motivational_Videos to stand for
 * videos that are already saved. Sharing a video that is not saved downloads it from a local
 * HttpServer: serve points row 4's URL at that server, `answer` holds back the reply, and
 * awaitDownload waits for the progress dialog to close.
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private PlayerActivity player;
    private PlayerAdapter.MyViewHolder row;
    private PlayerAdapter adapter;
    private HttpServer server;
    /**
     * With a count of 0, await() returns at once, so the server replies immediately unless a test
     * replaces this latch with one of count 1.
     */
    private CountDownLatch answer = new CountDownLatch(0);

    @Before
    public void openFifthHindiReel() throws Exception {
        // FileProvider keeps the roots it has read, but each test has a storage folder of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Index 4 is the fifth reel; because URLs are numbered from 1, its name is "AiHindiReels
        // (5)".
        Intent intent = new Intent().putExtra("TITLE", "hindiai").putExtra("Positions", 4);
        player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's first child is the RecyclerView that holds its pages, which is where the
        // bound holders can be found.
        RecyclerView pages = (RecyclerView) ((ViewPager2) player.findViewById(R.id.detail_viewPager)).getChildAt(0);
        row = (PlayerAdapter.MyViewHolder) pages.findViewHolderForAdapterPosition(4);
        adapter = (PlayerAdapter) row.getBindingAdapter();
    }

    @After
    public void stopServer() {
        // Only tests that call serve set the server, so the others leave it null.
        if (server != null) server.stop(0);
    }

    @Test
    public void opensAtTheTappedReelOrACategorysVideos() {
        assertEquals(4, ((ViewPager2) player.findViewById(R.id.detail_viewPager)).getCurrentItem());
        // Index 4 maps to " (5).mp4" because addVideos counts from 1.
        assertEquals(VideoAIActivity.hindiBaseUrl + " (5).mp4", shadowOf(row.videoView).getVideoURIString());
        assertEquals(133, player.videoUrls.size());
        assertEquals("AiHindiReels (5)", player.videoNames.get(4));

        Intent gym = new Intent().putExtra("TITLE", "Gym").putExtra("Positions", 0);
        PlayerActivity category = Robolectric.buildActivity(PlayerActivity.class, gym).setup().get();
        assertEquals(20, category.videoUrls.size());
        // The last of the 20 category videos is at index 19 and is numbered 20.
        assertEquals("https://media.example/MotivationalVideos/Gym/Gym (20).mp4", category.videoUrls.get(19));
        assertEquals("Gym (20)", category.videoNames.get(19));
    }

    @Test
    public void preparedVideoPlaysAndTapsPauseAndResumeIt() {
        // The shadow VideoView never prepares on its own, so the prepared callback is run by hand
        // to start playback.
        shadowOf(row.videoView).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(row.videoView).getCurrentVideoState());
        assertEquals(R.drawable.xtransparent, iconOf(row.playButton));
        assertEquals(View.GONE, row.loadingIndicator.getVisibility());

        // Each tap on the row toggles between pausing and resuming, and the play icon follows the
        // state.
        row.itemView.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(row.videoView).getCurrentVideoState());
        assertEquals(R.drawable.ic_baseline_play_circle_filled_24, iconOf(row.playButton));

        row.itemView.performClick();
        assertEquals(ShadowVideoView.START, shadowOf(row.videoView).getCurrentVideoState());
        assertEquals(R.drawable.xtransparent, iconOf(row.playButton));
    }

    @Test
    public void downloadEnqueuesTheVideoOnceThenSaysItIsThere() throws Exception {
        row.downloadButton.performClick();
        assertEquals("Downloading File...", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse(player.videoUrls.get(4)), shadowOf(request).getUri());
        // The request saves to the same path that the saved helper writes, so the second tap can
        // find the file there.
        assertTrue(new File(shadowOf(request).getDestination().getPath()).getPath().endsWith("/Download/Motivational_Videos/AiHindiReels (5).mp4"));

        saved("AiHindiReels (5)");
        row.downloadButton.performClick();
        assertEquals("Already Downloaded !", ShadowToast.getTextOfLatestToast());
        // The count is still 1, which shows that a saved video adds no second request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void shareOfASavedVideoSendsTheFile() throws Exception {
        File file = saved("AiHindiReels (5)");
        row.shareButton.performClick();
        assertSharedStream(shadowOf(player).getNextStartedActivity(), file);
    }

    @Test
    public void shareOfAnUnsavedVideoFetchesItFirst() throws Exception {
        serve(200, "video bytes", false);
        fetchForSharing();
        // The shared file is written to the download path itself, not a temporary one, so a later
        // download or favourite sees it as saved.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/Motivational_Videos/AiHindiReels (5).mp4");
        assertEquals("video bytes", Files.readString(file.toPath()));
        assertSharedStream(shadowOf(player).getNextStartedActivity(), file);
    }

    @Test
    public void shareKeepsTheTappedReelWhenAnotherRowBindsDuringTheDownload() throws Exception {
        // A latch of 1 holds the server's reply while the pager moves to index 6. That binds
        // another row and changes adapter.currentVideoName to "AiHindiReels (7)" before the
        // download finishes.
        answer = new CountDownLatch(1);
        serve(200, "video bytes", false);
        row.shareButton.performClick();
        ((ViewPager2) player.findViewById(R.id.detail_viewPager)).setCurrentItem(6, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AiHindiReels (7)", adapter.currentVideoName);
        // Only after the other row has bound is the reply released; the file must still be named
        // after reel 5, and no reel 7 file may appear.
        answer.countDown();
        awaitDownload();

        File file = new File(Environment.getExternalStorageDirectory(), "Download/Motivational_Videos/AiHindiReels (5).mp4");
        assertEquals("video bytes", Files.readString(file.toPath()));
        assertFalse(new File(file.getParentFile(), "AiHindiReels (7).mp4").exists());
        assertSharedStream(shadowOf(player).getNextStartedActivity(), file);
    }

    @Test
    public void shareOfAVideoTheServerLacksOrCutsShortSaysWhyAndKeepsNoFile() throws Exception {
        // A 404 with an empty body is sent with length -1, so the reply carries no body at all.
        serve(404, "", false);
        fetchForSharing();
        assertEquals("Download error: Server returned HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());

        // The first server is stopped before serve replaces the field; only the last server is
        // stopped in stopServer.
        server.stop(0);
        serve(200, "video bytes", true);
        fetchForSharing();
        // A cut chunked body surfaces as an IOException in the error toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: java.io.IOException"));
        // No part of the cut body may remain on disk, and no chooser may be started.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/Motivational_Videos/AiHindiReels (5).mp4").exists());
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void favouriteDownloadsAnUnsavedVideoAndDeletesASavedOne() throws Exception {
        // An unsaved video is enqueued for download and the filled heart is shown.
        row.favoriteButton.performClick();
        assertEquals("added to favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_baseline_favorite_24, iconOf(row.favoriteButton));
        DownloadManager downloads = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        File file = saved("AiHindiReels (5)");
        // For a saved video, the tap deletes the file instead of enqueuing, so the request count
        // stays at 1.
        row.favoriteButton.performClick();
        assertFalse(file.exists());
        assertEquals("remove from favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_baseline_favorite_border_24, iconOf(row.favoriteButton));
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    private static int iconOf(ImageView view) {
        // Reads the drawable resource id that the image was created from, so icons can be compared
        // by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static File saved(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/Motivational_Videos/" + name + ".mp4");
        // The folder may not exist yet in a fresh test's storage.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "saved");
        return file;
    }

    // Answers once `answer` is counted down; a cut answer breaks off its chunked body midway.
    private void serve(int status, String body, boolean cut) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/reel.mp4", exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // In HttpServer, -1 means no body, 0 means a chunked body of unknown length, and a
            // positive value is a fixed length; body.length() equals the byte count only because
            // these bodies are ASCII.
            exchange.sendResponseHeaders(status, body.isEmpty() ? -1 : cut ? 0 : body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.getResponseBody().flush();
            // Throwing after the flush ends the exchange without the closing chunk, so the client
            // reads a body that stops partway through.
            if (cut) throw new IOException("cut");
            exchange.close();
        });
        server.start();
        // Only the adapter's copy of index 4 is redirected, so the row's share fetches from this
        // server and not the media host.
        adapter.videoUrls.set(4, "http://127.0.0.1:" + server.getAddress().getPort() + "/reel.mp4");
    }

    private void fetchForSharing() throws InterruptedException {
        row.shareButton.performClick();
        awaitDownload();
    }

    // Waits, boundedly, for DownloadTask to close its progress dialog.
    private void awaitDownload() throws InterruptedException {
        // The latest dialog is the progress dialog opened by the share tap, and it must be showing
        // before the wait begins.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // At most 100 rounds of 50 ms, so about 5 seconds; each round idles the main looper so the
        // task's posted UI updates can close the dialog.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    // The receiving app gets a video it can read: a content URI that it is granted and that opens
    // the saved file.
    private void assertSharedStream(Intent chooser, File file) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        // Reading through the content resolver shows that the URI resolves to the saved file's
        // bytes and not just to some file.
        try (InputStream in = player.getContentResolver().openInputStream(stream)) {
            assertEquals(Files.readString(file.toPath()), new String(in.readAllBytes()));
        }
    }
}
