/*
 * Binds notification log entries to rows that show a photo, a description and an update time, and
 * forwards row taps by position to a NotificationsClickListener. The adapter keeps the list passed
 * to its constructor by reference. The listener has to be set with setNotClickListener before a
 * row is tapped.
 */
package com.drararo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.notificationlogapi.PayloadNotLogApi;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy/MM/dd hh:mm:ss";
    Context context;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * treats null as empty.
     */
    List<PayloadNotLogApi> arrayList = new ArrayList<>();
    public NotificationAdapter(Context context, List<PayloadNotLogApi> arrayList) {
        this.context = context;
        this.arrayList = arrayList;}

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_recycler_layout
                , parent,false);
        return  new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        final  int posi = position;
        // Shows the app icon until the photo has loaded.
        Glide.with(context).load(arrayList.get(position).getPhoto()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_icon)).into(holder.img);
        holder.tv_notification.setText(arrayList.get(position).getDescription());
        // The update time is shown exactly as received, with no formatting.
        holder.tv_time.setText(arrayList.get(position).getUpdatedAt());

        // The tap area is the layout found as relative_notificaction_recycler, and it reports the
        // position captured when this row was bound.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationsClickListener.onNotificationClick(posi);
            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Both overrides keep the default behaviour: no stable ids and a single view type.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView tv_notification, tv_time;
        LinearLayout relativeLayout;
        public NotificationViewHolder(View itemView) {
            super(itemView);
            tv_notification = itemView.findViewById(R.id.tv_description_notification);
            tv_time = itemView.findViewById(R.id.tv_time_notification);
            img = itemView.findViewById(R.id.img_notification);
            relativeLayout = itemView.findViewById(R.id.relative_notificaction_recycler);

        }
    }


    NotificationsClickListener notificationsClickListener;
    public void setNotClickListener(NotificationsClickListener notificationsClickListener){
        this.notificationsClickListener = notificationsClickListener;
    }

    public interface NotificationsClickListener{
        void onNotificationClick(int posi);
    }

}
