/*
 * Lists relief activities from the server and opens one for editing when it is tapped. onCreate
 * builds a ReliefActivityRecyclerAdapter around reliefActivityList and passes this activity as the
 * context, which the adapter casts to reach onItemClicked. onResume fetches the activities as a
 * JSON array, parses each into a ReliefActivity with seventeen int counts, and refills the shared
 * list in place before redrawing. onItemClicked reads the entry at the tapped position and packs
 * its fields into extras for UpdateReliefActivity.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Response;
import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.ReliefActivityRecyclerAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.ReliefActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's relief activities, reloaded whenever the screen is shown, so an update appears. A
 * row opens UpdateReliefActivity with every field, the counts as text.
 */
public class ManageableReliefActivityScreenUser extends AppCompatActivity {

    /**
     * Shared with the adapter. Because onResume clears and refills it in place, the adapter's
     * reference stays valid.
     */
    private ArrayList<ReliefActivity> reliefActivityList = new ArrayList<>();
    private ReliefActivityRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the toolbar and the list are wired here; this screen has no add action.
        setContentView(R.layout.activity_records_list);
        setSupportActionBar(findViewById(R.id.toolbar));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity must be the context, because a row tap casts it to this class.
        adapter = new ReliefActivityRecyclerAdapter(this, reliefActivityList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so coming back from an update shows the server's current
        // values.
        MySingleton.getInstance(this).getArray("/api/relief_activities", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Cleared first so a second resume does not list every activity twice.
                reliefActivityList.clear();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject object = response.getJSONObject(i);
                        ReliefActivity reliefActivity = new ReliefActivity();
                        reliefActivity.setId(object.getInt("id"));
                        reliefActivity.setDisaster(object.getString("disaster"));
                        reliefActivity.setLocation(object.getString("location"));
                        reliefActivity.setDate(object.getString("date"));
                        // getInt accepts a JSON number or a numeric string such as "12"; any other
                        // value throws and ends the loop.
                        reliefActivity.setFood_packages(object.getInt("food_packages"));
                        reliefActivity.setWheat_flours(object.getInt("wheat_flours"));
                        reliefActivity.setPulses(object.getInt("pulses"));
                        reliefActivity.setTents(object.getInt("tents"));
                        reliefActivity.setBlankets(object.getInt("blankets"));
                        reliefActivity.setLife_jackets(object.getInt("life_jackets"));
                        reliefActivity.setAqua_tablets(object.getInt("aqua_tablets"));
                        reliefActivity.setGas_cylinders(object.getInt("gas_cylinders"));
                        reliefActivity.setMats(object.getInt("mats"));
                        reliefActivity.setMosquito_nets(object.getInt("mosquito_nets"));
                        reliefActivity.setWater_coolers(object.getInt("water_coolers"));
                        reliefActivity.setBuckets(object.getInt("buckets"));
                        reliefActivity.setPillows(object.getInt("pillows"));
                        reliefActivity.setQuilts(object.getInt("quilts"));
                        reliefActivity.setKitchen_sets(object.getInt("kitchen_sets"));
                        reliefActivity.setOther_items(object.getInt("other_items"));
                        reliefActivity.setCamps(object.getInt("camps"));
                        reliefActivity.setCoverage(object.getString("coverage"));
                        reliefActivity.setReport_issued(object.getString("report_issued"));
                        reliefActivityList.add(reliefActivity);
                    }
                } catch (JSONException e) {
                    // Entries parsed before the failing one stay in the list.
                    e.printStackTrace();
                }
                // This runs after the try, so the rows refresh even when parsing stopped early.
                adapter.notifyDataSetChanged();
            }
        });
    }

    // recycler view item click
    public void onItemClicked(int position) {
        // position is the index the adapter bound, which matches reliefActivityList.
        ReliefActivity reliefActivity = reliefActivityList.get(position);
        Intent intent = new Intent(this, UpdateReliefActivity.class);
        // The id stays an int extra so the update can name the record it changes.
        intent.putExtra("Relief_Activity_ID", reliefActivity.getId());
        // The disaster text is sent under the Disaster_Type key.
        intent.putExtra("Disaster_Type", reliefActivity.getDisaster());
        intent.putExtra("Location", reliefActivity.getLocation());
        intent.putExtra("Date", reliefActivity.getDate());
        // String.valueOf turns each count into its digits; for example, 0 becomes "0" and 250
        // becomes "250".
        intent.putExtra("Food_Packages", String.valueOf(reliefActivity.getFood_packages()));
        intent.putExtra("Wheat_Flours", String.valueOf(reliefActivity.getWheat_flours()));
        intent.putExtra("Pulses", String.valueOf(reliefActivity.getPulses()));
        intent.putExtra("Tents", String.valueOf(reliefActivity.getTents()));
        intent.putExtra("Blankets", String.valueOf(reliefActivity.getBlankets()));
        intent.putExtra("Life_Jackets", String.valueOf(reliefActivity.getLife_jackets()));
        intent.putExtra("Aqua_Tablets", String.valueOf(reliefActivity.getAqua_tablets()));
        intent.putExtra("Gas_Cylinders", String.valueOf(reliefActivity.getGas_cylinders()));
        intent.putExtra("Mats", String.valueOf(reliefActivity.getMats()));
        intent.putExtra("Mosquito_Nets", String.valueOf(reliefActivity.getMosquito_nets()));
        intent.putExtra("Water_Coolers", String.valueOf(reliefActivity.getWater_coolers()));
        intent.putExtra("Buckets", String.valueOf(reliefActivity.getBuckets()));
        intent.putExtra("Pillows", String.valueOf(reliefActivity.getPillows()));
        intent.putExtra("Quilts", String.valueOf(reliefActivity.getQuilts()));
        intent.putExtra("Kitchen_Sets", String.valueOf(reliefActivity.getKitchen_sets()));
        intent.putExtra("Other_Items", String.valueOf(reliefActivity.getOther_items()));
        intent.putExtra("Camps", String.valueOf(reliefActivity.getCamps()));
        // Coverage is already text and goes in as it is.
        intent.putExtra("Coverage", reliefActivity.getCoverage());
        startActivity(intent);
    }
}
