/*
 * Reads the username and password, shows a toast and stops if either is empty, and otherwise posts
 * both as form fields to the login endpoint. The reply listener reads name and designation from
 * the answer, starts the next screen and ends this one. If the answer cannot be parsed, the user
 * stays here and sees the error message.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks a username and password with the server. On success the user's name and designation are
 * kept in the static fields below, which the incident and relief forms read, and UserOptions opens.
 */
public class LoginScreen extends AppCompatActivity {

    /**
     * These are set in the reply listener. A reply that lacks designation still overwrites name
     * first.
     */
    public static String name, designation;
    EditText et_username, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        et_username = findViewById(R.id.edittext_username);
        et_password = findViewById(R.id.edittext_password);
        findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    public void login() {
        String username = et_username.getText().toString();
        String password = et_password.getText().toString();
        // If either field is empty, for example a blank password, this shows a toast and returns
        // without posting.
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please fill required field(s)", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        MySingleton.getInstance(this).postForm("/api/login", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                try {
                    name = answer.getString("name");
                    designation = answer.getString("designation");
                    startActivity(new Intent(LoginScreen.this, UserOptions.class));
                    // finish removes the login screen from the back stack, so pressing Back from
                    // UserOptions does not come back here.
                    finish();
                } catch (JSONException e) {
                    // A reply without name or designation ends up here, and the user stays on this
                    // screen with the message shown.
                    Toast.makeText(LoginScreen.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
