/*
 * Turns a list of FloodReport objects into RecyclerView rows. onCreateViewHolder inflates a row
 * layout, the view holder looks up its six text views once, and onBindViewHolder copies one
 * report's fields into them, putting date and time in the same view. The adapter keeps the list it
 * was given, not a copy, so its owner has to change that list in place and then call
 * notifyDataSetChanged.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnetor.fasihims.emergencyalertpdmakp.Model.FloodReport;
import com.melnetor.fasihims.emergencyalertpdmakp.R;

import java.util.ArrayList;

/**
 * One row per FloodReport, showing all seven fields as text.
 */
public class FloodReportRecyclerAdapter extends RecyclerView.Adapter<FloodReportRecyclerAdapter.FloodReportViewHolder> {

    /**
     * This is the owning screen's own list, so getItemCount and each bind read its current
     * contents.
     */
    private ArrayList<FloodReport> listFloodReport;

    public FloodReportRecyclerAdapter(ArrayList<FloodReport> listFloodReport) {
        this.listFloodReport = listFloodReport;
    }

    @Override
    public FloodReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row the parent's layout params but lets
        // the RecyclerView do the attaching.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.flood_report_list_row, parent, false);

        return new FloodReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FloodReportViewHolder holder, int position) {
        FloodReport floodReport = listFloodReport.get(position);
        holder.tv_river_name.setText(floodReport.getRiver_name());
        holder.tv_location.setText(floodReport.getLocation());
        holder.tv_flow_status.setText(floodReport.getFlow_status());
        holder.tv_discharge.setText(floodReport.getDischarge_cusecs());
        holder.tv_remarks.setText(floodReport.getRemarks());
        // Date and time share one view. For example, "2020-07-01" and "14:30" show as "2020-07-01
        // 14:30".
        holder.tv_date.setText(floodReport.getDate() + " " + floodReport.getTime());
    }

    @Override
    public int getItemCount() {
        return listFloodReport.size();
    }

    public class FloodReportViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are looked up once per holder, so rebinding a recycled row skips findViewById.
         */
        TextView tv_river_name, tv_location, tv_flow_status, tv_discharge, tv_remarks, tv_date;

        private FloodReportViewHolder(View view) {
            super(view);
            tv_river_name = view.findViewById(R.id.flood_river_name_tv);
            tv_location = view.findViewById(R.id.flood_location_tv);
            tv_flow_status = view.findViewById(R.id.flood_flow_status_tv);
            tv_discharge = view.findViewById(R.id.flood_discharge_tv);
            tv_remarks = view.findViewById(R.id.flood_remarks_tv);
            tv_date = view.findViewById(R.id.flood_date_tv);
        }
    }
}
