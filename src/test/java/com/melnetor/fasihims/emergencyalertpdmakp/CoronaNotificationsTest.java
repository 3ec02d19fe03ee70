/*
 * Checks the corona notifications screen against the server held in ServerTest's server field. The
 * list, row and titles helpers wait for the list, lay it out at 1080 by 1920 and read each row's
 * title. The tests cover listing only the corona entries, downloading a tapped entry and posting a
 * notice when that download completes, keeping one download receiver that closing removes, the
 * toast for an entry without a link, the error panel with retry, and listing each entry once after
 * a restart.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

public class CoronaNotificationsTest extends ServerTest {

    /**
     * Expected titles in list order; the tests compare whole lists, so an extra, missing or
     * reordered entry fails them. Row 0 has a file link and row 2 has none, which the download and
     * no-document tests rely on.
     */
    private static final List<String> CORONA_TITLES = Arrays.asList("SOPs for Quarantine Centres",
            "Notification: Closure of Markets & Shopping Malls", "Notification: Extension of Lockdown", "کورونا وائرس سے بچاؤ کی ہدایات");

    @Before
    public void grantStorage() {
        // Granted before every test, so a tap can start a download without a permission request
        // coming first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void mainScreenListsCoronaEntriesAndATapDownloadsAndNotifies() throws Exception {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.findViewById(R.id.btn_corona_notifications).performClick();
        CoronaNotificationsActivity a = Robolectric.buildActivity(CoronaNotificationsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = list(a);
        assertEquals(CORONA_TITLES, titles(list)); // the Monsoon section's entries are not listed

        row(list, 0).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0)); // the shadow numbers downloads from 0
        // The request points at the server address plus the entry's file path, and both its title
        // and the saved file's name are the entry title.
        assertEquals(address + "/files/corona-sop.txt", request.getUri().toString());
        assertEquals("SOPs for Quarantine Centres", request.getTitle().toString());
        assertEquals("SOPs for Quarantine Centres", request.getDestination().getLastPathSegment());

        NotificationManager notifications = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // A completion broadcast for id 1, which no request here has, must post nothing; only id
        // 0, the first request's number, produces the notice.
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        waitFor(() -> true);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Download completed!", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(shadowOf(a).getNextStartedActivity()); // Downloads opens from the notice alone
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(posted.contentIntent).getSavedIntent().getAction());
    }

    @Test
    public void secondDownloadAndClosingLeaveNoReceiverBehind() throws Exception {
        ActivityController<CoronaNotificationsActivity> controller = Robolectric.buildActivity(CoronaNotificationsActivity.class).setup();
        RecyclerView list = list(controller.get());
        row(list, 0).performClick();
        row(list, 1).performClick();
        // Two taps leave exactly one receiver for the download-complete action rather than one per
        // download, and destroying the screen must then remove it.
        assertEquals(1, downloadReceivers());
        controller.pause().stop().destroy();
        assertEquals(0, downloadReceivers());
    }

    @Test
    public void entryWithoutLinkShowsNoDocumentFound() throws Exception {
        CoronaNotificationsActivity a = Robolectric.buildActivity(CoronaNotificationsActivity.class).setup().get();
        row(list(a), 2).performClick();
        assertEquals("No document found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void withoutServerErrorShowsAndRetryLoads() throws Exception {
        // The port is kept before stopping so that the server can be started again at the same
        // address the app already uses.
        int port = server.getAddress().getPort();
        server.stop(0);
        CoronaNotificationsActivity a = Robolectric.buildActivity(CoronaNotificationsActivity.class).setup().get();
        View error = a.findViewById(R.id.error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong, try again", ((TextView) a.findViewById(R.id.txt_error)).getText().toString());

        server = StandInServer.start(port);
        // After the server is back, a retry must load the full list and hide the error panel
        // again.
        a.findViewById(R.id.btn_retry).performClick();
        assertEquals(CORONA_TITLES, titles(list(a)));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void secondStartListsEachEntryOnce() throws Exception {
        ActivityController<CoronaNotificationsActivity> controller = Robolectric.buildActivity(CoronaNotificationsActivity.class).setup();
        list(controller.get());
        // Restarting the same activity runs its start steps again, and the exact list comparison
        // fails if a second load adds to the first.
        controller.pause().stop().restart().start().resume();
        assertEquals(CORONA_TITLES, titles(list(controller.get())));
    }

    private static int downloadReceivers() {
        int count = 0;
        // Counts every registered receiver whose filter has the download-complete action, whoever
        // registered it.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            count += wrapper.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) ? 1 : 0;
        }
        return count;
    }

    private static RecyclerView list(Activity a) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.recyclerView_listNotifications);
        // Waits until the list is shown, then measures and lays it out so its view holders exist;
        // findViewHolderForAdapterPosition returns null for a position that was never laid out.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Returns the row's layout_item view, which the tests click and read the title from.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_item);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Goes through the adapter's whole count, so every entry must fit in the 1920 pixel high
        // layout, or row() gets a null holder.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.notification_name_tv)).getText().toString());
        }
        return titles;
    }
}
