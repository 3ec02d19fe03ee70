/*
 * Turns an Incident into form fields and posts them to the server. The private params builds the
 * eleven shared fields, saving posts them unchanged, and updating adds the incident's id first.
 * Both calls pass null as the listener, so nothing in this class reads the server's reply.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.content.Context;

import com.melnetor.fasihims.emergencyalertpdmakp.Model.Incident;
import com.melnetor.fasihims.emergencyalertpdmakp.MySingleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends new and edited incidents to the server. Built in a field initialiser, before the activity
 * is created, so the constructor only keeps the context.
 */
public class IncidentDatabaseAdapter {

    /**
     * Used only to reach the MySingleton instance when posting.
     */
    private Context context;

    public IncidentDatabaseAdapter(Context context) {
        this.context = context;
    }

    public void saveIncidentToServer(Incident incident) {
        MySingleton.getInstance(context).postForm("/api/incidents/save", params(incident), null);
    }

    public void updateIncidentOnServer(Incident incident) {
        // params builds a fresh map on each call, so the id added here never ends up in a later
        // save.
        Map<String, String> params = params(incident);
        // The int id is sent as text; for example, 42 becomes "42".
        params.put("id", String.valueOf(incident.getId()));
        MySingleton.getInstance(context).postForm("/api/incidents/update", params, null);
    }

    private Map<String, String> params(Incident incident) {
        Map<String, String> params = new HashMap<>();
        params.put("disaster_type", incident.getDisaster_type());
        params.put("location", incident.getLocation());
        params.put("date", incident.getDate());
        params.put("time", incident.getTime());
        params.put("loses", incident.getLoses());
        params.put("injuries", incident.getInjuries());
        params.put("houses_damaged", incident.getHouses_damaged());
        params.put("affected_road", incident.getAffected_road());
        params.put("alternate_road", incident.getAlternate_road());
        params.put("more_information", incident.getMore_information());
        params.put("report_issued", incident.getReport_issued());
        return params;
    }
}
