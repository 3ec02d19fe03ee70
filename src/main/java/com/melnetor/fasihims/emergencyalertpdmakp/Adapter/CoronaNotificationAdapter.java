/*
 * Shows a list of notifications, one title per row, and passes a tap on a row to the host screen.
 * Rows are read straight from the list given to the constructor. Each click is reported as a row
 * index to onItemClicked on the context, which is cast to CoronaNotificationsActivity. The context
 * passed in must therefore be that activity, or the cast fails with a ClassCastException on the
 * first tap.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnetor.fasihims.emergencyalertpdmakp.CoronaNotificationsActivity;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.CoronaNotification;
import com.melnetor.fasihims.emergencyalertpdmakp.R;

import java.util.ArrayList;
import java.util.List;

public class CoronaNotificationAdapter extends RecyclerView.Adapter<CoronaNotificationAdapter.CoronaNotificationViewHolder> {

    private Context context;
    private List<CoronaNotification> itemList;
    private LayoutInflater inflater;

    private List<CoronaNotification> mFilteredList = new ArrayList<>() ;


    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear once the RecyclerView is notified.
     */
    public CoronaNotificationAdapter(Context context, ArrayList<CoronaNotification> itemList) {
        this.context = context;
        this.itemList = itemList;
        mFilteredList = itemList;
    }


    @Override
    public CoronaNotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.corona_notification_list_row, parent, false);

        return new CoronaNotificationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CoronaNotificationViewHolder holder, final int position) {
        CoronaNotification coronaNotification = itemList.get(position);
        holder.tv_notificationName.setText(coronaNotification.getTitle());
        // The index handed on is the position captured when this row was bound, so it matches the
        // list only until the list changes and the rows are bound again.
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CoronaNotificationsActivity)context).onItemClicked(position);
            }
        });

    }
    @Override
    public int getItemCount() {
        return itemList.size();
    }
    public class CoronaNotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_notificationName;
        public RelativeLayout layout_item;

        private CoronaNotificationViewHolder(View view) {
            super(view);
            tv_notificationName = view.findViewById(R.id.notification_name_tv);
            layout_item = view.findViewById(R.id.layout_item);
        }
    }

}
