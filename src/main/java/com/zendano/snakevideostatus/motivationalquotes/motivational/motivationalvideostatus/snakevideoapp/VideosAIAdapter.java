/*
 * Lists one thumbnail per URL in videoUrls and opens PlayerActivity when a thumbnail is tapped.
 * onCreateViewHolder inflates list_ai_videos and the ViewHolder caches its m_image view.
 * onBindViewHolder loads the thumbnail with Glide and attaches a click listener. That listener
 * picks the TITLE extra from the language passed to the constructor and sends the tapped position
 * under "Positions".
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

public class VideosAIAdapter extends RecyclerView.Adapter<VideosAIAdapter.ViewHolder> {

    private InterstitialAd mInterstitialAd;

    public Context context;
    public ArrayList<String>videoUrls;
    public String language;
    public VideosAIAdapter( Context context,  ArrayList<String>videoUrls, String language) {
        this.context = context;
        this.videoUrls = videoUrls;
        this.language = language;

    }
    public String[] labels;

    @Override
    public int getItemCount() {
        // The row count is the URL list size, so each URL gets exactly one row.
        return videoUrls.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Glide shows xbg2 until the image arrives. thumbnail(0.1f) first shows a copy at one
        // tenth of the size, so rows fill in before the full image loads.
        Glide.with(context)
                .load(videoUrls.get(position))
                .placeholder(R.drawable.xbg2)
                .thumbnail(0.1f)
                .into(holder.thumbnail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The comparison is case-sensitive, so "hindi" matches neither branch and the tap
                // does nothing. A null language throws NullPointerException here on click.
                if (language.equals("HINDI")){
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("TITLE", "hindiai");
                    // The position captured when the row was bound is what gets sent.
                    intent.putExtra("Positions",position);
                    context.startActivity(intent);

                }
                else if (language.equals("ENGLISH")){

                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("TITLE", "englishai");
                    intent.putExtra("Positions",position);
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ai_videos, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;


        public ViewHolder(View view) {
            super(view);
            // The image view is looked up once per holder, so later binds only reuse the cached
            // reference.
            thumbnail = view.findViewById(R.id.m_image);


        }
    }


}
