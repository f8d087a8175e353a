/*
 * Binds row i of a list_mains grid to categoryIcons[i] and categoryNames[i], and on a tap starts
 * PlayerActivity with that name as "TITLE" and 0 as "Positions". The item count comes from
 * categoryNames alone, so categoryIcons must be at least as long. The tapped name is joined into
 * the video URLs, so it must match the media folder's name exactly.
 */
package com.zendano.snakevideostatus.motivationalquotes.motivational.motivationalvideostatus.snakevideoapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid adapter that shows one category per entry of categoryNames, with the icon at the same index
 * of categoryIcons, and opens PlayerActivity with the tapped category's videos.
 */
public class MainsAdapter extends RecyclerView.Adapter<MainsAdapter.ViewHolder> {

    public Context context;
    public String[] categoryNames;
    public int[] categoryIcons;
    /**
     * Keeps both arrays as given, not copied, so a later change to either array shows on the next
     * bind.
     */
    public MainsAdapter(Context context, String[] categoryNames, int[] categoryIcons) {
        this.context = context;
        this.categoryNames = categoryNames;
        this.categoryIcons = categoryIcons;
    }

    @Override
    public int getItemCount() {
        // Only the names decide the count; a shorter icon array makes onBindViewHolder throw
        // ArrayIndexOutOfBoundsException at the first missing index.
        return categoryNames.length;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.icon.setImageResource(categoryIcons[position]);
        holder.name.setText(categoryNames[position]);

        // A new listener is set on each bind, so a recycled row opens the category it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayerActivity.class);
                // PlayerActivity builds its URLs from this title as base + title + "/" + title + "
                // (n).mp4", so tapping "Gym" loads "Gym/Gym (1).mp4" through "Gym/Gym (20).mp4".
                intent.putExtra("TITLE", categoryNames[position]);
                // A category always opens at its first video, unlike the reel grids, which pass
                // the tapped index.
                intent.putExtra("Positions", 0);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching it here as
        // well would make RecyclerView throw.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mains, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.category_icon);
            name = view.findViewById(R.id.category_name);
        }
    }
}
