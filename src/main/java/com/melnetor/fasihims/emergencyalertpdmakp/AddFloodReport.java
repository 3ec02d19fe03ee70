/*
 * Collects one river flow reading from a form and hands it to FloodReportDatabaseAdapter for
 * saving. onCreate fills three spinners from fixed lists, wires the date and time pickers,
 * registers a digits-only check on discharge, and hooks up the cancel and submit buttons. Spinner
 * choices reach the shared string fields through onItemSelected. The text boxes and pickers are
 * read only when submit calls insertFloodReport, which formats date and time through getDate,
 * getTime and checkDigit. The screen closes on cancel or once a save has been handed off; a failed
 * check keeps it open.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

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
import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.FloodReportDatabaseAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.FloodReport;

import java.util.ArrayList;
import java.util.List;

public class AddFloodReport extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Must be non-empty and digits only at submit; emptiness is checked in insertFloodReport,
     * digits by the validation registered in onCreate.
     */
    EditText et_discharge_cusecs;

    EditText et_remarks;

    DatePicker datePicker;

    TimePicker timePicker;
    Button addFloodReport;
    Button cancel;

    /**
     * The first three strings are filled by onItemSelected from the spinners; the rest are filled
     * from the form inside insertFloodReport.
     */
    String river_name;
    String location;
    String flow_status;
    String discharge_cusecs;
    String remarks;
    String time;
    String date;

    Spinner spinner_river_name;
    Spinner spinner_location;
    Spinner spinner_flow_status;

    /**
     * Built when the activity object is constructed, with this activity as its context, before
     * onCreate runs.
     */
    FloodReportDatabaseAdapter floodReportDatabaseAdapter = new FloodReportDatabaseAdapter(AddFloodReport.this);

    //implementing validation library
    AwesomeValidation validationChecks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_flood_report);

        spinner_river_name = findViewById(R.id.river_name_spinner);
        // One listener serves all three spinners; onItemSelected tells them apart by the view id
        // of the parent.
        spinner_river_name.setOnItemSelectedListener(this);
        List<String> river_names = new ArrayList<String>();
        river_names.add("Kabul River");
        river_names.add("Indus River (Inflow)");
        river_names.add("Indus River (Outflow)");
        river_names.add("Indus River");
        river_names.add("Panjkora River");
        river_names.add("Swat River");
        river_names.add("Swat River (Khiali)");
        river_names.add("Shah Alam River");
        river_names.add("Adezai River");
        river_names.add("Naguman River");
        river_names.add("Budni Nullah");
        river_names.add("Jindi River");
        river_names.add("Kalpani Nullah");
        river_names.add("Siran River");
        river_names.add("Haro River");
        river_names.add("Kunhar River");
        river_names.add("Gambela River");
        river_names.add("Bara River");
        river_names.add("Kurram River");
        river_names.add("Badri Nullah");
        // The order of the list is the order the spinner shows, and its first entry is what the
        // report carries if the user never touches this spinner.
        ArrayAdapter<String> river_names_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, river_names);
        river_names_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_river_name.setAdapter(river_names_adapter);

        spinner_location = findViewById(R.id.location_spinner);
        spinner_location.setOnItemSelectedListener(this);
        List<String> locations_list = new ArrayList<String>();
        locations_list.add("Warsak");
        locations_list.add("Nowshera");
        locations_list.add("Tarbela");
        locations_list.add("Attock Khairabad");
        locations_list.add("Dir");
        locations_list.add("Khwazakhela");
        locations_list.add("Chakdara");
        locations_list.add("Munda Head Works");
        locations_list.add("Charsadda Road");
        locations_list.add("Takhtabad");
        locations_list.add("Adezai Bridge");
        locations_list.add("Charsadda");
        locations_list.add("Mardan City Bughdada");
        locations_list.add("Chowki Risalpur");
        locations_list.add("Dhryal");
        locations_list.add("Jabori Bohar");
        locations_list.add("Balakot");
        locations_list.add("Gambela Bridge");
        locations_list.add("Chamkani");
        locations_list.add("Kuram Garhi H/Work");
        locations_list.add("Swabi Mardan Road");

        ArrayAdapter<String> locations_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, locations_list);
        locations_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_location.setAdapter(locations_adapter);

        spinner_flow_status = findViewById(R.id.flow_status_spinner);
        spinner_flow_status.setOnItemSelectedListener(this);
        List<String> flow_status_list = new ArrayList<String>();
        flow_status_list.add("Normal");
        flow_status_list.add("Low");
        flow_status_list.add("High");
        flow_status_list.add("Very High");
        flow_status_list.add("Extremely High");

        ArrayAdapter<String> flow_status_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, flow_status_list);
        flow_status_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_flow_status.setAdapter(flow_status_adapter);

        et_discharge_cusecs = findViewById(R.id.edittext_discharge_cusecs);
        et_remarks = findViewById(R.id.edittext_remarks);
        datePicker = findViewById(R.id.date_picker);
        timePicker = findViewById(R.id.time_picker);
        // Only changes how the picker is displayed; getTime reads the hour as 0 to 23 either way.
        timePicker.setIs24HourView(true);

        //validations for the add flood report screen
        validationChecks = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern also matches empty text, so validate() alone would accept a blank box;
        // insertFloodReport therefore checks emptiness before calling it.
        validationChecks.addValidation(this, R.id.edittext_discharge_cusecs, "^[0-9]*$", R.string.discharge_cusec_error);

        cancel = findViewById(R.id.button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without saving, so nothing entered on the form is kept.
                finish();
            }
        });

        addFloodReport = findViewById(R.id.button_flood_report_submit);
        addFloodReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertFloodReport();
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A spinner reports its initial item once it is laid out, so these fields normally hold
        // the top entry even if the user never opens a spinner.
        if (parent.getId() == R.id.river_name_spinner) {
            // The label text shown in the spinner, not its position, is what ends up in the
            // report.
            river_name = parent.getItemAtPosition(position).toString();
        } else if (parent.getId() == R.id.location_spinner) {
            location = parent.getItemAtPosition(position).toString();
        } else if (parent.getId() == R.id.flow_status_spinner) {
            flow_status = parent.getItemAtPosition(position).toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Reads the current form, builds the report, and saves it only when discharge is non-empty and
     * passes the digit pattern. An empty value shows a toast, and a non-digit value leaves the
     * validation error on the box. In both cases the screen stays open so the user can correct it.
     */
    public void insertFloodReport() {
        discharge_cusecs = et_discharge_cusecs.getText().toString();
        remarks = et_remarks.getText().toString();
        date = getDate();
        time = getTime();

        // The report is assembled before the checks run, so when they fail it is simply dropped.
        FloodReport floodReport = new FloodReport();
        floodReport.setRiver_name(river_name);
        floodReport.setLocation(location);
        floodReport.setFlow_status(flow_status);
        floodReport.setDischarge_cusecs(discharge_cusecs);
        floodReport.setRemarks(remarks);
        floodReport.setDate(date);
        floodReport.setTime(time);

        if (discharge_cusecs.isEmpty()) {
            Toast.makeText(AddFloodReport.this, "Please fill required field(s)", Toast.LENGTH_SHORT).show();
        } else {
            if (validationChecks.validate()) {
                // finish() is called as soon as this call returns, so the screen closes right
                // after the save is handed off.
                floodReportDatabaseAdapter.saveFloodReportToServer(floodReport);
                finish();
            }
        }

    }

    /**
     * Builds a year-month-day string joined by dashes and also stores it in the date field.
     * DatePicker months are zero-based, so index 2 becomes 3 and is written "03".
     */
    public String getDate() {
        //getting the date selected in the picker
        int year = datePicker.getYear();
        int month = datePicker.getMonth() + 1;
        int day = datePicker.getDayOfMonth();

        date = year + "-" + checkDigit(month) + "-" + checkDigit(day);

        return date;
    }

    /**
     * Pads one-digit values with a leading zero: 7 gives "07", while 12 stays "12". It is fed
     * picker values, which are never negative.
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Returns the picked time as two-digit hour and minute joined by a colon, so hour 7 and minute
     * 5 give "07:05", and also stores it in the time field.
     */
    public String getTime() {
        // getHour and getMinute exist from API 23 (M) on; older devices use getCurrentHour and
        // getCurrentMinute, whose Integer results are unboxed into checkDigit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            time = checkDigit(timePicker.getHour()) + ":" + checkDigit(timePicker.getMinute());
        } else {
            time = checkDigit(timePicker.getCurrentHour()) + ":" + checkDigit(timePicker.getCurrentMinute());
        }

        return time;
    }

}
