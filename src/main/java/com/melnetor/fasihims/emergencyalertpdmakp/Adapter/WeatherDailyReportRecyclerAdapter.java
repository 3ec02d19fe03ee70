/*
 * Lists daily weather reports by name and marks the first row with a blinking status view. Rows
 * come from the caller's list in its own order, so whichever report sits at index 0 is the one
 * that gets the marker.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.melnetor.fasihims.emergencyalertpdmakp.Model.WeatherDailyReport;
import com.melnetor.fasihims.emergencyalertpdmakp.R;

import java.util.ArrayList;
import java.util.List;

public class WeatherDailyReportRecyclerAdapter extends RecyclerView.Adapter<WeatherDailyReportRecyclerAdapter.WeatherReportViewHolder> {

    private List<WeatherDailyReport> reportsArrayList;


    public WeatherDailyReportRecyclerAdapter(ArrayList<WeatherDailyReport> reportsArrayList) {
        this.reportsArrayList = reportsArrayList;
    }

    @Override
    public WeatherReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.weather_daily_reports_list_row, parent, false);

        return new WeatherReportViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WeatherReportViewHolder holder, int position) {

        WeatherDailyReport weatherDailyReport = reportsArrayList.get(position);
        holder.ReportTitleTextView.setText(weatherDailyReport.getReport_name());
        if (position == 0) {
            holder.status.setVisibility(View.VISIBLE);
            // Fades from transparent to opaque in 200 ms, then REVERSE and INFINITE make it fade
            // back and repeat without end. After a 20 ms delay the marker therefore pulses once
            // every 400 ms.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(200); //You can manage the blinking time with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);

            holder.status.startAnimation(anim);
        }else {
            // A holder reused from position 0 still has its marker visible, so every other row
            // hides it here, and GONE also removes the marker's space from the layout.
            holder.status.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return reportsArrayList.size();
    }

    class WeatherReportViewHolder extends RecyclerView.ViewHolder {
        private TextView ReportTitleTextView;
        private TextView status;

        private WeatherReportViewHolder(View view) {
            super(view);
            ReportTitleTextView = view.findViewById(R.id.report_name_tv);
            status = view.findViewById(R.id.status);
        }
    }
}
