package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One Volley request queue for the whole process, kept on the application context so that no
 * activity is held by it.
 */
public class MySingleton {

    private static MySingleton mInstance;
    private Context context;
    private RequestQueue requestQueue;

    private MySingleton(Context context) {
        this.context = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(this.context);
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    /**
     * Gets a JSON array from a path of the app's server; a failure shows in a Toast.
     */
    public void getArray(String path, Response.Listener<JSONArray> listener) {
        addToRequestQueue(new JsonArrayRequest(Request.Method.GET, Settings.serverAddress(context) + path, null, listener, toastError()));
    }

    /**
     * Posts the params as a form to a path of the app's server. An answer without error goes to
     * onSuccess when it is given; otherwise the answer's message, or the failure, shows in a Toast.
     */
    public void postForm(String path, final Map<String, String> params, final Response.Listener<JSONObject> onSuccess) {
        StringRequest request = new StringRequest(Request.Method.POST, Settings.serverAddress(context) + path,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject answer = new JSONObject(response);
                            if (!answer.getBoolean("error") && onSuccess != null) {
                                onSuccess.onResponse(answer);
                            } else {
                                toast(answer.getString("message"));
                            }
                        } catch (JSONException e) {
                            toast(e.getMessage());
                        }
                    }
                }, toastError()) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        addToRequestQueue(request);
    }

    private Response.ErrorListener toastError() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                toast(error.toString());
            }
        };
    }

    private void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
