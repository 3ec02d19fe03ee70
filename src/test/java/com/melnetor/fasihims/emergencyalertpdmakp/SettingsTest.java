/*
 * Checks that a server address typed into the Settings screen's server_address preference is the
 * one the daily weather report list then fetches from. It starts a second server, stops the one
 * ServerTest set up, and expects the list to fill with that server's 3 reports.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import static org.junit.Assert.assertEquals;

import android.preference.EditTextPreference;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StandInServer;

public class SettingsTest extends ServerTest {

    @Test
    public void serverAddressEditedOnSettingsScreenIsWhereReportsAreRequested() throws Exception {
        HttpServer second = StandInServer.start(0);
        // Stopping the base server first means any rows that arrive can only come from the address
        // set on the Settings screen.
        server.stop(0); // only the second stand-in can answer now
        try {
            Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
            ((EditTextPreference) settings.findPreference("server_address"))
                    .setText("http://127.0.0.1:" + second.getAddress().getPort());

            RecyclerView list = Robolectric.buildActivity(WeatherDailyReportsScreen.class).setup().get()
                    .findViewById(R.id.recyclerView);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(3, list.getAdapter().getItemCount());
        } finally {
            second.stop(0);
        }
    }
}
