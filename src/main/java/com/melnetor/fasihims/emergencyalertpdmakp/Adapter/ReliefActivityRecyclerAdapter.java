/*
 * Binds a list of ReliefActivity objects to RecyclerView rows showing disaster, location and date,
 * and passes a tapped row's position back to the hosting screen. The context must be a
 * ManageableReliefActivityScreenUser because the click handler casts it to that class. The list is
 * shared with that screen, which refills it in place.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnetor.fasihims.emergencyalertpdmakp.ManageableReliefActivityScreenUser;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.ReliefActivity;
import com.melnetor.fasihims.emergencyalertpdmakp.R;

import java.util.ArrayList;

/**
 * One row per ReliefActivity; row clicks go to the hosting ManageableReliefActivityScreenUser.
 */
public class ReliefActivityRecyclerAdapter extends RecyclerView.Adapter<ReliefActivityRecyclerAdapter.ReliefActivityViewHolder> {

    /**
     * Also serves as the click target; a different context type fails the cast on the first tap.
     */
    private Context context;
    private ArrayList<ReliefActivity> listReliefActivity;

    public ReliefActivityRecyclerAdapter(Context context, ArrayList<ReliefActivity> listReliefActivity) {
        this.context = context;
        this.listReliefActivity = listReliefActivity;
    }

    @Override
    public ReliefActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated against parent to get its layout params but is not attached, because
        // the RecyclerView attaches it.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.relief_activity_list_row, parent, false);

        return new ReliefActivityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ReliefActivityViewHolder holder, final int position) {
        ReliefActivity reliefActivity = listReliefActivity.get(position);
        holder.tv_disaster.setText(reliefActivity.getDisaster());
        holder.tv_location.setText(reliefActivity.getLocation());
        // Only the date is shown; unlike the incident rows, no time is joined to it.
        holder.tv_date.setText(reliefActivity.getDate());
        // A new listener is set on each bind and captures the position from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ManageableReliefActivityScreenUser) context).onItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listReliefActivity.size();
    }

    public class ReliefActivityViewHolder extends RecyclerView.ViewHolder {
        TextView tv_disaster, tv_location, tv_date;

        private ReliefActivityViewHolder(View view) {
            super(view);
            tv_disaster = view.findViewById(R.id.relief_disaster_tv);
            tv_location = view.findViewById(R.id.relief_location_tv);
            tv_date = view.findViewById(R.id.relief_date_tv);
        }
    }
}
