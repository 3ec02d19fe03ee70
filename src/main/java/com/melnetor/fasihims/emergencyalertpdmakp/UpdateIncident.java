/*
 * Shows an existing incident in an editable form and sends the edited record back through
 * IncidentDatabaseAdapter. onCreate fills the fields from the launching Intent's extras and wires
 * three fields to open KP_Map; onActivityResult puts the picked text back into the matching field.
 * updateIncident then reads every field again, builds an Incident that keeps the original id, and
 * sends it only if the required fields are filled and the pattern checks pass. Cancel closes the
 * screen without sending anything.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.IncidentDatabaseAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.Incident;

public class UpdateIncident extends AppCompatActivity {
    EditText et_disaster_type, et_location, et_date, et_time, et_loses, et_injuries, et_houses_damaged, et_information, et_affected_road, et_alternate_road;
    Button btn_update;
    Button cancel;
    /**
     * Created when the activity object is constructed, with this activity as its context, so the
     * instance is ready before any click can reach updateIncident.
     */
    IncidentDatabaseAdapter incidentDatabaseAdapter = new IncidentDatabaseAdapter(this);
    AwesomeValidation validationChecks;
    /**
     * Identifies which stored incident is replaced, because updateIncident copies it unchanged
     * into the new Incident.
     */
    int id;
    /**
     * Working copies of the form text. updateIncident overwrites every one of them from the
     * EditTexts, so a value that onActivityResult stores here counts only through the text it also
     * writes into the field.
     */
    String disaster_type;
    String location;
    String date;
    String time;
    String loses;
    String injuries;
    String houses_damaged;
    String affected_road;
    String alternate_road;
    String complete_information;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_incident);

        et_disaster_type = findViewById(R.id.edit_text_update_incident_disaster_type);
        et_location = findViewById(R.id.edit_text_update_incident_location);
        et_date = findViewById(R.id.edit_text_update_incident_date);
        et_time = findViewById(R.id.edit_text_update_incident_time);
        et_loses = findViewById(R.id.edit_text_update_incident_loses);
        et_injuries = findViewById(R.id.edit_text_update_incident_injuries);
        et_houses_damaged = findViewById(R.id.edit_text_update_incident_houses_damaged);
        et_affected_road = findViewById(R.id.edit_text_update_affected_road);
        et_alternate_road = findViewById(R.id.edit_text_update_alternate_road);
        et_information = findViewById(R.id.edit_text_update_incident_more_information);
        Intent intent_values = getIntent();
        // The fallback is the field's current value, which is 0 on a fresh activity, so a launch
        // without "Incident_ID" would update record 0.
        id = intent_values.getIntExtra("Incident_ID", id);
        // getStringExtra gives null for a missing key, and setText shows null as an empty field,
        // so an absent extra later fails the required-field test.
        et_disaster_type.setText(intent_values.getStringExtra("Disaster_Type"));
        et_location.setText(intent_values.getStringExtra("Location"));
        et_date.setText(intent_values.getStringExtra("Date"));
        et_time.setText(intent_values.getStringExtra("Time"));
        et_loses.setText(intent_values.getStringExtra("Loses"));
        et_injuries.setText(intent_values.getStringExtra("Injuries"));
        et_houses_damaged.setText(intent_values.getStringExtra("Houses_Damaged"));
        et_affected_road.setText(intent_values.getStringExtra("Affected_Road"));
        et_alternate_road.setText(intent_values.getStringExtra("Alternate_Road"));
        et_information.setText(intent_values.getStringExtra("More_Information"));

        // Each of the three map launches uses its own request code (0 for location, 1 for affected
        // road, 2 for alternate road), and onActivityResult relies on that code to decide which
        // field receives the result.
        et_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_map = new Intent(getApplicationContext(), KP_Map.class);
                startActivityForResult(intent_map, 0);
            }
        });
        et_affected_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_map = new Intent(getApplicationContext(), KP_Map.class);
                startActivityForResult(intent_map, 1);
            }
        });
        et_alternate_road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_map = new Intent(getApplicationContext(), KP_Map.class);
                startActivityForResult(intent_map, 2);
            }
        });

        // Every pattern ends in `*`, so an empty field passes it. Emptiness is caught separately
        // by the required-field test in updateIncident.
        validationChecks = new AwesomeValidation(ValidationStyle.BASIC);
        validationChecks.addValidation(this, R.id.edit_text_update_incident_disaster_type, "^[A-Za-z ]*$", R.string.disaster_type_error);
        // Digits and hyphens only: "12-05" passes, while "12/05" fails.
        validationChecks.addValidation(this, R.id.edit_text_update_incident_date, "^[0-9-]*$", R.string.date_error);
        // Digits and colons only: "14:30" passes, while "2pm" fails.
        validationChecks.addValidation(this, R.id.edit_text_update_incident_time, "^[0-9:]*$", R.string.time_error);

        cancel = findViewById(R.id.button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the form without reading the fields, so no edits are sent.
                finish();
            }
        });

        btn_update = findViewById(R.id.button_incident_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateIncident();
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as the user backing out of the map, leaves the
        // field's current text in place.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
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

    public void updateIncident() {
        disaster_type = et_disaster_type.getText().toString();
        location = et_location.getText().toString();
        date = et_date.getText().toString();
        time = et_time.getText().toString();
        loses = et_loses.getText().toString();
        injuries = et_injuries.getText().toString();
        houses_damaged = et_houses_damaged.getText().toString();
        affected_road = et_affected_road.getText().toString();
        alternate_road = et_alternate_road.getText().toString();
        complete_information = et_information.getText().toString();
        // The object is filled before any check runs. If a check fails, it is simply dropped and
        // the screen stays open.
        Incident incident = new Incident();
        incident.setId(id);
        incident.setDisaster_type(disaster_type);
        incident.setLocation(location);
        incident.setDate(date);
        incident.setTime(time);
        incident.setLoses(loses);
        incident.setInjuries(injuries);
        incident.setHouses_damaged(houses_damaged);
        incident.setAffected_road(affected_road);
        incident.setAlternate_road(alternate_road);
        incident.setMore_information(complete_information);
        // The static login fields are combined as "name (designation)": a name "A" with
        // designation "B" gives "A (B)".
        incident.setReport_issued(LoginScreen.name + " (" + LoginScreen.designation + ")");
        // Only disaster type, location and date are required. Losses, injuries, roads and
        // information may stay empty. The toast appears only for this emptiness case; a pattern
        // failure falls through without it.
        if (!disaster_type.isEmpty() && !location.isEmpty() && !date.isEmpty()) {
            if (validationChecks.validate()) {
                // The screen closes right after the call returns, so this code shows no result of
                // the server update.
                incidentDatabaseAdapter.updateIncidentOnServer(incident);
                finish();
            }
        } else {
            Toast.makeText(this, "Please fill required field(s)", Toast.LENGTH_SHORT).show();
        }
    }

}
