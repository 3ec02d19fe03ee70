package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Picks a place for the incident forms. The map renderer can't be had here, so a plain view
 * stands for the map of Khyber Pakhtunkhwa (latitude 29.5 to 36.9 N, longitude 69.2 to 74.2 E):
 * a tap turns its position on the view into latitude and longitude and returns them under the
 * "location" extra.
 */
public class KP_Map extends AppCompatActivity {

    static final double NORTH = 36.9, SOUTH = 29.5, WEST = 69.2, EAST = 74.2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kp_map);
        setSupportActionBar(findViewById(R.id.toolbar));

        findViewById(R.id.map).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View map, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    double lat = NORTH - (NORTH - SOUTH) * event.getY() / map.getHeight();
                    double lng = WEST + (EAST - WEST) * event.getX() / map.getWidth();
                    Intent result = new Intent();
                    result.putExtra("location", String.format(Locale.US, "%.4f, %.4f", lat, lng));
                    setResult(RESULT_OK, result);
                    finish();
                }
                return true;
            }
        });
    }
}
