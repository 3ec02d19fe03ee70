package com.melnetor.fasihims.emergencyalertpdmakp;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Where the servers are: the app's API and report server, and the authority's website. Both are
 * kept in the default shared preferences, with the addresses in strings.xml as defaults.
 */
public class Settings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }

    public static String serverAddress(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("server_address", context.getString(R.string.server_address));
    }

    public static String websiteAddress(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("website_address", context.getString(R.string.website_address));
    }
}
