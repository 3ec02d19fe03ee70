/*
 * Shows the names of published reports of one type: onCreate sets up the toolbar and a
 * RecyclerView whose adapter is built over reportsList, then asks the server for
 * "/api/reports?type=" followed by reportType(). When the JSON array arrives, the list is rebuilt
 * from each entry's report_name and the adapter is told to redraw. Subclasses change only
 * reportType(), so every kind of report uses this one screen.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Response;
import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.WeatherDailyReportRecyclerAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.WeatherDailyReport;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Lists the names of the published reports of one type, newest first as the server sends them.
 * The type is "weather" here; subclasses name theirs.
 */
public class WeatherDailyReportsScreen extends AppCompatActivity {

    private ArrayList<WeatherDailyReport> reportsList = new ArrayList<>();
    private WeatherDailyReportRecyclerAdapter adapter;

    protected String reportType() {
        return "weather";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_list);
        setSupportActionBar(findViewById(R.id.toolbar));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeatherDailyReportRecyclerAdapter(reportsList);
        recyclerView.setAdapter(adapter);

        MySingleton.getInstance(this).getArray("/api/reports?type=" + reportType(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Cleared before filling, so a later answer replaces the entries instead of adding
                // to them.
                reportsList.clear();
                // The try wraps the whole loop, so a bad entry at index 2 ends it with only
                // entries 0 and 1 listed; the adapter is still notified afterwards.
                try {
                    for (int i = 0; i < response.length(); i++) {
                        WeatherDailyReport report = new WeatherDailyReport();
                        report.setReport_name(response.getJSONObject(i).getString("report_name"));
                        reportsList.add(report);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
