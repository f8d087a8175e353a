/*
 * Shows each video in a list row and offers download, favourite and share actions for it. A row
 * plays its local copy from Download/Motivational_Videos when that file exists and streams the URL
 * otherwise. That same file is the only record of "downloaded" and "favourite": the favourite
 * button deletes it or enqueues a DownloadManager fetch, and the download button enqueues one only
 * when it is absent. Sharing sends the local file through FileProvider. If there is no local file,
 * the share stores a dialog and a name on the adapter and then creates a DownloadTask, which
 * copies both fields at construction. The task fetches the file with progress, then shares it.
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * videoUrls and videoNames are parallel lists read at the same index. The row count comes from
 * videoUrls alone, so videoNames must be at least as long.
 */
public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.MyViewHolder> {
        private Context context;
        public static final int progress_bar_type = 0;
        public String currentVideoName;
         public ArrayList<String> videoUrls;
         public ArrayList<String> videoNames;
        private ProgressDialog mProgressDialog;
        private Random randomGenerator;
        private static String file_url;
/**
 * Both lists are kept by reference, not copied, so the caller's later changes show up here once
 * the RecyclerView rebinds.
 */
public PlayerAdapter(Context c, ArrayList<String> videoUrls, ArrayList<String> videoNames, String language){
         context=c;
         this.videoUrls=videoUrls;
         this.videoNames=videoNames;
         randomGenerator = new Random();
         }



         @Override
         public void onBindViewHolder(@NonNull MyViewHolder holder,@SuppressLint("RecyclerView") int i) {

             // This holds the row bound most recently, not the row a user taps. The share handler
             // sets it again before it creates a DownloadTask.
             currentVideoName=videoNames.get(i);
             file_url=videoUrls.get(i);

             // The spinner stays visible until the prepared callback below hides it.
             holder.loadingIndicator.show();
             // The favourite icon only reflects whether the local file exists. For a name "Rise",
             // the checked path is the external storage root plus
             // /Download/Motivational_Videos/Rise.mp4.
             File file=new File(Environment.getExternalStorageDirectory(),"/Download/Motivational_Videos/"+videoNames.get(i)+".mp4");
             if(file.exists())
                 holder.favoriteButton.setImageResource(R.drawable.ic_baseline_favorite_24);
             else
                 holder.favoriteButton.setImageResource(R.drawable.ic_baseline_favorite_border_24);

            String destinationDirectory= Environment.getExternalStorageDirectory()+"/Download/Motivational_Videos/";
            String destinationPath=destinationDirectory+""+videoNames.get(i)+""+".mp4";
             File destinationFile = new File(destinationPath);
             // A saved copy is played in preference to the stream, so a saved video plays without
             // a network.
             if (destinationFile.exists()){
                 holder.videoView.setVideoPath(destinationPath);
             }
             else{
                 Uri uri = Uri.parse(videoUrls.get(i));
                 holder.videoView.setVideoURI(uri);

             }


                // Playback starts on its own once the source is ready. The play icon is swapped
                // for a transparent drawable so that it disappears without a visibility change.
                holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                 @Override
                 public void onPrepared(MediaPlayer mp) {
                        holder.playButton.setImageResource(R.drawable.xtransparent);
                        holder.loadingIndicator.hide();
                        holder.videoView.start();

                 }
             });

           // A tap anywhere on the row pauses a playing video and shows the play icon, or resumes
           // a paused one and hides the icon.
           holder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     if (holder.videoView.isPlaying()){
                         holder.videoView.pause();
                         holder.playButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
                     }
                     else{
                         holder.videoView.start();
                         holder.playButton.setImageResource(R.drawable.xtransparent);

                     }
                 }
             });
             holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // For a URL ending in ".mp4" this yields "mp4", whose MIME type is then passed
                     // to setMimeType.
                     String extension = MimeTypeMap.getFileExtensionFromUrl(videoUrls.get(i));
                     String destinationDirectory= Environment.getExternalStorageDirectory()+"/Download/Motivational_Videos/";
                     String destinationPath=destinationDirectory+""+videoNames.get(i)+""+".mp4";
                     File file = new File(destinationPath);
                     // An existing file blocks a second enqueue. The check sees only finished or
                     // partly written files.
                     if(file.exists()){
                         Toast.makeText(context, "Already Downloaded !", Toast.LENGTH_SHORT).show();
                     }


                     else {
                         DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrls.get(i)));
                         request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                         // Any cookies that the WebView cookie store holds for this URL are sent
                         // along with the request.
                         request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(videoUrls.get(i)));
                         request.addRequestHeader("User-Agent", "userAgent");
                         request.setDescription("Downloading file...");
                         request.setTitle(videoNames.get(i)+".mp4");
                         request.allowScanningByMediaScanner();
                         request.setVisibleInDownloadsUi(true);
                         // The system notification stays visible after the download completes.
                         request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                         // Under the public Downloads folder, this relative path resolves to the
                         // same file checked at the top of this handler, so later binds and taps
                         // see the finished download.
                         request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + "/Motivational_Videos/" + videoNames.get(i) + ".mp4");
                         DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
                         downloadManager.enqueue(request);
                         Toast.makeText(context, "Downloading File...", Toast.LENGTH_LONG).show();
                     }
                 }
             });

             holder.shareButton.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         String videoUrl = videoUrls.get(i);
                         String appName = "*Motivational Video Status App *";

                         appName=appName+"\n"+"http://play.google.com/store/apps/details?id="+context.getPackageName();


                         String destinationPath=Environment.getExternalStorageDirectory()+"/Download/Motivational_Videos/"+videoNames.get(i)+".mp4";
                         File videoFile = new File(destinationPath);

                         // A saved video is shared at once. The FileProvider authority is the
                         // package name plus ".provider", and it has to match the provider that
                         // the app declares, or getUriForFile throws.
                         if(videoFile.exists())
                         {
                             Uri videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", videoFile);

                             Intent intent = new Intent(Intent.ACTION_SEND);
                             intent.setType("video/*");
                             // The read grant lets the receiving app open the content URI without
                             // storage permission.
                             intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                             intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                             intent.putExtra(Intent.EXTRA_TEXT, appName);
                             try {
                                 // Any exception from starting the chooser is caught and only
                                 // shows a toast.
                                 context.startActivity(Intent.createChooser(intent, null));

                             } catch (Exception e) {
                                 Toast.makeText(context, "WhatsApp Messenger Not Found", Toast.LENGTH_LONG).show();
                             }
                         }
                         else {

                             // The dialog is stored on the adapter, where the DownloadTask made
                             // next takes it from; only one dialog is tracked at a time.
                             mProgressDialog = new ProgressDialog(context);
                             mProgressDialog.setMessage("Downloading...");
                             mProgressDialog.setIndeterminate(true);
                             mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                             mProgressDialog.setCancelable(true);

                             // the download task saves under the name of the clicked item
                             currentVideoName = videoNames.get(i);

                             // execute this when the downloader must be fired
                             final DownloadTask downloadTask = new DownloadTask(context);
                             // The URL arrives in doInBackground as params[0].
                             downloadTask.execute(videoUrls.get(i));




                         }

                     }

                 }
             );
             holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // Removing a favourite deletes the local video. notifyDataSetChanged then
                     // rebinds every row, so each row re-checks its icon and source.
                     File file =  new File(Environment.getExternalStorageDirectory(), "/Download/Motivational_Videos/"+videoNames.get(i) + ".mp4");
                     if(file.exists()){
                         file.delete();
                         notifyDataSetChanged();
                         Toast.makeText(context, "remove from favourite", Toast.LENGTH_SHORT).show();

                         holder.favoriteButton.setImageResource(R.drawable.ic_baseline_favorite_border_24);

                     }
                     else{
                         // The icon turns filled before the download has finished. Later binds
                         // show it filled only once the file is on disk.
                         holder.favoriteButton.setImageResource(R.drawable.ic_baseline_favorite_24);
                         Toast.makeText(context, "added to favourite", Toast.LENGTH_SHORT).show();
                         String extension = MimeTypeMap.getFileExtensionFromUrl(videoUrls.get(i));

                         DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrls.get(i)));
                         request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                         request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(videoUrls.get(i)));
                         request.addRequestHeader("User-Agent", "userAgent");
                         request.setTitle(videoNames.get(i)+".mp4");
                         request.allowScanningByMediaScanner();

                         // Unlike the download button, this request sets no notification
                         // visibility or description, so DownloadManager's defaults apply.
                         request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + "/Motivational_Videos/" + videoNames.get(i) + ".mp4");
                         DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
                         downloadManager.enqueue(request);


                     }


                 }
             });


}




        @Override
        public int getItemCount() {
                // Only the URL list sets the size, which is why the name list must match it.
                return videoUrls.size();
        }

@NonNull
@Override
public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.videos_list,parent,false);
        return new MyViewHolder(view);
        }
/**
 * Holds the row's views so that the lookups run once per created row, not on every bind.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    public VideoView videoView;
    public ImageView playButton;
    public AVLoadingIndicatorView loadingIndicator;
    public ImageView downloadButton,shareButton,favoriteButton;



    public MyViewHolder(@NonNull View itemView) {
                 super(itemView);
                 videoView=itemView.findViewById(R.id.videoView);
                 loadingIndicator =itemView.findViewById(R.id.avi);
                playButton=itemView.findViewById(R.id.play_button);
                downloadButton=itemView.findViewById(R.id.video_download);
                shareButton=itemView.findViewById(R.id.video_share);
                favoriteButton=itemView.findViewById(R.id.favorite);

        }
}

/**
 * Fetches one URL into the Motivational_Videos folder under currentVideoName, then offers it for
 * sharing.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * The Context is used for system services, toasts and starting the share chooser, so it has to
     * be able to start activities.
     */
    private Context context;
    private PowerManager.WakeLock mWakeLock;
    // The name and dialog of the share that made this task, kept so that a rebind or a later
    // share changes neither while it runs.
    private final String currentVideoName = PlayerAdapter.this.currentVideoName;
    private final ProgressDialog mProgressDialog = PlayerAdapter.this.mProgressDialog;

    public DownloadTask(Context context) {
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // take CPU lock to prevent CPU from going off if the user presses the power button during download
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off. It is released in
        // onPostExecute.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
        // The dialog stays indeterminate until the first progress value arrives, and it never does
        // when the server sends no length.
        mProgressDialog.show();
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
        // Progress is published as one percentage from 0 to 100.
        super.onProgressUpdate(progress);
        // The first update switches the bar from indeterminate to a 0–100 scale.
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(progress[0]);

    }

    @Override
    public void onPostExecute(String result) {
        String appName = "* Snack Video - Motivational App *";

        appName=appName+"\n"+"http://play.google.com/store/apps/details?id="+context.getPackageName();


        mWakeLock.release();
        mProgressDialog.dismiss();
        // A null result means the file was fully written. Any other value is error text from
        // doInBackground.
        if (result != null)
            Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
        else {



            // This is the same path that doInBackground wrote, built from the task's own copy of
            // the name.
            Uri videoUri= FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory() + "/Download/Motivational_Videos/"+currentVideoName+".mp4"));
            Intent intent=new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM,videoUri);
            intent.putExtra(Intent.EXTRA_TEXT,appName);
            try {
                context.startActivity(Intent.createChooser(intent,null));

            }catch(Exception e){
                Toast.makeText(context, "WhatsApp Messenger Not Found", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public String doInBackground(String... params) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Only the first URL is used.
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            // Redirects and timeouts are left to HttpURLConnection's defaults.
            connection.connect();
            // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();

            // this will be useful to display download percentage    might be -1: server did not report the length
            int fileLength = connection.getContentLength();
            // download the file
            input = connection.getInputStream();




            // Target name is the task's own currentVideoName, taken when the share was tapped.
            new File(Environment.getExternalStorageDirectory() + "/Download/Motivational_Videos/").mkdirs();
            // mkdirs runs first, so that opening the stream does not fail on a fresh device
            // without the folder. An existing file of the same name is overwritten.
            output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Download/Motivational_Videos/"+currentVideoName+".mp4");



            // The stream is copied in 4096-byte chunks, and the progress is updated once per
            // chunk.
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Cancellation is checked between chunks and returns null without reporting an
                // error.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));


                // Only count bytes are written, because the last read usually fills the buffer
                // partly.
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any exception becomes its text, which onPostExecute shows as a download error; a
            // partly written file is removed so that it is not taken for a saved video.
            if (output != null)
                new File(Environment.getExternalStorageDirectory() + "/Download/Motivational_Videos/"+currentVideoName+".mp4").delete();
            return e.toString();
        } finally {
            // Both streams are closed on every path, including the early returns. A failure while
            // closing is ignored so that it does not replace the result.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        // Reached after the last chunk. A null result tells onPostExecute to share the file.
        return null;
    }
}
        }
