/*
 * Inflates the about-us layout, then makes its toolbar the action bar; the toolbar has to be found
 * after setContentView or findViewById returns null.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A text about the app under the toolbar.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setSupportActionBar(findViewById(R.id.toolbar));
    }
}
