/*
 * Binds one grid cell per URL, loading each cell's ImageView through Glide. A tap first calls
 * showInterstitial on the hosting screen. It then starts WallpaerPagerActivity with the tapped
 * index under "pos" and the whole URL list under "list".
 */
package com.fennovia.deer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid cells of SecongPage: position i shows URL i. A tap counts towards the interstitial and
 * opens WallpaerPagerActivity at that position.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> imgList;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Glide.with(context).load(imgList.get(position)).into(holder.imageView);
        // The listener is set again on every bind because holders are reused, and it captures the
        // bind-time position. The click casts context to SecongPage, so this adapter only works
        // with that activity as its Context; any other one throws ClassCastException on the first
        // tap.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SecongPage) context).showInterstitial();
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                intent.putExtra("pos", position);
                // The pager gets the whole list with the index, not a single URL. For a tap on
                // cell 4 the intent holds pos=4, and list.get(4) is the URL that cell showed.
                intent.putStringArrayListExtra("list", imgList);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root view must itself be an ImageView, or this cast fails when the
            // holder is created.
            imageView = (ImageView) itemView;
        }
    }
}
