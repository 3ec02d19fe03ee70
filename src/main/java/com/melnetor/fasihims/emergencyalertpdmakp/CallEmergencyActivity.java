/*
 * Shows a help screen with a button that calls 1700 and a list of service entries built from
 * matching English, Urdu and colour arrays. onCreate sets up the toolbar with an up arrow, tints
 * the status bar on API 21 and later, wires the call button, and fills the RecyclerView through
 * CallMenuAdapter with this activity as its click listener. The call starts only when CALL_PHONE
 * is already granted; otherwise the tap just asks for the permission. Tapping a list entry only
 * writes a log line.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.CallMenuAdapter;

public class CallEmergencyActivity extends AppCompatActivity implements CallMenuAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private CallMenuAdapter callMenuAdapter;
    private LinearLayout btn_call;
    /**
     * Passed to requestPermissions, where the Integer is unboxed to an int.
     */
    static final Integer CALL_REQUEST_CODE = 0;

    private String[] dial_numbers = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
    /**
     * english_info, urdu_info and colors each hold ten entries and are handed to CallMenuAdapter
     * together, kept in matching order by index.
     */
    private String[] english_info = {"For Corona related information",
            "For free medical advice",
            "For advice from Psychiatrist",
            "For advice from a pharmacist",
            "For the protection of women and children (Women and Child Protection)",
            "For Emergency Rescue 1122 Services",
            "For municipal services help",
            "To volunteer in civil defense",
            "To speak to a PDMA representative",
            "To speak to a PMRU representative"};
    private String[] urdu_info = {"\u06a9\u0648\u0631\u0648\u0646\u0627 \u0633\u06d2\u0645\u062a\u0639\u0644\u0642 \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u06a9\u06cc\u0644\u0626\u06d2",
            "\u0645\u0641\u062a \u0637\u0628\u0651\u06cc \u0645\u0634\u0648\u0631\u06d2 \u06a9\u06cc\u0644\u0626\u06d2",
            "\u0645\u0627\u06c1\u0631 \u0646\u0641\u0633\u06cc\u0627\u062a \u0633\u06d2 \u0645\u0634\u0648\u0631\u06d2 \u06a9\u06cc\u0644\u0626\u06d2",
            "\u0641\u0627\u0631\u0645\u0627\u0633\u0633\u0679 (\u0627\u062f\u0648\u06cc\u0627\u062a) \u0633\u06d2 \u0645\u062a\u0639\u0644\u0642 \u0645\u0634\u0648\u0631\u06d2 \u06a9\u06cc\u0644\u0626\u06d2",
            "\u062a\u062d\u0641\u0638 \u0648 \u0628\u06c1\u0628\u0648\u062f \u0627\u0637\u0641\u0627\u0644 \u0648 \u062e\u0648\u0627\u062a\u06cc\u0646 (\u0648\u0648\u0645\u0646 \u0627\u06cc\u0646\u0688 \u0686\u0627\u0626\u0644\u0688 \u067e\u0631\u0648\u0679\u06cc\u06a9\u0634\u0646) \u06a9\u06cc\u0644\u0626\u06d2",
            "\u0627\u06cc\u0645\u0631\u062c\u0646\u0633\u06cc \u0631\u06cc\u0633\u06a9\u06cc\u0648 1122 \u06a9\u06cc \u062e\u062f\u0645\u0627\u062a \u06a9\u06cc\u0644\u0626\u06d2",
            "\u0645\u06cc\u0648\u0646\u0633\u067e\u0644 \u062e\u062f\u0645\u0627\u062a \u06a9\u06d2 \u062d\u0635\u0648\u0644 \u06a9\u06cc\u0644\u0626\u06d2",
            "\u0634\u06c1\u0631\u06cc \u062f\u0641\u0627\u0639 \u0645\u06cc\u06ba \u0628\u062d\u06cc\u062b\u06cc\u062a \u0631\u0636\u0627\u06a9\u0627\u0631 \u0634\u0645\u0648\u0644\u06cc\u062a \u06a9\u06cc\u0644\u0626\u06d2",
            "\u067e\u06cc \u0688\u06cc \u0627\u06cc\u0645 \u0627\u06d2 \u0646\u0645\u0627\u0626\u0646\u062f\u06d2 \u0633\u06d2 \u0628\u0627\u062a \u06a9\u0631\u0646\u06d2 \u06a9\u06cc\u0644\u0626\u06d2",
            "\u067e\u06cc \u0627\u06cc\u0645 \u0622\u0631 \u06cc\u0648 \u0646\u0645\u0627\u0626\u0646\u062f\u06d2 \u0633\u06d2 \u0628\u0627\u062a \u06a9\u0631\u0646\u06d2 \u06a9\u06cc\u0644\u0626\u06d2"};

    /**
     * Hex colour strings, one per list entry.
     */
    private String[] colors = {"#CC0066", "#7F00FF", "#CD5C5C", "#808000", "#B2FF66", "#CCCC00", "#FF4500", "#006400", "#2F4F4F", "#BC8F8F"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_emergency);

        //creating toolbar for the call emergency screen
        Toolbar toolbar = findViewById(R.id.flood_report_screen_toolbar);
        setSupportActionBar(toolbar);

        //enabling toolbar back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //changing the color of the statusbar
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar background
            // and the status bar is not translucent, so both flag changes must come before it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.greenStatus));
        }

        //setting start call intent on 1700 call button
        btn_call = findViewById(R.id.btn_call);
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials at once without the dialer asking the user to confirm, which
                // is why CALL_PHONE must already be granted before it is started.
                final Intent intent_helpline = new Intent(Intent.ACTION_CALL);
                intent_helpline.setData(Uri.parse("tel:1700"));

                // When the permission is missing, both branches send the same request and this
                // click places no call; a tap made after the permission is granted reaches
                // startActivity.
                if (ActivityCompat.checkSelfPermission(CallEmergencyActivity.this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(CallEmergencyActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        ActivityCompat.requestPermissions(CallEmergencyActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                CALL_REQUEST_CODE);
                    } else {
                        // No explanation needed; request the permission
                        ActivityCompat.requestPermissions(CallEmergencyActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                CALL_REQUEST_CODE);
                    }
                } else {
                    startActivity(intent_helpline);
                }
            }
        });

        // set up the RecyclerView
        recyclerView = findViewById(R.id.rvCallMenu);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        callMenuAdapter = new CallMenuAdapter(this, english_info, urdu_info, colors);
        callMenuAdapter.setClickListener(this);
        recyclerView.setAdapter(callMenuAdapter);

        // The progress view is hidden and the list shown right away, because the entries come from
        // in-memory arrays and need no loading.
        findViewById(R.id.progress).setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onItemClick(View view, int position) {
        // Only logs the tap; choosing a list entry starts no call.
        Log.i("TAG", "You clicked number " + callMenuAdapter.getItem(position) + ", which is at cell position " + position);
    }

}
