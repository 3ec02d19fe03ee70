/*
 * Drives the signed-in part of the app against the server ServerTest starts: login through the
 * hub's menu, listing, adding and updating incidents with locations picked on KP_Map, refusing
 * incomplete or bad forms, updating a relief activity, and logout. Stored data is read back with
 * get(), which fetches a JSON array from the same address the app uses, so checks cover what the
 * server kept. Screens are chained with next(), which builds the activity the previous screen
 * started.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import static com.melnetor.fasihims.emergencyalertpdmakp.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Login, the user's incident and relief lists and forms, logout. */
public class UserAreaTest extends ServerTest {

    private static final String FILL = "Please fill required field(s)";

    @Test
    public void logInAddIncidentWithMapPicksSeeItAndUpdateIt() throws Exception {
        Activity hub = Robolectric.buildActivity(WeatherAlertsAdvisories.class).setup().get();
        shadowOf(hub).clickMenuItem(action_login);
        LoginScreen login = next(hub, LoginScreen.class).get();
        type(login, edittext_username, "ali");
        type(login, edittext_password, "ali123");
        click(login, button_login);
        // Login waits for the server's answer, so the main looper is spun until LoginScreen
        // finishes; only then is the UserOptions intent queued.
        waitFor(login::isFinishing);
        UserOptions options = next(login, UserOptions.class).get();
        assertEquals(options.getString(R.string.welcome_user) + " Ali Khan", text(options, textview_welcome));

        click(options, button_incident);
        ActivityController<ManageableIncidentsScreenUser> listScreen = next(options, ManageableIncidentsScreenUser.class);
        Activity list = listScreen.get();
        RecyclerView rv = list.findViewById(recyclerView);
        // The server starts with 3 incidents, so after the added one the count must reach 4.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        click(list, button_add_incident);
        Activity add = next(list, AddIncident.class).get();
        // Each location field opens KP_Map with its own request code, 0, 1 and 2, and pick()
        // returns the field's text after the map's result is delivered.
        assertEquals("35.0500, 70.2000", pick(add, edittext_incident_location, 0, 100, 250));
        assertEquals("33.2000, 71.7000", pick(add, edittext_affected_road, 1, 250, 500));
        assertEquals("29.5000, 74.2000", pick(add, edittext_alternate_road, 2, 500, 1000));
        click(add, button_incident_submit);
        // The form finishes at once while the request is still in flight, so the stored list is
        // polled until it has 4 entries; the new one is at index 3 and carries the signed-in
        // user's name and designation in report_issued.
        assertTrue(add.isFinishing());
        waitFor(() -> get("/api/incidents").length() == 4);
        JSONObject saved = get("/api/incidents").getJSONObject(3);
        assertEquals("35.0500, 70.2000", saved.getString("location"));
        assertEquals("Ali Khan (Assistant Director)", saved.getString("report_issued"));

        // Pausing and resuming the list screen makes it show the new row; the row at position 3 is
        // the added incident.
        listScreen.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        View row = row(rv, 3);
        assertEquals("35.0500, 70.2000", text(row, incident_location_tv));
        row.performClick();
        Activity update = next(list, UpdateIncident.class).get();
        assertEquals("33.2000, 71.7000", text(update, edit_text_update_affected_road));
        type(update, edit_text_update_incident_more_information, "Bridge washed away");
        click(update, button_incident_update);
        assertTrue(update.isFinishing());
        waitFor(() -> get("/api/incidents").optJSONObject(3).optString("more_information").equals("Bridge washed away"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldKeepTheLoginScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        type(login, edittext_username, "ali");
        click(login, button_login);
        // The password is still empty, so the check fails locally with FILL; the wrong password is
        // then sent, and the server's refusal leaves no started activity.
        assertEquals(FILL, ShadowToast.getTextOfLatestToast());
        type(login, edittext_password, "sana456");
        click(login, button_login);
        waitFor(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void incidentWithoutLocationIsNotSent() throws Exception {
        Activity add = Robolectric.buildActivity(AddIncident.class).setup().get();
        click(add, button_incident_submit);
        assertEquals(FILL, ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // A refused submit gives nothing to wait for, so settle() lets any request that was sent
        // arrive before checking the count is still 3.
        settle();
        assertEquals(3, get("/api/incidents").length());
    }

    @Test
    public void reliefUpdateSendsChangedCountAndRefusesEmptyOrUnreadableCount() throws Exception {
        Activity options = loggedIn();
        click(options, button_relief_activities);
        Activity list = next(options, ManageableReliefActivityScreenUser.class).get();
        RecyclerView rv = list.findViewById(recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, 0).performClick();
        Activity update = next(list, UpdateReliefActivity.class).get();
        // ids and seed are parallel, 21 entries each: seed[i] is the value the update form must
        // show in ids[i] for the first stored relief activity.
        int[] ids = {edit_text_update_disaster, edit_text_update_relief_activity_location, edit_text_update_relief_activity_date,
                edit_text_update_food_packages, edit_text_update_wheat_flours, edit_text_update_pulses, edit_text_update_tents,
                edit_text_blankets, edit_text_life_jackets, edit_text_aqua_tablets, edit_text_gas_cylinders, edit_text_mats,
                edit_text_mosquito_nets, edit_text_water_coolers, edit_text_buckets, edit_text_pillows, edit_text_quilts,
                edit_text_kitchen_sets, edit_text_other_items, edit_text_camps, edit_text_coverage};
        String[] seed = ("Flood|Charsadda|2020-07-30|500|200|100|50|300|20|1000|10|150|200|5|100|150|120|40|25|3"
                + "|Union Councils Agra and Rajjar").split("\\|");
        for (int i = 0; i < ids.length; i++) {
            assertEquals(seed[i], text(update, ids[i]));
        }

        // Emptying camps must be refused locally; the stored camps value stays at 3.
        type(update, edit_text_camps, "");
        click(update, button_relief_activity_update);
        assertEquals(FILL, ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        settle();
        assertEquals(3, get("/api/relief_activities").getJSONObject(0).getInt("camps"));

        type(update, edit_text_camps, "3");
        // 99999999999 exceeds Integer.MAX_VALUE; the form must refuse it with the item-count
        // toast, not the empty-field one.
        type(update, edit_text_update_tents, "99999999999");
        click(update, button_relief_activity_update);
        assertEquals("Please enter valid item count(s)", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());

        type(update, edit_text_update_tents, "50");
        type(update, edit_text_update_food_packages, "650");
        click(update, button_relief_activity_update);
        // With camps back at 3, tents at 50 and food_packages changed to 650, the form finishes;
        // the server is polled until food_packages reads 650, then camps and report_issued are
        // checked.
        assertTrue(update.isFinishing());
        waitFor(() -> get("/api/relief_activities").optJSONObject(0).optInt("food_packages") == 650);
        JSONObject saved = get("/api/relief_activities").getJSONObject(0);
        assertEquals(3, saved.getInt("camps"));
        assertEquals("Ali Khan (Assistant Director)", saved.getString("report_issued"));
    }

    @Test
    public void logoutReturnsToMainScreen() {
        Activity options = loggedIn();
        shadowOf(options).clickMenuItem(action_logout);
        Intent started = shadowOf(options).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(options.isFinishing());
    }

    /** Taps KP_Map, opened by a click on the form's field, at (x, y) of a 500x1000 map. */
    private static String pick(Activity form, int field, int code, float x, float y) {
        click(form, field);
        // The click on the field starts a request for a result; its requestCode ties the returned
        // location to this field.
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(code, request.requestCode);
        KP_Map kpMap = Robolectric.buildActivity(KP_Map.class, request.intent).setup().get();
        View area = kpMap.findViewById(map);
        // The map view is laid out at 500x1000 by hand so the touch coordinates fall inside it; a
        // DOWN then UP at the same point, 50 ms apart, forms a tap.
        area.layout(0, 0, 500, 1000);
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(kpMap).getResultCode());
        // The map's result intent is handed back to the form as if the system had returned it,
        // which fills the field.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(kpMap).getResultIntent());
        return text(form, field);
    }

    private static Activity loggedIn() {
        LoginScreen.name = "Ali Khan";
        LoginScreen.designation = "Assistant Director";
        return Robolectric.buildActivity(UserOptions.class).setup().get();
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup();
    }

    private static View row(RecyclerView rv, int position) {
        // A 10000-pixel height lays out every row up to the requested position;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Gives a wrongly sent request time to reach the server. */
    private static void settle() throws InterruptedException {
        // Sleeps first so a request on a network thread can arrive, then idles the main looper to
        // run any callbacks it posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONArray get(String path) {
        try (Scanner in = new Scanner(new URL(address + path).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body.
            return new JSONArray(in.useDelimiter("\\A").next());
        } catch (Exception e) {
            // Wrapped as unchecked so get() can be called inside waitFor lambdas.
            throw new RuntimeException(e);
        }
    }
}
