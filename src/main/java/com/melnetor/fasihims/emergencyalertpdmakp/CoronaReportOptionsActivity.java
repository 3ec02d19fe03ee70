/*
 * A menu screen whose three buttons each open CoronaReportsActivity with a single boolean extra
 * set to true: "areas", "facility" or "isolation". The class also has report helpers. These are a
 * fixed table of district ids and names, yyyy-MM-dd strings built from two date pickers and kept
 * in static fields, and a Volley request for a district and date range. The request's JSON
 * response fills three total counters. The loading, error and content views are swapped so that
 * exactly one of them shows at a time.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CoronaReportOptionsActivity extends AppCompatActivity {

    TextView tv_district, text_total_q, text_total_f, text_total_i;
    DatePicker datePicker_startDate, datePicker_endDate;
    ImageView imageView_district_dropdown;
    ImageView imageView_start_date_dropdown;
    ImageView imageView_end_date_dropdown;
    Button btn_submit;
    /**
     * LinkedHashMap keeps insertion order, so the names copied into list_district follow ids "1"
     * to "37" in order.
     */
    private LinkedHashMap<String, String> districtList = new LinkedHashMap<String, String>();
    private ArrayList<String> list_district = new ArrayList<String>();
    Button q_areas_,q_facilities,overall_isolation;
    LayoutInflater inflater;
    private boolean q_areas = false;
    private boolean q_facility = false;
    private boolean isolation = false;
    private Button btn_retry;
    private LinearLayout error_layout, btn_filter;
    private LinearLayout layout_main_content, layout_filter;
    private ProgressBar progress;
    private ImageView img_filter;
    private TextView txt_filter, txt_error;

    /**
     * Static, so the last dates built by getStartDate and getEndDate stay readable from other
     * classes after this instance is gone.
     */
    public static String startDate, endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corona_report_options);
        Toolbar screen_toolbar = findViewById(R.id.screen_toolbar);
        setSupportActionBar(screen_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // change the status bar color for android Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.greenStatus));
        }

        // is q areas button is clicked
        q_areas_ = findViewById(R.id.q_areas);
        // All three buttons start the same activity and differ only in which boolean key they put
        // in the extras bundle.
        q_areas_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent q_areasActivity = new Intent(CoronaReportOptionsActivity.this, CoronaReportsActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("areas", true);
                q_areasActivity.putExtras(b);
                startActivity(q_areasActivity);
            }
        });

        // is q facilities button is clicked
        q_facilities = findViewById(R.id.q_facilities);
        q_facilities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent q_facilitiesActivity = new Intent(CoronaReportOptionsActivity.this, CoronaReportsActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("facility", true);
                q_facilitiesActivity.putExtras(b);
                startActivity(q_facilitiesActivity);
            }
        });

        // if overall isolations activity is clicked
        overall_isolation = findViewById(R.id.overall_isolation);
        overall_isolation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent isolationActivity = new Intent(CoronaReportOptionsActivity.this, CoronaReportsActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isolation", true);
                isolationActivity.putExtras(b);
                startActivity(isolationActivity);
            }
        });



    }

    RequestQueue requestQueue;
    JsonArrayRequest RequestOfJSonArray;

    /**
     * Reverse lookup by a linear scan of the keys; it returns the first key in iteration order
     * whose value equals the given one, e.g. "Swat" in districtList gives "17", and null when
     * nothing matches. Values must be non-null because equals is called on them.
     */
    public static Object getKeyFromValue(Map hm, Object value) {
        Iterator keys = hm.keySet().iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            if (hm.get(key).equals(value)) {
                return key;
            }
        }
        return null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The Up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to the
        // previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    private void fill_district() {
        // Keys are numeric strings; repeating a put only replaces that key's name.
        districtList.put("1", "Mardan");
        districtList.put("2", "Swabi");
        districtList.put("3", "Peshawar");
        districtList.put("4", "Charsadda");
        districtList.put("5", "Nowshera");
        districtList.put("6", "Mohmand");
        districtList.put("7", "Khyber");
        districtList.put("8", "Abbottabad");
        districtList.put("9", "Mansehra");
        districtList.put("10", "Haripur");
        districtList.put("11", "Battagram");
        districtList.put("12", "Torghar");
        districtList.put("13", "Kohistan Upper");
        districtList.put("14", "Kohistan Lower");
        districtList.put("15", "Kolai Palas");
        districtList.put("16", "Shangla");
        districtList.put("17", "Swat");
        districtList.put("18", "Malakand");
        districtList.put("19", "Buner");
        districtList.put("20", "Bajaur");
        districtList.put("21", "Chitral Lower");
        districtList.put("22", "Chitral Upper");
        districtList.put("23", "Dir Upper");
        districtList.put("24", "Dir Lower");
        districtList.put("25", "Kohat");
        districtList.put("26", "Karak");
        districtList.put("27", "Hangu");
        districtList.put("28", "Kurram");
        districtList.put("29", "Orakzai");
        districtList.put("30", "Bannu");
        districtList.put("31", "Lakki Marwat");
        districtList.put("32", "D I Khan");
        districtList.put("33", "South Wazirsitan");
        districtList.put("34", "North Waziristan");
        districtList.put("35", "Tank");
        districtList.put("36", "Rescue 1122");
        districtList.put("37", "Army 11 Corps");

        // addAll appends, so each call adds all 37 names to list_district again while the map
        // keeps its 37 keys.
        list_district.addAll(districtList.values());
    }

    // get starting date
    public String getStartDate() {
        int year = datePicker_startDate.getYear();
        // DatePicker months are zero-based, so index 2 becomes 3 and is written as "03".
        int month = datePicker_startDate.getMonth() + 1;
        int day = datePicker_startDate.getDayOfMonth();

        // The result is also stored in the static startDate before it is returned.
        startDate = year + "-" + checkDigit(month) + "-" + checkDigit(day);

        return startDate;
    }

    // get end date
    public String getEndDate() {
        int year = datePicker_endDate.getYear();
        int month = datePicker_endDate.getMonth() + 1;
        int day = datePicker_endDate.getDayOfMonth();

        // Built the same way as the start date and stored in the static endDate.
        endDate = year + "-" + checkDigit(month) + "-" + checkDigit(day);

        return endDate;
    }


    // check digit
    public String checkDigit(int number) {
        // Pads 0 to 9 to two digits: 7 gives "07", while 12 stays "12".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }
    // data request
    private void getData(String district_id, String from_date, String to_date) {

        // The loading view is shown before the request is queued; the ids and dates are inserted
        // into the query as given, so they must already be URL-safe.
        showLoading();

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                "http://203.0.113.10:8080/dsrapi/api/reports/dailysituationreport?DistrictId=" + district_id + "&FromDate=" + from_date + "&ToDate=" + to_date,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers responses on the main thread, so the parser can update
                        // views directly.
                        ParseJSonResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showError(error.getMessage());
                    }
                }
        );
        // The request runs on the shared queue that MySingleton returns for this context.
        MySingleton.getInstance(CoronaReportOptionsActivity.this).addToRequestQueue(stringRequest);
    }

    // parsing json response
    private void ParseJSonResponse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);

            // getString throws JSONException when a key is missing; the catch below only logs it,
            // so the progress view stays as showLoading left it.
            String total_q = responseObj.getString("TotalOverallQuarantineCampsRecord");
            String total_f = responseObj.getString("TotalQuarantineFacilitieDataRecord");
            String total_i = responseObj.getString("TotalOverallIsolationDataRecord");

            // A JSON null is read as the string "null" and shown as "0".
            text_total_q.setText(total_q.equals("null") ? "0" : total_q);
            text_total_f.setText(total_f.equals("null") ? "0" : total_f);
            text_total_i.setText(total_i.equals("null") ? "0" : total_i);
            showList();

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }
    // show loading screen
    private void showLoading() {
        progress.setVisibility(View.VISIBLE);
        layout_main_content.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
    }
    // show error
    private void showError(String err_message) {
        progress.setVisibility(View.GONE);
        layout_main_content.setVisibility(View.GONE);
        error_layout.setVisibility(View.VISIBLE);
        txt_error.setText(err_message);
    }
    // show list
    private void showList() {
        progress.setVisibility(View.GONE);
        layout_main_content.setVisibility(View.VISIBLE);
        error_layout.setVisibility(View.GONE);
    }

    // get formatted date
    public String formattedDateFromString(String inputFormat, String outputFormat, String inputDate){
        // On a parse or format failure the exception is logged and the empty string is returned.
        String outputDate="";
        // Both formats use the device locale, so month names in the output, and any names expected
        // in the input, follow the user's language.
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        Date date = null;
        try {
            date = df_input.parse(inputDate);
            outputDate = df_output.format(date);
        } catch (Exception e) {
            Log.e("formattedDateFromString", "Exception in formateDateFromstring(): " + e.getMessage());
        }
        return outputDate;
    }

    // check network connection
    private boolean internetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        //noinspection ConstantConditions
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, is reported as offline.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }

    }
}
