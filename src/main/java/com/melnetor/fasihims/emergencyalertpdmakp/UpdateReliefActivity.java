/*
 * Edits an existing relief-activity record and sends it back through
 * ReliefActivityDatabaseAdapter. onCreate copies the record's values from the launching Intent's
 * extras into the form and registers pattern checks for the disaster and date fields.
 * updateReliefActivity reads every field, converts seventeen item counts to integers, and builds a
 * ReliefActivity that keeps the original id. That record is sent, and the screen closed, only when
 * the required fields are filled, every count parsed, and the pattern checks pass.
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
import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.ReliefActivityDatabaseAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.ReliefActivity;

public class UpdateReliefActivity extends AppCompatActivity {

    EditText et_disaster, et_location, et_date, et_food_packages, et_wheat_flours, et_pulses, et_tents, et_blankets, et_life_jackets, et_aqua_tablets, et_gas_cylinders, et_mats,
            et_mosquito_nets, et_water_coolers, et_buckets, et_pillows, et_quilts, et_kitchen_sets, et_other_items, et_camps, et_coverage;
    Button btn_update;
    Button cancel;
    /**
     * Built when the activity object is constructed, with this activity as its context, and used
     * only by updateReliefActivity.
     */
    ReliefActivityDatabaseAdapter reliefActivityDatabaseAdapter = new ReliefActivityDatabaseAdapter(this);
    AwesomeValidation validationChecks;
    /**
     * Copied unchanged into the record sent, so it decides which stored relief activity is
     * replaced.
     */
    int id;
    String disaster;
    String location;
    String date;
    String food_packages;
    String wheat_flours;
    String pulses;
    String tents;
    String blankets;
    String life_jackets;
    String aqua_tablets;
    String gas_cylinders;
    String mats;
    String mosquito_nets;
    String water_coolers;
    String buckets;
    String pillows;
    String quilts;
    String kitchen_sets;
    String other_items;
    String camps;
    String coverage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_relief_activity);

        et_disaster = findViewById(R.id.edit_text_update_disaster);
        et_location = findViewById(R.id.edit_text_update_relief_activity_location);
        et_date = findViewById(R.id.edit_text_update_relief_activity_date);
        et_food_packages = findViewById(R.id.edit_text_update_food_packages);
        et_wheat_flours = findViewById(R.id.edit_text_update_wheat_flours);
        et_pulses = findViewById(R.id.edit_text_update_pulses);
        et_tents = findViewById(R.id.edit_text_update_tents);
        et_blankets = findViewById(R.id.edit_text_blankets);
        et_life_jackets = findViewById(R.id.edit_text_life_jackets);
        et_aqua_tablets = findViewById(R.id.edit_text_aqua_tablets);
        et_gas_cylinders = findViewById(R.id.edit_text_gas_cylinders);
        et_mats = findViewById(R.id.edit_text_mats);
        et_mosquito_nets = findViewById(R.id.edit_text_mosquito_nets);
        et_water_coolers = findViewById(R.id.edit_text_water_coolers);
        et_buckets = findViewById(R.id.edit_text_buckets);
        et_pillows = findViewById(R.id.edit_text_pillows);
        et_quilts = findViewById(R.id.edit_text_quilts);
        et_kitchen_sets = findViewById(R.id.edit_text_kitchen_sets);
        et_other_items = findViewById(R.id.edit_text_other_items);
        et_camps = findViewById(R.id.edit_text_camps);
        et_coverage = findViewById(R.id.edit_text_coverage);

        Intent intent_values = getIntent();
        // The fallback is the field's own value, 0 on a fresh activity, so a launch without
        // "Relief_Activity_ID" targets id 0.
        id = intent_values.getIntExtra("Relief_Activity_ID", id);
        et_disaster.setText(intent_values.getStringExtra("Disaster_Type"));
        et_location.setText(intent_values.getStringExtra("Location"));
        et_date.setText(intent_values.getStringExtra("Date"));
        et_food_packages.setText(intent_values.getStringExtra("Food_Packages"));
        et_wheat_flours.setText(intent_values.getStringExtra("Wheat_Flours"));
        et_pulses.setText(intent_values.getStringExtra("Pulses"));
        et_tents.setText(intent_values.getStringExtra("Tents"));
        et_blankets.setText(intent_values.getStringExtra("Blankets"));
        et_life_jackets.setText(intent_values.getStringExtra("Life_Jackets"));
        et_aqua_tablets.setText(intent_values.getStringExtra("Aqua_Tablets"));
        et_gas_cylinders.setText(intent_values.getStringExtra("Gas_Cylinders"));
        et_mats.setText(intent_values.getStringExtra("Mats"));
        et_mosquito_nets.setText(intent_values.getStringExtra("Mosquito_Nets"));
        et_water_coolers.setText(intent_values.getStringExtra("Water_Coolers"));
        et_buckets.setText(intent_values.getStringExtra("Buckets"));
        et_pillows.setText(intent_values.getStringExtra("Pillows"));
        et_quilts.setText(intent_values.getStringExtra("Quilts"));
        et_kitchen_sets.setText(intent_values.getStringExtra("Kitchen_Sets"));
        et_other_items.setText(intent_values.getStringExtra("Other_Items"));
        et_camps.setText(intent_values.getStringExtra("Camps"));
        et_coverage.setText(intent_values.getStringExtra("Coverage"));

        // Only the disaster and date fields get patterns, and both accept empty text. The item
        // counts are checked by Integer.parseInt in updateReliefActivity instead, and coverage has
        // no check at all.
        validationChecks = new AwesomeValidation(ValidationStyle.BASIC);
        validationChecks.addValidation(this, R.id.edit_text_update_disaster, "^[A-Za-z ]*$", R.string.disaster_type_error);
        validationChecks.addValidation(this, R.id.edit_text_update_relief_activity_date, "^[0-9-]*$", R.string.date_error);

        cancel = findViewById(R.id.button_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // All reading, parsing and sending happens in updateReliefActivity, so this listener only
        // forwards the click.
        btn_update = findViewById(R.id.button_relief_activity_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateReliefActivity();
            }
        });
    }

    /**
     * Parses the counts first and checks emptiness afterwards. An empty count throws inside the
     * parse block too, but the required-field test below still names it.
     */
    public void updateReliefActivity() {
        disaster = et_disaster.getText().toString();
        location = et_location.getText().toString();
        date = et_date.getText().toString();
        food_packages = et_food_packages.getText().toString();
        wheat_flours = et_wheat_flours.getText().toString();
        pulses = et_pulses.getText().toString();
        tents = et_tents.getText().toString();
        blankets = et_blankets.getText().toString();
        life_jackets = et_life_jackets.getText().toString();
        aqua_tablets = et_aqua_tablets.getText().toString();
        gas_cylinders = et_gas_cylinders.getText().toString();
        mats = et_mats.getText().toString();
        mosquito_nets = et_mosquito_nets.getText().toString();
        water_coolers = et_water_coolers.getText().toString();
        buckets = et_buckets.getText().toString();
        pillows = et_pillows.getText().toString();
        quilts = et_quilts.getText().toString();
        kitchen_sets = et_kitchen_sets.getText().toString();
        other_items = et_other_items.getText().toString();
        camps = et_camps.getText().toString();
        coverage = et_coverage.getText().toString();
        // Disaster, location and date are set before the parse block, so a bad count never affects
        // them.
        ReliefActivity reliefActivity = new ReliefActivity();
        reliefActivity.setId(id);
        reliefActivity.setDisaster(disaster);
        reliefActivity.setLocation(location);
        reliefActivity.setDate(date);
        // One shared try: the first failing parse skips every setter after it. For example, "x" in
        // tents leaves tents through camps at their ReliefActivity defaults, so such a record is
        // not sent. Values beyond the int range, or empty text, also throw NumberFormatException.
        boolean countsParsed = true;
        try {
            // Integer.parseInt accepts a leading sign: "+5" gives 5 and "-3" gives -3, so negative
            // counts get through. " 5" with a space throws.
            reliefActivity.setFood_packages(Integer.parseInt(food_packages));
            reliefActivity.setWheat_flours(Integer.parseInt(wheat_flours));
            reliefActivity.setPulses(Integer.parseInt(pulses));
            reliefActivity.setTents(Integer.parseInt(tents));
            reliefActivity.setBlankets(Integer.parseInt(blankets));
            reliefActivity.setLife_jackets(Integer.parseInt(life_jackets));
            reliefActivity.setAqua_tablets(Integer.parseInt(aqua_tablets));
            reliefActivity.setGas_cylinders(Integer.parseInt(gas_cylinders));
            reliefActivity.setMats(Integer.parseInt(mats));
            reliefActivity.setMosquito_nets(Integer.parseInt(mosquito_nets));
            reliefActivity.setWater_coolers(Integer.parseInt(water_coolers));
            reliefActivity.setBuckets(Integer.parseInt(buckets));
            reliefActivity.setPillows(Integer.parseInt(pillows));
            reliefActivity.setQuilts(Integer.parseInt(quilts));
            reliefActivity.setKitchen_sets(Integer.parseInt(kitchen_sets));
            reliefActivity.setOther_items(Integer.parseInt(other_items));
            reliefActivity.setCamps(Integer.parseInt(camps));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            countsParsed = false;
        }
        // Set outside the try, so coverage is stored even when a count fails. It is free text and
        // is not part of the required-field test.
        reliefActivity.setCoverage(coverage);
        reliefActivity.setReport_issued(LoginScreen.name + " (" + LoginScreen.designation + ")");
        // Twenty fields are required: disaster, location, date and all seventeen counts. Coverage
        // is the only field allowed to stay empty.
        if (!disaster.isEmpty() && !location.isEmpty() && !date.isEmpty() && !food_packages.isEmpty() && !wheat_flours.isEmpty() && !pulses.isEmpty() && !tents.isEmpty() && !blankets.isEmpty() &&
                !life_jackets.isEmpty() && !aqua_tablets.isEmpty() && !gas_cylinders.isEmpty() && !mats.isEmpty() && !mosquito_nets.isEmpty() && !water_coolers.isEmpty() && !buckets.isEmpty() &&
                !pillows.isEmpty() && !quilts.isEmpty() && !kitchen_sets.isEmpty() && !other_items.isEmpty() && !camps.isEmpty()) {
            // Emptiness is tested first. With every field filled but tents set to "x", the first
            // test passes, countsParsed is false, and the count toast is shown before validate()
            // is ever called.
            if (!countsParsed) {
                Toast.makeText(this, "Please enter valid item count(s)", Toast.LENGTH_SHORT).show();
            } else if (validationChecks.validate()) {
                // Runs only after all three gates pass, and the screen closes right after the call
                // returns.
                reliefActivityDatabaseAdapter.updateReliefActivityOnServer(reliefActivity);
                finish();
            }
        } else {
            Toast.makeText(this, "Please fill required field(s)", Toast.LENGTH_SHORT).show();
        }
    }

}
