/*
 * Flattens a ReliefActivity into form fields and posts them to the update endpoint. The fields are
 * the id, seventeen item counts converted to text, and five text fields. The listener passed is
 * null, so no reply is handled in this class.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Adapter;

import android.content.Context;

import com.melnetor.fasihims.emergencyalertpdmakp.Model.ReliefActivity;
import com.melnetor.fasihims.emergencyalertpdmakp.MySingleton;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends edited relief activities to the server. Built in a field initialiser, before the activity
 * is created, so the constructor only keeps the context.
 */
public class ReliefActivityDatabaseAdapter {

    /**
     * Kept only to look up the MySingleton instance when posting.
     */
    private Context context;

    public ReliefActivityDatabaseAdapter(Context context) {
        this.context = context;
    }

    public void updateReliefActivityOnServer(ReliefActivity reliefActivity) {
        Map<String, String> params = new HashMap<>();
        // The id tells the server which record to change, and it is sent as text; for example, 7
        // becomes "7".
        params.put("id", String.valueOf(reliefActivity.getId()));
        params.put("disaster", reliefActivity.getDisaster());
        params.put("location", reliefActivity.getLocation());
        params.put("date", reliefActivity.getDate());
        // Counts are ints on the model but strings in the form, so each goes through
        // String.valueOf. A count of 0 is sent as "0", not left out.
        params.put("food_packages", String.valueOf(reliefActivity.getFood_packages()));
        params.put("wheat_flours", String.valueOf(reliefActivity.getWheat_flours()));
        params.put("pulses", String.valueOf(reliefActivity.getPulses()));
        params.put("tents", String.valueOf(reliefActivity.getTents()));
        params.put("blankets", String.valueOf(reliefActivity.getBlankets()));
        params.put("life_jackets", String.valueOf(reliefActivity.getLife_jackets()));
        params.put("aqua_tablets", String.valueOf(reliefActivity.getAqua_tablets()));
        params.put("gas_cylinders", String.valueOf(reliefActivity.getGas_cylinders()));
        params.put("mats", String.valueOf(reliefActivity.getMats()));
        params.put("mosquito_nets", String.valueOf(reliefActivity.getMosquito_nets()));
        params.put("water_coolers", String.valueOf(reliefActivity.getWater_coolers()));
        params.put("buckets", String.valueOf(reliefActivity.getBuckets()));
        params.put("pillows", String.valueOf(reliefActivity.getPillows()));
        params.put("quilts", String.valueOf(reliefActivity.getQuilts()));
        params.put("kitchen_sets", String.valueOf(reliefActivity.getKitchen_sets()));
        params.put("other_items", String.valueOf(reliefActivity.getOther_items()));
        params.put("camps", String.valueOf(reliefActivity.getCamps()));
        // Coverage and report_issued are already strings and are put in as they are.
        params.put("coverage", reliefActivity.getCoverage());
        params.put("report_issued", reliefActivity.getReport_issued());
        // The map is built fresh on each call, so nothing carries over from one update to the
        // next.
        MySingleton.getInstance(context).postForm("/api/relief_activities/update", params, null);
    }
}
