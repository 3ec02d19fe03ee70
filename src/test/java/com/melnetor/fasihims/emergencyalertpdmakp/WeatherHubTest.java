/*
 * Exercises the weather hub reached from MainScreen: its four buttons, three menu items and the
 * language dialog that opens a web page, the rainfall report list's order and marker, and the
 * flood report form. The form is tested both when it saves a report that then heads the list and
 * when it refuses bad discharge input. Lists fill from the server ServerTest starts, so each list
 * check first waits for rows and lays the RecyclerView out by hand before reading its view
 * holders.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WeatherHubTest extends ServerTest {

    @Test
    public void hubButtonsMenuAndPmdDialogOpenTheirScreensAndPages() {
        WeatherAlertsAdvisories hub = hub();
        int[] buttons = {R.id.btn_alerts_advisories, R.id.btn_rainfall_forecast, R.id.btn_river_flow_advisories, R.id.btn_flood_reports};
        Class<?>[] screens = {WeatherDailyReportsScreen.class, RainfallForecastScreen.class, RiverFlowReportsScreen.class, FloodReportsScreen.class};
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            // Each click is checked at once because getNextStartedActivity takes the intent off
            // the queue, so the next intent read belongs to the next button.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        int[] items = {R.id.action_about_us, R.id.action_settings, R.id.action_login};
        Class<?>[] menuScreens = {AboutUs.class, Settings.class, LoginScreen.class};
        for (int i = 0; i < items.length; i++) {
            // A true result means the activity handled the menu item.
            assertTrue(shadowOf(hub).clickMenuItem(items[i]));
            assertEquals(menuScreens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        int[] languages = {R.id.dialog_button_english, R.id.dialog_button_Urdu};
        String[] pages = {"http://www.rmckpk.pmd.gov.pk/KP-P-W.HTML", "http://www.rmckpk.pmd.gov.pk/URDU.HTML"};
        for (int i = 0; i < languages.length; i++) {
            // The dialog is opened anew for each language; picking a button must dismiss it and
            // start an ACTION_VIEW intent for that language's page.
            hub.findViewById(R.id.btn_pmd_alerts).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(languages[i]).performClick();
            assertFalse(dialog.isShowing());
            Intent page = shadowOf(hub).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }
    }

    @Test
    public void reportListShowsItsTypeNewestFirstWithOnlyTheFirstMarked() throws Exception {
        WeatherAlertsAdvisories hub = hub();
        hub.findViewById(R.id.btn_rainfall_forecast).performClick();
        RecyclerView list = Robolectric.buildActivity(RainfallForecastScreen.class, shadowOf(hub).getNextStartedActivity())
                .setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        // Expected newest first; only the row at position 0 shows the status view, with an
        // animation attached, while the others are GONE.
        String[] names = {"Rainfall Report 29 July 2020", "Rainfall Report 26 July 2020", "Rainfall Report 22 July 2020"};
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.report_name_tv)).getText().toString());
            View status = row.findViewById(R.id.status);
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, status.getVisibility());
            if (i == 0) {
                assertNotNull(status.getAnimation());
            }
        }
    }

    @Test
    public void addedFloodReportAppearsInTheListWhenItShowsAgain() throws Exception {
        WeatherAlertsAdvisories hub = hub();
        hub.findViewById(R.id.btn_flood_reports).performClick();
        ActivityController<FloodReportsScreen> screen = Robolectric.buildActivity(FloodReportsScreen.class, shadowOf(hub).getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        // The server starts with 3 flood reports, so the saved one makes 4.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        AddFloodReport form = openForm(screen.get());
        ((Spinner) form.findViewById(R.id.river_name_spinner)).setSelection(5);
        ((Spinner) form.findViewById(R.id.location_spinner)).setSelection(6);
        ((Spinner) form.findViewById(R.id.flow_status_spinner)).setSelection(3);
        // Idled so any selection callbacks the spinners posted run before the rest of the form is
        // filled; positions 5, 6 and 3 give the Swat River, Chakdara and Very High checked in the
        // row below.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.edittext_discharge_cusecs)).setText("125000");
        ((EditText) form.findViewById(R.id.edittext_remarks)).setText("Bank erosion");
        ((DatePicker) form.findViewById(R.id.date_picker)).updateDate(2020, 6, 30);
        ((TimePicker) form.findViewById(R.id.time_picker)).setHour(7);
        ((TimePicker) form.findViewById(R.id.time_picker)).setMinute(5);
        form.findViewById(R.id.button_flood_report_submit).performClick();
        // The form finishes right after the click; the toast shows later, once the server answers.
        assertTrue(form.isFinishing());
        waitFor(() -> "Flood report saved".equals(ShadowToast.getTextOfLatestToast()));

        // Pausing and resuming the list screen makes it reload; the new report is expected at
        // position 0.
        screen.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Swat River", text(row, R.id.flood_river_name_tv));
        assertEquals("Chakdara", text(row, R.id.flood_location_tv));
        assertEquals("Very High", text(row, R.id.flood_flow_status_tv));
        assertEquals("125000", text(row, R.id.flood_discharge_tv));
        assertEquals("2020-07-30 07:05", text(row, R.id.flood_date_tv));
    }

    @Test
    public void formRefusesEmptyOrNonDigitDischargeAndSendsNothing() throws Exception {
        FloodReportsScreen screen = Robolectric.buildActivity(FloodReportsScreen.class).setup().get();
        AddFloodReport form = openForm(screen);
        EditText discharge = form.findViewById(R.id.edittext_discharge_cusecs);
        // Submitting with the discharge empty gives the required-field toast; a value with a
        // non-digit then sets the discharge_cusec_error text on the field.
        form.findViewById(R.id.button_flood_report_submit).performClick();
        assertEquals("Please fill required field(s)", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        discharge.setText("12k");
        form.findViewById(R.id.button_flood_report_submit).performClick();
        assertEquals(form.getString(R.string.discharge_cusec_error), String.valueOf(discharge.getError()));
        assertFalse(form.isFinishing());

        // A fresh list screen must still show only the 3 stored reports, so neither refused submit
        // reached the server.
        RecyclerView list = Robolectric.buildActivity(FloodReportsScreen.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static WeatherAlertsAdvisories hub() {
        // Reaches the hub the way a user does, through MainScreen's button, so the hub is built
        // from the intent MainScreen started.
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.findViewById(R.id.btn_weather_alerts_advisories).performClick();
        return Robolectric.buildActivity(WeatherAlertsAdvisories.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static AddFloodReport openForm(Activity screen) {
        screen.findViewById(R.id.button_add_flood_report).performClick();
        return Robolectric.buildActivity(AddFloodReport.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    private static void layout(RecyclerView list) {
        // Laid out at 1080x1920 so the rows read here get view holders; without layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
