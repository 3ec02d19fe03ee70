/*
 * Shows one picture and one block of text, both taken from the intent that started this screen,
 * with a toolbar back arrow that closes it.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class details extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        Toolbar details_toolbar = findViewById(R.id.natural_disaster_screen_toolbar);
        setSupportActionBar(details_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tapping the navigation arrow finishes this activity and returns to whatever started it.
        details_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The picture extra must hold a drawable resource id; when the caller leaves it out, 0 is
        // used instead.
        int picture =  getIntent().getIntExtra("picture",0 );
        ImageView image = findViewById(R.id.imageView);
        TextView displaytext = findViewById(R.id.texts);
        displaytext.setText(getIntent().getStringExtra("text"));
         image.setImageResource(picture);
    }
}
