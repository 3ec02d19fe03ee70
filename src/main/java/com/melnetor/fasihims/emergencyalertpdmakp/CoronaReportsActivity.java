/*
 * Shows one of three district reports, chosen once from the launching intent's extras. It fetches
 * the report as JSON over HTTP and inflates one row per record into layout_main_content. onCreate
 * wires the controls and makes a first request for district id 3, with both dates sent as the text
 * null. Later requests come from Done, Retry or Clear, and all go through getData. getData records
 * the dates, switches to the loading state and queues a GET whose body goes to the one parser that
 * matches the mode flag. Each parser rebuilds the content and ends in showList, or in showError
 * when the JSON does not fit.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.IsolationData;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.QuarantineCamp;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.QuarantineFacility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spencerstudios.com.fab_toast.FabToast;

public class CoronaReportsActivity extends AppCompatActivity {

    JsonArrayRequest RequestOfJSonArray;
    RequestQueue requestQueue;
    /**
     * error_layout, layout_main_content and the progress bar form a three-way state. showLoading,
     * showError and showList each set all three, so exactly one of them is visible after any call.
     */
    private LinearLayout error_layout, btn_filter, layout_main_content, layout_filter;
    private Button btn_retry;
    Button btn_submit;
    private ProgressBar progress;
    private TextView txt_error, txt_filter;
    TextView tv_district;
    private ImageView img_filter;
    ImageView imageView_start_date_dropdown, imageView_end_date_dropdown, imageView_district_dropdown;
    LayoutInflater inflater;
    DatePicker datePicker_startDate, datePicker_endDate;
    /**
     * Maps district id to display name. It is a LinkedHashMap, so values() keeps insertion order,
     * and the dialog list built from it lines up with the ids as they were put.
     */
    private LinkedHashMap<String, String> districtList = new LinkedHashMap<String, String>();
    /**
     * Holds the same names as districtList in the same order. The dialog's item index is used
     * directly as an index into this list.
     */
    private ArrayList<String> list_district = new ArrayList<String>();
    /**
     * At most one flag is set, in onCreate. If the extras hold none of the three keys, onResponse
     * matches no branch and no parser runs, so the loading view stays shown.
     */
    private boolean q_areas = false, q_facility = false, isolation = false;
    /**
     * Set only by getStartDate and getEndDate, which Done calls to send the picked dates.
     */
    public static String startDate;
    public static String endDate;
    // The dates of the last request, for Retry.
    private String sentFromDate, sentToDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_corona_reports);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        // The checks run in the order areas, facility, isolation. An intent carrying more than one
        // key gets the first match.
        if (bundle != null) {
            if (bundle.containsKey("areas")) {
                q_areas = true;
                getSupportActionBar().setTitle("Quarantine camp areas");
            } else if (bundle.containsKey("facility")) {
                q_facility = true;
                getSupportActionBar().setTitle("Quarantine facilities");
            } else if (bundle.containsKey("isolation")) {
                isolation = true;
                getSupportActionBar().setTitle("Overall isolation");
            }
        }

        // This shared inflater builds every row, header and no-data view added to the content
        // container.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // setStatusBarColor exists only from Lollipop. It takes effect only when the window draws
        // system bar backgrounds and is not in translucent status mode, so both flags are set
        // before the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.greenStatus));
        }

        btn_filter = findViewById(R.id.btn_filter);
        layout_filter = findViewById(R.id.layout_filter);
        // This listener can read txt_filter even though txt_filter is assigned a few lines later,
        // because clicks arrive only after onCreate has returned.
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's state is read from its own label, matched case-insensitively by
                // substring. A label holding neither word makes a click do nothing.
                if (txt_filter.getText().toString().toLowerCase().contains("filter")) {
                    layout_filter.setVisibility(View.VISIBLE);
                    txt_filter.setText("Clear");
                } else if (txt_filter.getText().toString().toLowerCase().contains("clear")) {
                    // Clear hides the filter panel and goes back to the default request: Peshawar,
                    // whose id is "3" in districtList, with the literal text null for both dates.
                    layout_filter.setVisibility(View.GONE);
                    txt_filter.setText("Filter");
                    tv_district.setText("Peshawar");
                    getData("3", "null", "null");
                }
            }
        });
        txt_filter = findViewById(R.id.txt_filter);
        img_filter = findViewById(R.id.img_filter);
        tv_district = findViewById(R.id.tv_district);
        btn_submit = findViewById(R.id.button_done);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The district label is set to Peshawar in onCreate and only ever changed to a
                // name from list_district, so this branch needs the label to have been set to that
                // prompt somewhere else.
                if (tv_district.getText().toString().toLowerCase().contains("select district")) {
                    FabToast.makeText(getApplicationContext(), "Select district", 0).show();
                } else {
                    // The label text must be one of districtList's values; getKeyFromValue returns
                    // null for any other text. For example, "Swabi" maps back to "2".
                    String district_id = getKeyFromValue(districtList, tv_district.getText().toString()).toString();
                    // The pickers are collapsed and their arrows reset before the request, which
                    // leaves the panel in the same state the dropdown toggles expect.
                    datePicker_startDate.setVisibility(View.GONE);
                    imageView_start_date_dropdown.setImageResource(R.drawable.ic_arrow_drop_down_circle_black_24dp);
                    datePicker_endDate.setVisibility(View.GONE);
                    imageView_end_date_dropdown.setImageResource(R.drawable.ic_arrow_drop_down_circle_black_24dp);
                    // Sends the dates picked in the two date pickers.
                    getData(district_id, getStartDate(), getEndDate());
                }
            }
        });

        error_layout = findViewById(R.id.error_layout);
        txt_error = findViewById(R.id.txt_error);
        btn_retry = findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the shown district again, with the dates of the request that failed.
                getData(getKeyFromValue(districtList, tv_district.getText().toString()).toString(), sentFromDate, sentToDate);
            }
        });
        progress = findViewById(R.id.progress);
        layout_main_content = findViewById(R.id.layout_main_content);

        datePicker_startDate = findViewById(R.id.start_date_picker);
        datePicker_endDate = findViewById(R.id.end_date_picker);
        imageView_start_date_dropdown = findViewById(R.id.start_date_dropdown);
        imageView_start_date_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each dropdown is a toggle keyed on the picker's visibility. The arrow icon is
                // swapped in step with it, so the icon always matches the picker.
                if (datePicker_startDate.getVisibility() == View.GONE) {
                    datePicker_startDate.setVisibility(View.VISIBLE);
                    imageView_start_date_dropdown.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                } else {
                    datePicker_startDate.setVisibility(View.GONE);
                    imageView_start_date_dropdown.setImageResource(R.drawable.ic_arrow_drop_down_circle_black_24dp);
                }
            }
        });

        imageView_end_date_dropdown = findViewById(R.id.end_date_dropdown);
        imageView_end_date_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePicker_endDate.getVisibility() == View.GONE) {
                    datePicker_endDate.setVisibility(View.VISIBLE);
                    imageView_end_date_dropdown.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                } else {
                    datePicker_endDate.setVisibility(View.GONE);
                    imageView_end_date_dropdown.setImageResource(R.drawable.ic_arrow_drop_down_circle_black_24dp);
                }
            }
        });

        imageView_district_dropdown = findViewById(R.id.district_dropdown);
        imageView_district_dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The array is rebuilt from list_district on each click, so the dialog always
                // shows the list's current contents in its current order.
                String[] arr_Region = new String[list_district.size()];
                arr_Region = list_district.toArray(arr_Region);

                AlertDialog.Builder builder = new AlertDialog.Builder(CoronaReportsActivity.this);
                builder.setTitle("Select district");
                builder.setItems(arr_Region, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This only updates the label. No request is sent until Done is pressed.
                        tv_district.setText(list_district.get(which));
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Must run before any district lookup: Done and Retry resolve names through districtList,
        // and the dialog reads list_district.
        fill_district();
        tv_district.setText("Peshawar");
        // The first load uses id "3", the key that fill_district gives Peshawar, so the request
        // matches the label set on the line above.
        getData("3", "null", "null");

    }

    // Reverse lookup: returns the first key mapped to the given value, or null if none.
    public static Object getKeyFromValue(Map hm, Object value) {
        // This is a linear scan in key iteration order, so with duplicate values the first key put
        // wins. A null value in the map would throw on equals; fill_district puts none.
        for (Object o : hm.keySet()) {
            if (hm.get(o).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Keys are numeric strings, sent as given as the DistrictId query value. This must run only
     * once: a second call would leave the map unchanged but add every name to list_district again,
     * so the dialog would show duplicates.
     */
    private void fill_district(){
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

        // Copies the names in insertion order, from Mardan for "1" through to "37", so dialog
        // index i holds the name for key i + 1.
        list_district.addAll(districtList.values());

    }

    /**
     * DatePicker months are zero-based, hence the + 1. Month index 0 becomes 1 and is padded to
     * "01", and day 5 becomes "05", giving year-01-05 in yyyy-MM-dd form.
     */
    public String getStartDate() {
        int year = datePicker_startDate.getYear();
        int month = datePicker_startDate.getMonth() + 1;
        int day = datePicker_startDate.getDayOfMonth();
        startDate = year + "-" + checkDigit(month) + "-" + checkDigit(day);
        return startDate;
    }

    /**
     * Builds the end date the same way as getStartDate, from the end picker, and stores it in the
     * static endDate.
     */
    public String getEndDate() {
        int year = datePicker_endDate.getYear();
        int month = datePicker_endDate.getMonth() + 1;
        int day = datePicker_endDate.getDayOfMonth();
        endDate = year + "-" + checkDigit(month) + "-" + checkDigit(day);
        return endDate;
    }

    /**
     * Pads only values from 0 to 9 to two digits: 7 gives "07" and 12 gives "12". Negative numbers
     * would also get a leading zero, but picker months and days never fall below 1.
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Takes the district id and two dates already in string form; the text null stands for no
     * date. The values are only appended to the URL, with no encoding, so the callers shown pass
     * only digits, dashes or the word null.
     */
    private void getData(String district_id, String from_date, String to_date) {
        // The dates are saved before the request is sent, so Retry can repeat this call even when
        // it fails.
        sentFromDate = from_date;
        sentToDate = to_date;
        // Switches to the loading state before queuing. Whichever listener Volley calls then
        // leaves that state, through a parser's showList or showError, or directly through
        // showError.
        showLoading();
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                Settings.serverAddress(this) + "/dsrapi/api/reports/dailysituationreport?DistrictId=" + district_id + "&FromDate=" + from_date + "&ToDate=" + to_date,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response is routed to exactly one parser by the mode flag fixed in
                        // onCreate. Volley calls these listeners on the main thread, so the
                        // parsers can change views directly.
                        if (q_areas) {
                            ParseJSonResponse_quaratineAreas(response);
                        } else if (q_facility) {
                            ParseJSonResponse_quaratineFacility(response);
                        } else if (isolation) {
                            ParseJSonResponse_isolation(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The Volley error message is shown as is in the error layout, with Retry
                        // still visible to repeat the request.
                        showError(error.getMessage());
                    }
                });
        // The request is handed to MySingleton's queue, built from this activity, and no reference
        // to it is kept here.
        MySingleton.getInstance(CoronaReportsActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * The old rows are cleared only after the body parses as a JSON object. A JSONException, such
     * as a missing array or field, shows its message in the error layout, with Retry.
     */
    public void ParseJSonResponse_quaratineAreas(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            layout_main_content.removeAllViews();

            // A missing key makes getJSONArray throw, and control goes to the catch block after
            // the old rows are already removed. Since showError hides the content, the empty
            // container is not seen.
            JSONArray QuarantineCampsData_jsonArray = jsonObject.getJSONArray("OverallQuarantineCampsData");
            // With no records, the district header is left out and only the section title with
            // count "0" and a no-data row are shown.
            if (QuarantineCampsData_jsonArray.length() > 0) {
                layout_main_content.addView(getDistrictTitleView(this, tv_district.getText().toString()));
                // The count in the header is the number of records in the array, turned into a
                // string. Three camps show "3".
                layout_main_content.addView(getTitleView(this, "Quarantine Camps data", String.valueOf(QuarantineCampsData_jsonArray.length())));
                for (int i = 0; i < QuarantineCampsData_jsonArray.length(); i++) {
                    JSONObject QCampObject = QuarantineCampsData_jsonArray.getJSONObject(i);
                    QuarantineCamp quarantineCamp = new QuarantineCamp();

                    // Each getString throws for a key that is missing. Stopping in the middle
                    // leaves the rows built so far in the container, hidden by showError.
                    quarantineCamp.setId(QCampObject.getInt("Id"));
                    quarantineCamp.setDivision(QCampObject.getString("Division"));
                    quarantineCamp.setDistrict(QCampObject.getString("Disctrict"));
                    quarantineCamp.setTypeOfFacility(QCampObject.getString("TypeOfFacility"));
                    quarantineCamp.setAddress(QCampObject.getString("Address"));
                    quarantineCamp.setCapacityOfCamps(QCampObject.getString("CapacityOfCamps"));
                    quarantineCamp.setStatusInfo(QCampObject.getString("StatusInfo"));
                    quarantineCamp.setNumberOfIndividuals(QCampObject.getString("NumberOfIndividuals"));
                    quarantineCamp.setBeds(QCampObject.getString("Beds"));
                    quarantineCamp.setBlankets(QCampObject.getString("Blankets"));
                    // getString turns JSON booleans into "true" or "false" and JSON null into
                    // "null". The row builder compares these flags with "true" and Remarks with
                    // "null".
                    quarantineCamp.setPillows(QCampObject.getString("Pillow"));
                    quarantineCamp.setWashroom(QCampObject.getString("Washroom"));
                    quarantineCamp.setElectricity(QCampObject.getString("Electricity"));
                    quarantineCamp.setWater(QCampObject.getString("Water"));
                    quarantineCamp.setRemarks(QCampObject.getString("Remarks"));

                    layout_main_content.addView(generate_list_item_q_areas(this, quarantineCamp));
                }
            } else {
                layout_main_content.addView(getTitleView(this, "Quarantine Camps data", String.valueOf(QuarantineCampsData_jsonArray.length())));
                layout_main_content.addView(generate_no_data(this, "No data found!"));
            }
            showList();
        } catch (JSONException e) {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    /**
     * Builds a single row holding the given message, and is used whenever a report array is empty.
     */
    private View generate_no_data(CoronaReportsActivity coronaReportsActivity, String content) {
        // With a null parent, the layout_ attributes on the row's root in the XML are not applied;
        // the row takes the container's default layout params when it is added.
        View view1 = inflater.inflate(R.layout.layout_no_data_list_row, null, false);
        RelativeLayout layout_no_data = view1.findViewById(R.id.linear_one);
        TextView txt_title = layout_no_data.findViewById(R.id.text_title);
        txt_title.setText(content);
        return view1;
    }

    /**
     * Works like the camps parser on the QuarantineFacilitieData array: rows are cleared only once
     * the body parses as an object, and any JSONException goes to showError with Retry.
     */
    public void ParseJSonResponse_quaratineFacility(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // This happens before the array lookup, so a body without the key still clears the old
            // rows before the error state hides them.
            layout_main_content.removeAllViews();

            JSONArray QuarantineFacilitieData_jsonArray = jsonObject.getJSONArray("QuarantineFacilitieData");
            if (QuarantineFacilitieData_jsonArray.length() > 0) {
                layout_main_content.addView(getDistrictTitleView(this, tv_district.getText().toString()));
                layout_main_content.addView(getTitleView(this, "Quarantine facilities", String.valueOf(QuarantineFacilitieData_jsonArray.length())));
                for (int i = 0; i < QuarantineFacilitieData_jsonArray.length(); i++) {
                    JSONObject QuarantineFacilitieObject = QuarantineFacilitieData_jsonArray.getJSONObject(i);
                    QuarantineFacility quarantineFacility = new QuarantineFacility();

                    quarantineFacility.setId(QuarantineFacilitieObject.getInt("Id"));
                    quarantineFacility.setDistrict(QuarantineFacilitieObject.getString("District"));
                    quarantineFacility.setTotal_nos(QuarantineFacilitieObject.getString("TotalNumberOfQuarantineCentresWithCapacity"));
                    quarantineFacility.setNo_of_occupied(QuarantineFacilitieObject.getString("NumberOfQuarantineCentresOccupied"));
                    quarantineFacility.setProjected_requirement(QuarantineFacilitieObject.getString("ProjectedRequirementOfQuarantineCentres"));
                    quarantineFacility.setRemarks(QuarantineFacilitieObject.getString("Remarks"));

                    layout_main_content.addView(generate_list_item_facilities(this, quarantineFacility));
                }
            } else {
                layout_main_content.addView(getTitleView(this, "Quarantine facilities", String.valueOf(QuarantineFacilitieData_jsonArray.length())));
                layout_main_content.addView(generate_no_data(this, "No data found!"));
            }
            showList();
        } catch (JSONException e) {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    /**
     * Works like the other two parsers on OverallIsolationData. It also reformats each record's
     * establishment date for display.
     */
    public void ParseJSonResponse_isolation(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            layout_main_content.removeAllViews();

            JSONArray OverallIsolationData_jsonArray = jsonObject.getJSONArray("OverallIsolationData");
            if (OverallIsolationData_jsonArray.length() > 0) {
                layout_main_content.addView(getDistrictTitleView(this, tv_district.getText().toString()));
                layout_main_content.addView(getTitleView(this, "Overall isolation data", String.valueOf(OverallIsolationData_jsonArray.length())));
                for (int i = 0; i < OverallIsolationData_jsonArray.length(); i++) {
                    JSONObject OverallIsolationData_Object = OverallIsolationData_jsonArray.getJSONObject(i);
                    IsolationData isolationData = new IsolationData();

                    isolationData.setId(OverallIsolationData_Object.getInt("Id"));
                    isolationData.setDistrict(OverallIsolationData_Object.getString("District"));
                    isolationData.setName_quarantine_camp(OverallIsolationData_Object.getString("NamesOfQuarantineCamps"));
                    // The yyyy-MM-dd text is rewritten as dd-MMM-yyyy, with the month name taken
                    // from the default locale. A value that does not parse, including the text
                    // "null", becomes an empty string instead of throwing.
                    isolationData.setDate(formattedDateFromString("yyyy-MM-dd", "dd-MMM-yyyy",OverallIsolationData_Object.getString("DateOfEstbOfIsolationWard")));
                    isolationData.setPatient_entered(OverallIsolationData_Object.getString("PatientsEntered"));
                    isolationData.setPatient_discharge(OverallIsolationData_Object.getString("PatientsDischarged"));
                    isolationData.setPatient_transferred_to_HD(OverallIsolationData_Object.getString("PatientsTransferredToHDIsolationWard"));

                    layout_main_content.addView(generate_list_item_isolation(this, isolationData));
                }
            } else {
                layout_main_content.addView(getTitleView(this, "Overall isolation data", String.valueOf(OverallIsolationData_jsonArray.length())));
                layout_main_content.addView(generate_no_data(this, "No data found!"));
            }
            showList();
        } catch (JSONException e) {
            e.printStackTrace();
            showError(e.getMessage());
        }
    }

    /**
     * Fills a camp row from the model. The six amenity icons change to the tick drawable only for
     * the exact string "true"; any other value, including "false", "null" or "True", keeps the
     * icon set in the layout.
     */
    private View generate_list_item_q_areas(Context context, QuarantineCamp quarantineCamp) {
        View view1 = inflater.inflate(R.layout.quarantine_camps_list_row, null, false);
        RelativeLayout linear_one = view1.findViewById(R.id.linear_one);

        TextView txt_division = linear_one.findViewById(R.id.txt_division);
        TextView txt_district = linear_one.findViewById(R.id.txt_district);
        TextView txt_type_of_facility = linear_one.findViewById(R.id.txt_type_of_facility);
        TextView txt_address = linear_one.findViewById(R.id.txt_address);
        TextView txt_capacity = linear_one.findViewById(R.id.txt_capacity_of_camp);
        TextView txt_no_of_individuals = linear_one.findViewById(R.id.txt_no_of_individuals);
        txt_division.setText(quarantineCamp.getDivision());
        txt_district.setText(quarantineCamp.getDistrict());
        txt_type_of_facility.setText(quarantineCamp.getTypeOfFacility());
        txt_address.setText(quarantineCamp.getAddress());
        txt_capacity.setText(quarantineCamp.getCapacityOfCamps());
        txt_no_of_individuals.setText(quarantineCamp.getNumberOfIndividuals());

        ImageView img_beds = linear_one.findViewById(R.id.img_beds);
        ImageView img_blanket = linear_one.findViewById(R.id.img_blankets);
        ImageView img_pillow = linear_one.findViewById(R.id.img_pillow);
        ImageView img_washroom = linear_one.findViewById(R.id.img_washroom);
        ImageView img_electricity = linear_one.findViewById(R.id.img_electricity);
        ImageView img_water = linear_one.findViewById(R.id.img_water);

        if (quarantineCamp.getBeds().equals("true")) {
            img_beds.setImageResource(R.drawable.tick_enable);
        }

        if (quarantineCamp.getBlankets().equals("true")) {
            img_blanket.setImageResource(R.drawable.tick_enable);
        }

        if (quarantineCamp.getPillows().equals("true")) {
            img_pillow.setImageResource(R.drawable.tick_enable);
        }

        if (quarantineCamp.getWashroom().equals("true")) {
            img_washroom.setImageResource(R.drawable.tick_enable);
        }

        if (quarantineCamp.getElectricity().equals("true")) {
            img_electricity.setImageResource(R.drawable.tick_enable);
        }

        if (quarantineCamp.getWater().equals("true")) {
            img_water.setImageResource(R.drawable.tick_enable);
        }

        TextView txt_remarks = linear_one.findViewById(R.id.txt_remarks);
        // JSON null arrives as the text "null" from getString, so it is shown as N/A here.
        if (quarantineCamp.getRemarks().equals("null")) {
            txt_remarks.setText("N/A");
        } else {
            txt_remarks.setText(quarantineCamp.getRemarks());
        }

        return view1;
    }

    /**
     * Copies the isolation model's six text fields into a row. The date is already formatted, and
     * is empty when parsing failed.
     */
    private View generate_list_item_isolation(Context context, IsolationData isolationData) {
        View view2 = inflater.inflate(R.layout.isolation_list_row, null, false);
        RelativeLayout linear_one = view2.findViewById(R.id.linear_one);

        TextView txt_district = linear_one.findViewById(R.id.txt_district);
        TextView txt_name_camp = linear_one.findViewById(R.id.txt_name_q_camp);
        TextView txt_date = linear_one.findViewById(R.id.txt_date);
        TextView txt_p_entered = linear_one.findViewById(R.id.txt_patients_entered);
        TextView txt_p_discharge = linear_one.findViewById(R.id.txt_patient_discharged);
        TextView txt_p_tranferred_to_HD = linear_one.findViewById(R.id.txt_patient_transferred_HD);

        txt_district.setText(isolationData.getDistrict());
        txt_name_camp.setText(isolationData.getName_quarantine_camp());
        txt_date.setText(isolationData.getDate());
        txt_p_entered.setText(isolationData.getPatient_entered());
        txt_p_discharge.setText(isolationData.getPatient_discharge());
        txt_p_tranferred_to_HD.setText(isolationData.getPatient_transferred_to_HD());

        return view2;
    }

    /**
     * Copies the facility model's five text fields into a row. Remarks is set as received, without
     * the N/A mapping used in camp rows.
     */
    private View generate_list_item_facilities(Context context, QuarantineFacility quarantineFacility) {
        View view3 = inflater.inflate(R.layout.quarantine_facility_list_row, null, false);
        RelativeLayout linear_one = view3.findViewById(R.id.linear_one);

        TextView txt_district = linear_one.findViewById(R.id.txt_district);
        TextView txt_total = linear_one.findViewById(R.id.txt_total_nos);
        TextView txt_occupied = linear_one.findViewById(R.id.txt_occupied);
        TextView txt_projected = linear_one.findViewById(R.id.txt_projected);
        TextView txt_remarks = linear_one.findViewById(R.id.txt_remarks);

        txt_district.setText(quarantineFacility.getDistrict());
        txt_total.setText(quarantineFacility.getTotal_nos());
        txt_occupied.setText(quarantineFacility.getNo_of_occupied());
        txt_projected.setText(quarantineFacility.getProjected_requirement());
        txt_remarks.setText(quarantineFacility.getRemarks());

        return view3;
    }

    /**
     * Builds a section header with a title and a record count. Both "null" and "0" show 0, and any
     * other text is shown as given. The callers pass String.valueOf of an array length, so the
     * count is always a non-negative number.
     */
    private View getTitleView(Context context, String title, String total) {
        LinearLayout linear_one;
        View view = inflater.inflate(R.layout.layout_main_title_list_row, null, false);
        linear_one = view.findViewById(R.id.linear_one);
        TextView text_title = linear_one.findViewById(R.id.text_title);
        LinearLayout layout = linear_one.findViewById(R.id.layout_total);
        TextView txt_total = linear_one.findViewById(R.id.txt_total);
        if (total.equals("null")) {
            txt_total.setText("0");
        } else if (total.equals("0")) {
            txt_total.setText("0");
        } else {
            txt_total.setText(total);
        }

        text_title.setText(title);

        return view;
    }

    /**
     * Builds the header row that shows the district name. Parsers add it only when their array has
     * at least one record.
     */
    private View getDistrictTitleView(Context context, String title) {
        View view = inflater.inflate(R.layout.layout_district_title, null, false);
        LinearLayout linearLayout = view.findViewById(R.id.linear_one);
        TextView title_ = linearLayout.findViewById(R.id.title);
        title_.setText(title);
        return view;
    }

    /**
     * Hides both content and error while a request is pending. Any rows left from the last load
     * stay in the container but are not visible.
     */
    private void showLoading() {
        progress.setVisibility(View.VISIBLE);
        layout_main_content.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
    }

    /**
     * Hides the content and shows the given message, so the user can press Retry. It is used for
     * both network errors and JSON errors.
     */
    private void showError(String error) {
        progress.setVisibility(View.GONE);
        layout_main_content.setVisibility(View.GONE);
        error_layout.setVisibility(View.VISIBLE);
        txt_error.setText(error);
    }

    /**
     * Shows the rebuilt rows and hides the progress bar and error layout. Parsers call it only
     * after every row has been added.
     */
    private void showList() {
        progress.setVisibility(View.GONE);
        layout_main_content.setVisibility(View.VISIBLE);
        error_layout.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The toolbar's up arrow, turned on in onCreate, closes this activity. Other items go
            // to the superclass.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Parses inputDate with inputFormat, then formats it with outputFormat, both in the default
     * locale. Any exception is logged, and the initial empty string is returned.
     */
    public String formattedDateFromString(String inputFormat, String outputFormat, String inputDate) {
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        Date date = null;
        try {
            // DateFormat.parse reads from the start of the text and may leave trailing characters
            // unread, so a value whose first part is yyyy-MM-dd, followed by a time, still parses.
            date = df_input.parse(inputDate);
            outputDate = df_output.format(date);
        } catch (Exception e) {
            Log.e("formattedDateFromString", "Exception in formateDateFromstring(): " + e.getMessage());
        }
        return outputDate;
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no default network, and that case gives
     * false.
     */
    private boolean internetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

}
