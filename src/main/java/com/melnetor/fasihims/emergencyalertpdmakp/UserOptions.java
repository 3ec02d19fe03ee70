/*
 * Landing screen after login. It colours the status bar, greets the user by the name held in
 * LoginScreen, and sends taps on its two options to the incident or relief-activity management
 * screens. The toolbar menu offers logout, which returns to MainScreen and closes this screen.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class UserOptions extends AppCompatActivity implements View.OnClickListener {
    TextView tv_welcome, incident, relief_activities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_options);

        Toolbar options_screen_toolbar = findViewById(R.id.options_screen_toolbar);
        setSupportActionBar(options_screen_toolbar);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The bar colour only takes effect when the window draws the system bar backgrounds
            // itself and translucent status is off, which is why both flag changes come before the
            // colour is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.greenStatus));
        }

        tv_welcome = findViewById(R.id.textview_welcome);
        // Reads the static LoginScreen.name when this screen is created, so a later change to it
        // does not update the greeting.
        tv_welcome.setText(getString(R.string.welcome_user) + " " + LoginScreen.name);
        incident = findViewById(R.id.button_incident);
        incident.setOnClickListener(this);
        relief_activities = findViewById(R.id.button_relief_activities);
        relief_activities.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_screens_toolbar_items, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean choice = false;
        switch (item.getItemId()) {
            case R.id.action_logout:
                Intent intent_user_logout = new Intent(this, MainScreen.class);
                // CLEAR_TOP removes the activities above an existing MainScreen in the task
                // instead of stacking a new one over them. finish() then closes this screen as
                // well.
                intent_user_logout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_user_logout);
                finish();
                choice = true;
                break;
            default:
                // Menu items other than logout are left to the superclass, whose return value
                // tells whether the item was handled.
                choice = super.onOptionsItemSelected(item);
        }
        return choice;
    }

    @Override
    public void onClick(View view) {
        // Both option views share this one listener, so the view id picks the destination. A click
        // from any other view does nothing.
        switch (view.getId()) {
            case R.id.button_incident:
                Intent intent_incident = new Intent(this, ManageableIncidentsScreenUser.class);
                startActivity(intent_incident);
                break;
            case R.id.button_relief_activities:
                Intent intent_relief_activities = new Intent(this, ManageableReliefActivityScreenUser.class);
                startActivity(intent_relief_activities);
                break;
        }
    }
}
