/*
 * Presents a menu of weather reports and advisories as five buttons, all sharing this activity as
 * their click listener. Four of them open other screens directly. The alerts button first asks for
 * a language in a small dialog, then opens the matching web page in whatever app handles web
 * links. The toolbar serves as the action bar, and its menu leads to the about, settings and login
 * screens. The handlers share no state beyond the button fields set up in onCreate.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class WeatherAlertsAdvisories extends AppCompatActivity implements View.OnClickListener {

    Button rainfall_forecast,alerts,flood_report,river_flow_advisories,alerts_advisories;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_alerts_advisories);


        // The toolbar is installed as the support action bar first, so the call below configures
        // this toolbar and adds the up arrow to it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set Status bar color for API version 21 or above only.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds itself and the translucent status flag is off, so both flags are set
            // before the colour is applied.
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.greenStatus));
        }


        // Each button registers the activity itself, so onClick below tells them apart by view id.
        // A button missing from the layout would make findViewById return null, and the
        // setOnClickListener call would then fail.
        alerts_advisories = findViewById(R.id.btn_alerts_advisories);
        alerts_advisories.setOnClickListener(this);

        flood_report = findViewById(R.id.btn_flood_reports);
        flood_report.setOnClickListener(this);

        river_flow_advisories = findViewById(R.id.btn_river_flow_advisories);
        river_flow_advisories.setOnClickListener(this);

        alerts = findViewById(R.id.btn_pmd_alerts);
        alerts.setOnClickListener(this);

        rainfall_forecast = findViewById(R.id.btn_rainfall_forecast);
        rainfall_forecast.setOnClickListener(this);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reports_screen_items, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean return_value;
        // Each handled item starts its screen on top of this one and returns true to mark the
        // selection consumed. Any other id, such as the up arrow, is passed on to the superclass.
        switch (item.getItemId()) {

            case R.id.action_about_us:
                Intent intent_about_us = new Intent(this, AboutUs.class);
                startActivity(intent_about_us);
                return_value = true;
                break;
            case R.id.action_settings:
                Intent intent_settings = new Intent(this, Settings.class);
                startActivity(intent_settings);
                return_value = true;
                break;
            case R.id.action_login:
                Intent intent_login = new Intent(this, LoginScreen.class);
                startActivity(intent_login);
                return_value = true;
                break;
            default:
                return_value = super.onOptionsItemSelected(item);
        }

        return return_value;
    }
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id not listed here falls through with no action.
        switch (view.getId()) {
            case R.id.btn_alerts_advisories:
                Intent intent_report = new Intent(this, WeatherDailyReportsScreen.class);
                startActivity(intent_report);
                break;
            case R.id.btn_rainfall_forecast:
                Intent intent_rainfall_forecast = new Intent(this, RainfallForecastScreen.class);
                startActivity(intent_rainfall_forecast);
                break;
            case R.id.btn_pmd_alerts:
               // Declared final so the two button listeners below can reach the dialog and dismiss
               // it before opening the web page.
               final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.custom_language_alert_dialog);
                Button english_button = dialog.findViewById(R.id.dialog_button_english);
                english_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The English and Urdu buttons differ only in which page they open.
                        // Dismissing first keeps the dialog from still being open when the user
                        // comes back.
                        dialog.dismiss();
                        Uri weather_website = Uri.parse("http://www.rmckpk.pmd.gov.pk/KP-P-W.HTML");
                        Intent intent_website = new Intent(Intent.ACTION_VIEW, weather_website);
                        startActivity(intent_website);
                    }
                });
                Button urdu_button = dialog.findViewById(R.id.dialog_button_Urdu);
                urdu_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Uri weather_website = Uri.parse("http://www.rmckpk.pmd.gov.pk/URDU.HTML");
                        Intent intent_website = new Intent(Intent.ACTION_VIEW, weather_website);
                        startActivity(intent_website);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_river_flow_advisories:
                Intent intent_river_flow_report = new Intent(this, RiverFlowReportsScreen.class);
                startActivity(intent_river_flow_report);
                break;
            case R.id.btn_flood_reports:
                Intent intent_flood_report = new Intent(this, FloodReportsScreen.class);
                startActivity(intent_flood_report);
                break;
        }
    }
}
