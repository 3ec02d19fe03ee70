/*
 * Sets up the launcher toolbar and sends four buttons to one click handler, which picks the screen
 * to start from the tapped view's id.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Launcher screen: four buttons to the weather hub, the helpline and the two corona screens.
 */
public class MainScreen extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The activity itself is the listener for all four buttons, so each button needs a
        // matching case in onClick.
        findViewById(R.id.btn_weather_alerts_advisories).setOnClickListener(this);
        findViewById(R.id.btn_emergency_helpline).setOnClickListener(this);
        findViewById(R.id.btn_corona_reports).setOnClickListener(this);
        findViewById(R.id.btn_corona_notifications).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A view id with no matching case is ignored, and no screen opens.
        switch (view.getId()) {
            case R.id.btn_weather_alerts_advisories:
                startActivity(new Intent(this, WeatherAlertsAdvisories.class));
                break;
            case R.id.btn_emergency_helpline:
                startActivity(new Intent(this, CallEmergencyActivity.class));
                break;
            case R.id.btn_corona_reports:
                startActivity(new Intent(this, CoronaReportOptionsActivity.class));
                break;
            case R.id.btn_corona_notifications:
                startActivity(new Intent(this, CoronaNotificationsActivity.class));
                break;
        }
    }
}
