/*
 * Collects an incident report with disaster type, location, date, time, losses, injuries, damaged
 * houses, road details and notes, and passes it to IncidentDatabaseAdapter. The disaster type
 * comes from a spinner unless the user types one in. Tapping the location, affected road or
 * alternate road box opens KP_Map with its own request code, and onActivityResult writes the
 * returned "location" extra into the matching box. insertIncident reads every field at submit time
 * and tags the report with the logged-in user from LoginScreen. It saves only when a location is
 * present and any typed disaster type passes validation.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.IncidentDatabaseAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.Incident;

import java.util.ArrayList;
import java.util.List;

public class AddIncident extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    //requesting the incident info
    EditText et_disaster_type;

    /**
     * Free text with no validation registered, so any content, including blank, is accepted.
     */
    EditText et_loses;
    EditText et_injuries;
    EditText et_houses_damaged;

    EditText et_location;

    DatePicker datePicker;
    TimePicker timePicker;

    EditText et_affected_road;
    EditText et_alternate_road;
    EditText et_more_information;

    Spinner spinner_disaster_type;

    Button addIncident;
    Button cancel;

    /**
     * The last spinner choice, used only when et_disaster_type is left empty.
     */
    String disaster_type;
    String other_disaster_type;
    String location;
    String date;
    String time;
    String loses;
    String injuries;
    String houses_damaged;
    String affected_road;
    String alternate_road;
    String complete_information;

    /**
     * Created when the activity object is constructed, with this activity as its context, before
     * onCreate runs.
     */
    IncidentDatabaseAdapter incidentDatabaseAdapter = new IncidentDatabaseAdapter(AddIncident.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_incident);

        spinner_disaster_type = findViewById(R.id.disaster_type_spinner);
        spinner_disaster_type.setOnItemSelectedListener(this);
        // The spinner reports its initial selection, so the first item is what disaster_type holds
        // if the user never changes it.
        List<String> natural_disasters = new ArrayList<String>();
        natural_disasters.add("Heavy Rain");
        natural_disasters.add("Wind Storm");
        natural_disasters.add("Earthquake");
        natural_disasters.add("Flood");
        natural_disasters.add("Drought");
        natural_disasters.add("Tsunami");
        natural_disasters.add("Landslide");
        natural_disasters.add("Wildfire");
        ArrayAdapter<String> natural_disasters_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, natural_disasters);
        natural_disasters_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_disaster_type.setAdapter(natural_disasters_adapter);

        et_disaster_type = findViewById(R.id.edittext_disaster_type);
        et_location = findViewById(R.id.edittext_incident_location);
        et_loses = findViewById(R.id.edittext_incident_loses);
        et_injuries = findViewById(R.id.edittext_incident_injuries);
        et_houses_damaged = findViewById(R.id.edittext_incident_houses_damaged);
        et_affected_road = findViewById(R.id.edittext_affected_road);
        et_alternate_road = findViewById(R.id.edittext_alternate_road);
        et_more_information = findViewById(R.id.edittext_incident_more_information);
        datePicker = findViewById(R.id.incident_date_picker);
        timePicker = findViewById(R.id.incident_time_picker);
        timePicker.setIs24HourView(true);

        // All three boxes open the same map screen and differ only in request code, which
        // onActivityResult uses to pick the box that receives the result.
        et_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_map = new Intent(AddIncident.this.getApplicationContext(), KP_Map.class);
                startActivityForResult(intent_map, 0);
            }
        });

        et_affected_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_map = new Intent(AddIncident.this.getApplicationContext(), KP_Map.class);
                startActivityForResult(intent_map, 1);
            }
        });

        et_alternate_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_map = new Intent(AddIncident.this.getApplicationContext(), KP_Map.class);
                startActivityForResult(intent_map, 2);
            }
        });

        //validations for the add incident screen
        validationChecks = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern allows letters plus space. Empty text matches, which lets the spinner
        // choice be used when nothing is typed.
        validationChecks.addValidation(this, R.id.edittext_disaster_type, "^[A-Za-z ]*$", R.string.disaster_type_error);

        cancel = findViewById(R.id.button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addIncident = findViewById(R.id.button_incident_submit);
        addIncident.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertIncident();
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        // Only one spinner is registered with this listener, so no view id check is needed.
        disaster_type = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //getting data from the KP_Map Activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled pick, leaves the matching box
        // unchanged.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // This field is overwritten at submit, when insertIncident rereads the box, so the
                // box text is what counts.
                location = data.getStringExtra("location");
                et_location.setText(location);
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                affected_road = data.getStringExtra("location");
                et_affected_road.setText(affected_road);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                alternate_road = data.getStringExtra("location");
                et_alternate_road.setText(alternate_road);
            }
        }

    }

    /**
     * Adds 1 to the zero-based picker month and pads month and day to two digits, for example
     * month index 0 becomes "01", then joins year, month and day with dashes.
     */
    public String getDate() {
        //getting the date selected in the picker
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();

        date = year + "-" + checkDigit(month) + "-" + checkDigit(day);

        return date;
    }

    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Formats the time as two-digit hour and minute, using getHour and getMinute on API 23 and
     * later and the getCurrent variants on older releases.
     */
    public String getTime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            time = checkDigit(timePicker.getHour()) + ":" + checkDigit(timePicker.getMinute());
        } else {
            time = checkDigit(timePicker.getCurrentHour()) + ":" + checkDigit(timePicker.getCurrentMinute());
        }

        return time;
    }

    //implementing validation library
    AwesomeValidation validationChecks;

    /**
     * Reads every box and both pickers and builds the Incident. It saves and closes only when the
     * location is non-empty and validate() passes. Otherwise the screen stays open with a toast or
     * the field error.
     */
    public void insertIncident() {
        other_disaster_type = et_disaster_type.getText().toString();
        location = et_location.getText().toString();
        date = getDate();
        time = getTime();
        loses = et_loses.getText().toString();
        injuries = et_injuries.getText().toString();
        houses_damaged = et_houses_damaged.getText().toString();
        affected_road = et_affected_road.getText().toString();
        alternate_road = et_alternate_road.getText().toString();
        complete_information = et_more_information.getText().toString();

        Incident incident = new Incident();
        // Any typed text, even just spaces, overrides the spinner; only a completely empty box
        // falls back to disaster_type.
        if (other_disaster_type.equals("")) {
            incident.setDisaster_type(disaster_type);
        } else {
            incident.setDisaster_type(other_disaster_type);
        }
        incident.setLocation(location);
        incident.setDate(date);
        incident.setTime(time);
        incident.setLoses(loses);
        incident.setInjuries(injuries);
        incident.setHouses_damaged(houses_damaged);
        incident.setAffected_road(affected_road);
        incident.setAlternate_road(alternate_road);
        incident.setMore_information(complete_information);
        // Joins the static name and designation held on LoginScreen, so name N and designation D
        // give "N (D)".
        incident.setReport_issued(LoginScreen.name + " (" + LoginScreen.designation + ")");

        // Location is the only field checked for emptiness; losses, injuries and the other boxes
        // may be left blank.
        if (location.isEmpty()) {
            Toast.makeText(AddIncident.this, "Please fill required field(s)", Toast.LENGTH_SHORT).show();
        } else {
            // validate() covers only the disaster-type pattern registered in onCreate.
            if (validationChecks.validate()) {
                incidentDatabaseAdapter.saveIncidentToServer(incident);
                finish();
            }
        }

    }

}
