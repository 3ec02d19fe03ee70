package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.content.Context;

import com.melnetor.fasihims.emergencyalertpdmakp.Model.FloodReport;
import com.melnetor.fasihims.emergencyalertpdmakp.MySingleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends flood reports to the server. Built in a field initialiser, before the activity is created,
 * so the constructor only keeps the context.
 */
public class FloodReportDatabaseAdapter {

    private Context context;

    public FloodReportDatabaseAdapter(Context context) {
        this.context = context;
    }

    public void saveFloodReportToServer(FloodReport floodReport) {
        Map<String, String> params = new HashMap<>();
        params.put("river_name", floodReport.getRiver_name());
        params.put("location", floodReport.getLocation());
        params.put("flow_status", floodReport.getFlow_status());
        params.put("discharge_cusecs", floodReport.getDischarge_cusecs());
        params.put("remarks", floodReport.getRemarks());
        params.put("date", floodReport.getDate());
        params.put("time", floodReport.getTime());
        MySingleton.getInstance(context).postForm("/api/flood_reports/save", params, null);
    }
}
