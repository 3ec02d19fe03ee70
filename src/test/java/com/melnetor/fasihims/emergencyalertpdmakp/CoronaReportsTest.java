/*
 * Checks the corona reports screen against the server in ServerTest. The main screen opens the
 * options screen, whose three buttons open the reports screen for camps, facilities and isolation,
 * each first showing Peshawar. content waits for layout_main_content to show, and assertHeaders
 * checks its shape: a district title, a total and one child per row. filter drives the district
 * dialog and the two date pickers, and the tests check the chosen district and range, an empty
 * result, and the error with retry.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

public class CoronaReportsTest extends ServerTest {

    @Test
    public void mainScreenOpensEachReportKindWithPeshawarRows() throws Exception {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.findViewById(R.id.btn_corona_reports).performClick();
        Activity options = Robolectric.buildActivity(CoronaReportOptionsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // Children 0 and 1 are the title and the total, so the rows start at child 2; first and
        // second are the first two rows.
        LinearLayout camps = content(openFrom(options, R.id.q_areas));
        assertHeaders(camps, "Peshawar", 4);
        View first = camps.getChildAt(2), second = camps.getChildAt(3);
        assertEquals("Khyber Medical College Hostel, Phase 5 Hayatabad", text(first, R.id.txt_address));
        assertEquals("N/A", text(first, R.id.txt_remarks));
        assertEquals("Blankets and pillows requested from PDMA", text(second, R.id.txt_remarks));
        // Each tick image shows tick_enable when the camp has that facility: the first camp has
        // all six, the second only beds, washroom and electricity.
        int[] ticks = {R.id.img_beds, R.id.img_blankets, R.id.img_pillow, R.id.img_washroom, R.id.img_electricity, R.id.img_water};
        boolean[] secondTicked = {true, false, false, true, true, false};
        for (int i = 0; i < ticks.length; i++) {
            assertEquals(true, ticked(first, ticks[i]));
            assertEquals(secondTicked[i], ticked(second, ticks[i]));
        }

        LinearLayout facilities = content(openFrom(options, R.id.q_facilities));
        assertHeaders(facilities, "Peshawar", 3);
        assertEquals("3 more centres (350 beds)", text(facilities.getChildAt(3), R.id.txt_projected));
        assertEquals("Two centres under renovation", text(facilities.getChildAt(3), R.id.txt_remarks));

        LinearLayout isolation = content(openFrom(options, R.id.overall_isolation));
        assertHeaders(isolation, "Peshawar", 3);
        assertEquals("Hayatabad Medical Complex Isolation Ward", text(isolation.getChildAt(3), R.id.txt_name_q_camp));
    }

    @Test
    public void filterLoadsPickedDistrictBetweenPickedDatesAndClearGoesBackToPeshawar() throws Exception {
        // open sets the report kind as a boolean extra named "areas" or "facility"; content(a)
        // waits for the first load before filtering.
        CoronaReportsActivity a = open("areas");
        content(a);
        filter(a, 0, 2020, 4, 6, 2020, 4, 30); // Mardan: 2020-04-05 left out, 2020-04-15 in
        TextView label = a.findViewById(R.id.txt_filter);
        assertEquals("Clear", label.getText().toString());
        LinearLayout mardan = content(a);
        assertHeaders(mardan, "Mardan", 1);
        assertEquals("Government Post Graduate College, Mardan", text(mardan.getChildAt(2), R.id.txt_address));

        // A second press on the button, now labelled Clear, restores Filter, hides the panel and
        // reloads Peshawar's four rows.
        a.findViewById(R.id.btn_filter).performClick();
        assertEquals("Filter", label.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.layout_filter).getVisibility());
        assertHeaders(content(a), "Peshawar", 4);
    }

    @Test
    public void districtWithoutRecordsShowsZeroAndNoDataFound() throws Exception {
        CoronaReportsActivity a = open("facility");
        content(a);
        filter(a, 16, 2020, 1, 1, 2020, 12, 31); // Swat has a camp but no facilities
        LinearLayout c = content(a);
        // With no rows, the content holds only the total, here 0, and the No data found! line,
        // with no district title.
        assertEquals(2, c.getChildCount());
        assertEquals("0", text(c.getChildAt(0), R.id.txt_total));
        assertEquals("No data found!", text(c.getChildAt(1), R.id.text_title));
    }

    @Test
    public void failedRequestShowsErrorAndRetryLoadsShownDistrictWithSentDates() throws Exception {
        CoronaReportsActivity a = open("areas");
        content(a);
        // The server is stopped before Done, so the filtered request fails; the port is kept so
        // the server can start again at the same address.
        int port = server.getAddress().getPort();
        server.stop(0);
        filter(a, 0, 2020, 4, 1, 2020, 4, 10); // Mardan: 2020-04-05 in, 2020-04-15 left out
        waitFor(() -> a.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.layout_main_content).getVisibility());
        assertFalse(text(a.getWindow().getDecorView(), R.id.txt_error).isEmpty());

        server = StandInServer.start(port);
        // Retry must repeat the filtered request, Mardan from April 1 to 10, which gives the
        // 2020-04-05 camp rather than Peshawar.
        a.findViewById(R.id.btn_retry).performClick();
        LinearLayout c = content(a);
        assertHeaders(c, "Mardan", 1);
        assertEquals("Abdul Wali Khan University Boys Hostel, Mardan", text(c.getChildAt(2), R.id.txt_address));
    }

    private static CoronaReportsActivity openFrom(Activity options, int button) {
        options.findViewById(button).performClick();
        // Builds the reports screen from the intent the options screen started, so the screen gets
        // the extras that the button set.
        return Robolectric.buildActivity(CoronaReportsActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
    }

    private static CoronaReportsActivity open(String kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoronaReportsActivity.class).putExtra(kind, true);
        return Robolectric.buildActivity(CoronaReportsActivity.class, intent).setup().get();
    }

    /** Opens the filter panel if closed, picks the district by its dialog index and the dates (month 1-12), presses Done. */
    private static void filter(Activity a, int district, int y1, int m1, int d1, int y2, int m2, int d2) {
        // btn_filter is clicked only while the panel is hidden, since the tests show the same
        // button clears an applied filter.
        if (a.findViewById(R.id.layout_filter).getVisibility() != View.VISIBLE) {
            a.findViewById(R.id.btn_filter).performClick();
        }
        a.findViewById(R.id.district_dropdown).performClick();
        // Runs the main looper's pending work so the district dialog exists before it is taken as
        // the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, district, district);
        ((DatePicker) a.findViewById(R.id.start_date_picker)).updateDate(y1, m1 - 1, d1);
        ((DatePicker) a.findViewById(R.id.end_date_picker)).updateDate(y2, m2 - 1, d2);
        // The dates above are set with one taken off the month because DatePicker counts months
        // from 0, so 4 becomes 3, April.
        a.findViewById(R.id.button_done).performClick();
    }

    private static LinearLayout content(Activity a) throws InterruptedException {
        LinearLayout c = a.findViewById(R.id.layout_main_content);
        waitFor(() -> c.getVisibility() == View.VISIBLE);
        return c;
    }

    private static void assertHeaders(LinearLayout c, String district, int rows) {
        assertEquals(district, text(c.getChildAt(0), R.id.title));
        assertEquals(String.valueOf(rows), text(c.getChildAt(1), R.id.txt_total));
        // The child count rules out extra or missing rows: 4 rows make 6 children.
        assertEquals(rows + 2, c.getChildCount());
    }

    private static boolean ticked(View row, int id) {
        // Compares the resource the image was created from with tick_enable.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.tick_enable;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
