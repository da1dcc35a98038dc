/*
 * Shows video thumbnails, loading each image with Glide into its row. A tap on a row hands the
 * whole payload list and that row's position to the VideoClickListener registered through
 * setVideoClickListener, which leaves playback to the caller.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drararo.R;
import com.drararo.model.VideoListApiResponse;
import com.drararo.webservice.preference.LabelManager;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.AddressViewHolder> {
    Context context;
    List<VideoListApiResponse.Payload> videoDataArrayList;
    LabelManager labelManager;
    public VideoListAdapter(Context context, List<VideoListApiResponse.Payload> videoDataArrayList) {
        this.context = context;
        this.videoDataArrayList = videoDataArrayList;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listrow_home_video, parent, false);
        labelManager = new LabelManager(context);
        return new AddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        // Glide's into() replaces any earlier request on the same ImageView, so a recycled holder
        // does not keep showing the previous thumbnail.
        Glide.with(context).load(videoDataArrayList.get(position).getThumbnailUrl()).into(holder.ivThumbnail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound. The listener is called without a
                // null check, so it has to be set before a row can be tapped.
                videoClickListener.onVideoItemClick(videoDataArrayList, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been supplied.
        return videoDataArrayList == null ? 0 : videoDataArrayList.size();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlay,ivThumbnail;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumbnail = itemView.findViewById(R.id.ivThumbnail);
            ivPlay = itemView.findViewById(R.id.ivPlay);
        }
    }
    /**
     * This is set only through setVideoClickListener and stays null until then.
     */
    VideoClickListener videoClickListener;
    public interface VideoClickListener {
        void onVideoItemClick(List<VideoListApiResponse.Payload> videoList,int selectedPosition);
    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

}
