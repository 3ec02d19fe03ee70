/*
 * Lists incidents from the server and lets the user add one or open one for editing. onCreate
 * wires the add button and builds an IncidentRecyclerAdapter around incidentList, passing this
 * activity as its context; the adapter casts that context back to this class to call
 * onItemClicked. onResume fetches the incidents as a JSON array and refills incidentList in place,
 * so the adapter and onItemClicked read the same entries. When a row is tapped, its incident is
 * copied field by field into extras for UpdateIncident.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.IncidentRecyclerAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.Incident;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's incidents, reloaded whenever the screen is shown, so a saved or updated incident
 * appears. A row opens UpdateIncident; the button opens AddIncident.
 */
public class ManageableIncidentsScreenUser extends AppCompatActivity {

    /**
     * This one list backs both the rows and onItemClicked, so a position from the adapter points
     * to the same incident here.
     */
    private ArrayList<Incident> incidentList = new ArrayList<>();
    private IncidentRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manageable_incidents);
        setSupportActionBar(findViewById(R.id.toolbar));

        findViewById(R.id.button_add_incident).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManageableIncidentsScreenUser.this, AddIncident.class));
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this activity, not another context, matters because the adapter casts the
        // context to this class when a row is clicked.
        adapter = new IncidentRecyclerAdapter(this, incidentList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MySingleton.getInstance(this).getArray("/api/incidents", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Cleared before parsing so each resume replaces the rows instead of adding to
                // them.
                incidentList.clear();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = response.getJSONObject(i);
                        Incident incident = new Incident();
                        // The id is read with getInt, and onItemClicked later passes it on as an
                        // int extra.
                        incident.setId(object.getInt("id"));
                        incident.setDisaster_type(object.getString("disaster_type"));
                        incident.setLocation(object.getString("location"));
                        incident.setDate(object.getString("date"));
                        incident.setTime(object.getString("time"));
                        incident.setLoses(object.getString("loses"));
                        incident.setInjuries(object.getString("injuries"));
                        incident.setHouses_damaged(object.getString("houses_damaged"));
                        incident.setAffected_road(object.getString("affected_road"));
                        incident.setAlternate_road(object.getString("alternate_road"));
                        incident.setMore_information(object.getString("more_information"));
                        incident.setReport_issued(object.getString("report_issued"));
                        incidentList.add(incident);
                    }
                } catch (JSONException e) {
                    // A bad entry ends parsing, but earlier entries stay and the adapter is still
                    // notified.
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    // recycler view item click
    public void onItemClicked(int position) {
        // position comes from the adapter's bind and indexes incidentList, the same list the
        // adapter shows.
        Incident incident = incidentList.get(position);
        Intent intent = new Intent(this, UpdateIncident.class);
        // The id goes as an int extra, and the other fields go as strings under capitalised keys.
        intent.putExtra("Incident_ID", incident.getId());
        intent.putExtra("Disaster_Type", incident.getDisaster_type());
        intent.putExtra("Location", incident.getLocation());
        intent.putExtra("Date", incident.getDate());
        intent.putExtra("Time", incident.getTime());
        intent.putExtra("Loses", incident.getLoses());
        intent.putExtra("Injuries", incident.getInjuries());
        intent.putExtra("Houses_Damaged", incident.getHouses_damaged());
        intent.putExtra("Affected_Road", incident.getAffected_road());
        intent.putExtra("Alternate_Road", incident.getAlternate_road());
        intent.putExtra("More_Information", incident.getMore_information());
        startActivity(intent);
    }
}
