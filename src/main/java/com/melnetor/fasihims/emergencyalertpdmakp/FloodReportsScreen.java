/*
 * Shows flood reports from the server in a list and has a button that opens a form for adding one.
 * onCreate wires the add button and builds the adapter around floodReportList. onResume then
 * fetches the reports as a JSON array, refills that same list in place and tells the adapter to
 * redraw. Because the adapter holds this list object, the list has to be cleared and refilled,
 * never replaced, for the rows to stay in step.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.FloodReportRecyclerAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.FloodReport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's flood reports, newest first, reloaded whenever the screen is shown, so a report
 * just added appears. The button opens AddFloodReport.
 */
public class FloodReportsScreen extends AppCompatActivity {

    /**
     * Created along with the activity, so the adapter can be built on it in onCreate before any
     * data arrives.
     */
    private ArrayList<FloodReport> floodReportList = new ArrayList<>();
    private FloodReportRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flood_reports);
        setSupportActionBar(findViewById(R.id.toolbar));

        findViewById(R.id.button_add_flood_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FloodReportsScreen.this, AddFloodReport.class));
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FloodReportRecyclerAdapter(floodReportList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so there is no separate initial load.
        MySingleton.getInstance(this).getArray("/api/flood_reports", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Cleared first so repeated resumes do not stack duplicate rows.
                floodReportList.clear();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = response.getJSONObject(i);
                        FloodReport floodReport = new FloodReport();
                        floodReport.setRiver_name(object.getString("river_name"));
                        floodReport.setLocation(object.getString("location"));
                        floodReport.setFlow_status(object.getString("flow_status"));
                        floodReport.setDischarge_cusecs(object.getString("discharge_cusecs"));
                        floodReport.setRemarks(object.getString("remarks"));
                        floodReport.setDate(object.getString("date"));
                        floodReport.setTime(object.getString("time"));
                        floodReportList.add(floodReport);
                    }
                } catch (JSONException e) {
                    // A missing key stops the loop, but the reports parsed before it stay in the
                    // list.
                    e.printStackTrace();
                }
                // This runs after the try even when parsing failed, so the rows show whatever was
                // read.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
