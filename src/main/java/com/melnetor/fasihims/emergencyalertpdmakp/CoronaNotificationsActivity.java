/*
 * Lists coronavirus-related download entries scraped from a website's downloads page, and lets the
 * user download any entry that has a link. On start, CoronaNotificationsActivity requests storage
 * permission on Android M and above, then runs CoronaNotificationTask. The task fetches the page
 * in the background and, on the UI thread, rebuilds notificationList, the one list the adapter
 * also holds. Tapping a row hands its URL to DownloadManager and registers a receiver that posts a
 * notification when that download finishes. The loading, error and list views are swapped so that
 * exactly one of them is visible at a time.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.CoronaNotificationAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.CoronaNotification;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import spencerstudios.com.fab_toast.FabToast;

/**
 * notificationList is created once and passed by reference to the adapter, so the task fills it in
 * place and only has to call notifyDataSetChanged afterwards.
 */
public class CoronaNotificationsActivity extends AppCompatActivity {
    private RecyclerView recyclerViewNotifications;
    private CoronaNotificationAdapter coronaNotificationAdapter;
    private LinearLayout error_layout;
    private TextView txt_error;
    private Button btn_retry;
    private ProgressBar progress;
    /**
     * Request code sent with the storage permission request; the list is loaded whatever the user
     * answers.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * receiver holds the listener for the most recent download and is null when no download is
     * awaited; a new download and onDestroy both unregister it before dropping it.
     */
    private BroadcastReceiver receiver, receiverDownloadComplete, receiverNotificationClicked;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue for the latest download; the receiver compares it with the
     * broadcast's download id to ignore every other completed download.
     */
    private long myDownloadReference;
    private ArrayList<CoronaNotification> notificationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corona_notifications);

        Toolbar toolbar = findViewById(R.id.flood_report_screen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // change the status bar color for android Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.greenStatus));
        }

        error_layout = findViewById(R.id.error_layout);
        txt_error = findViewById(R.id.txt_error);
        btn_retry = findViewById(R.id.btn_retry);
        // Retry only restarts the task; the task's onPreExecute switches back to the loading view.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CoronaNotificationTask().execute();
            }
        });

        progress = findViewById(R.id.progress);
        recyclerViewNotifications = findViewById(R.id.recyclerView_listNotifications);
        coronaNotificationAdapter = new CoronaNotificationAdapter(this, notificationList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewNotifications.setLayoutManager(mLayoutManager);
        recyclerViewNotifications.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells the RecyclerView that changing its items does not change its own
        // bounds, so it skips relayout of its parent.
        recyclerViewNotifications.setHasFixedSize(true);
        recyclerViewNotifications.addItemDecoration(new DividerItemDecoration(CoronaNotificationsActivity.this, LinearLayoutManager.VERTICAL));
        recyclerViewNotifications.setAdapter(coronaNotificationAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The Up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns to
        // the previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    // recycler view item click
    public void onItemClicked(int position) {
        // position indexes notificationList directly, so it must lie within the list the adapter
        // is currently showing.
        CoronaNotification coronaNotification = notificationList.get(position);
        // A null URL comes from rows that had no anchor, which onPostExecute stores with
        // setUrl(null).
        if (coronaNotification.getUrl() == null) {
            FabToast.makeText(getApplicationContext(),"No document found", 0).show();
        }
        else {
            downloadAttachment(coronaNotification);
        }
    }



    // download attachment method
    public void downloadAttachment(final CoronaNotification coronaNotification) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(coronaNotification.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(coronaNotification.getTitle());
        // The saved file is named from the title by downloadFileName, so a title such as "Order
        // 12/3" is saved as "Order 12_3" directly inside Downloads.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName(coronaNotification.getTitle()));
        request.setVisibleInDownloadsUi(true);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // Overwriting the id means only the newest download is reported; an earlier download still
        // running finishes without a notification from this screen.
        myDownloadReference = downloadManager.enqueue(request);
        FabToast.makeText(getApplicationContext(),"Downloading...", 0).show();

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // only the newest download is awaited, so the receiver of an earlier one goes
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback used when the broadcast carries no download id.
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (myDownloadReference == reference) {

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(CoronaNotificationsActivity.this);
                    notificationBuilder.setSmallIcon(R.mipmap.pdma_logo);

                    //Set your action which you want to perform on Notification Click..
                    Intent notificationIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    // Tapping the notification opens the system list of downloads; request code 0
                    // and flags 0 are used.
                    PendingIntent pendingIntent = PendingIntent.getActivity(CoronaNotificationsActivity.this, 0, notificationIntent, 0);
                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.pdma_logo));
                    notificationBuilder.setContentTitle(coronaNotification.getTitle()); //To Set title of Notification
                    notificationBuilder.setContentText("Download completed!"); //To Set the text for Notification
                    notificationBuilder.setSubText("Click to open the Downloads Folder!"); //To set the subtitle for Notification

                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Notification id 0 is reused, so each completion replaces the previous notice
                    // from this screen.
                    notificationManager.notify(0, notificationBuilder.build());
                    FabToast.makeText(getApplicationContext(),"File downloaded successfully", 0).show();
                    // Unregistering after the first matching broadcast makes the receiver fire
                    // once; clearing the field keeps onDestroy and the next download from
                    // unregistering it a second time, which would throw IllegalArgumentException.
                    unregisterReceiver(receiver);
                    receiver = null;
                }
            }
        };
        registerReceiver(receiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        // A receiver still waiting for a download was registered on this activity's context and
        // must be removed before the activity is destroyed.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    // file name for a download, kept as a single entry inside the downloads folder
    private static String downloadFileName(String title) {
        // A null title yields a null file name for the request.
        if (title == null) {
            return null;
        }
        // Replacing both slash kinds keeps the title from creating subfolders, e.g. "a/b\c"
        // becomes "a_b_c".
        String name = title.replace('/', '_').replace('\\', '_');
        // "." and ".." would name the folder itself or its parent, so they become "_" and "__".
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askForPermission();
        }
        else {
            new CoronaNotificationTask().execute();
        }
    }

    /**
     * Both branches send the same request, and the task starts at once without waiting for the
     * answer; fetching the page does not touch storage.
     */
    private void askForPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            }
        }
        new CoronaNotificationTask().execute();
    }

    // check network connection
    private boolean internetConnected(Context context) {
        // No active network, or one that is not connected, counts as offline; this is checked only
        // after a load produced no rows, to choose the message.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        //noinspection ConstantConditions
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
    // show loading
    private void showLoading() {
        progress.setVisibility(View.VISIBLE);
        recyclerViewNotifications.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
    }

    // show error
    private void showError(String err_message) {
        progress.setVisibility(View.GONE);
        recyclerViewNotifications.setVisibility(View.GONE);
        error_layout.setVisibility(View.VISIBLE);
        txt_error.setText(err_message);
    }

    // show list
    private void showList() {
        progress.setVisibility(View.GONE);
        recyclerViewNotifications.setVisibility(View.VISIBLE);
        error_layout.setVisibility(View.GONE);
    }

    // get html from web
    private void getHtmlFromWeb() {

        // The loading view is shown on the calling thread before the worker thread starts.
        showLoading();

        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder stringBuilder = new StringBuilder();

                // connect to the downloads page
                try {
                    // Jsoup's get blocks while it downloads and parses the page, which is why this
                    // runs on a separate thread.
                    Document doc = Jsoup.connect("http://www.disaster-authority.example/downloads").get();
                    String title = doc.title();

                    // select the div content
                    Elements divContent = doc.select("div.content");
                    // select view content
                    Elements viewContent = divContent.first().select("div.view-content");

                    // select div item list
                    Elements itemList = viewContent.select("div.item-list");

                    for (Element item : itemList) {
                        // check if heading contains the word corona
                        if (item.select("h3").text().toLowerCase().contains("corona")) {

                            // grab ol containing links
                            Elements olLinks = item.select("ol.download-row");
                            Elements links = olLinks.select("li");

                            for (Element link : links) {
                                CoronaNotification coronaNotification = new CoronaNotification();
                                Element href = link.select("a[href]").first();
                                coronaNotification.setTitle(href.text());
                                coronaNotification.setUrl(href.attr("href"));
                                Log.i("link_title", href.text());
                                Log.i("link_url", href.attr("href"));

                                // adding notification object to the list
                                notificationList.add(coronaNotification);
                            }

                        }
                    } // loop ends

                }
                catch (IOException e) {
                    // Any text in stringBuilder marks the load as failed for the UI step below.
                    stringBuilder.append("Error : ").append(e.getMessage()).append("\n");
                }

                // View changes must happen on the UI thread, so the result is shown through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // check if any error
                        if (stringBuilder.length() > 0) {
                            showError(stringBuilder.toString());
                        }
                        else {
                            // check if list size is > 0 then show list else if message has no internet then show no internet message else show no data found
                            if (notificationList.size() > 0) {
                                showList();

                            }
                            else if (internetConnected(CoronaNotificationsActivity.this)) {
                                showError("No data found");
                            }
                            else {
                                showError("No internet connection, connect to internet and try again");
                            }
                        }
                    }
                });
            }
        }).start();

    }
    // download corona notifications from web
    class CoronaNotificationTask extends AsyncTask<Void, String , String> {
        /**
         * doc is set in doInBackground and read in onPostExecute, which AsyncTask runs on the UI
         * thread after the background work completes.
         */
        Document doc;
        /**
         * An empty title is the failure signal passed to onPostExecute.
         */
        String title = "";

        @Override
        protected String doInBackground(Void... voids) {

            try {
                    // The page address is the base address from Settings followed by "/downloads".
                    doc = Jsoup.connect(Settings.websiteAddress(CoronaNotificationsActivity.this) + "/downloads").get();

                     title = doc.title();
                }catch (Exception e){
                e.printStackTrace();
            }
            return title;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // An empty result means the page was not fetched, so the generic error is shown and
            // the existing list is left unchanged.
            if (result.length() == 0) {
                showError("Something went wrong, try again");
            }
            else {
                // each load lists the page anew
                notificationList.clear();

                // select the div content
                Elements divContent = doc.select("div.content");
                // select view content
                Elements viewContent = divContent.first().select("div.view-content");

                // select div item list
                Elements itemList = viewContent.select("div.item-list");

                for (Element item : itemList) {
                    // check if heading contains the word corona
                    if (item.select("h3").text().toLowerCase().contains("کورونا وائرس") ||
                            item.select("h3").text().toLowerCase().contains("corona")) {

                        // grab ol containing links
                        Elements olLinks = item.select("ol.download-row");
                        Elements links = olLinks.select("li");

                        for (Element link : links) {

                            CoronaNotification coronaNotification = new CoronaNotification();
                            // The first anchor in the row, or null when the row has no link.
                            Element href = link.select("a[href]").first();

                            // if content filed is empty then set title to span and url to null
                            // else if content field has html link then grab title and url or pdf from anchor tag
                            if (href != null) {
                                coronaNotification.setTitle(href.text());
                                coronaNotification.setUrl(href.attr("href"));
                                Log.i("link_title", href.text());
                                Log.i("link_url", href.attr("href"));
                            }
                            else {
                                // Rows without a link take their text from the first span and keep
                                // a null URL, so tapping them only shows "No document found".
                                Element span = link.select("span").first();
                                coronaNotification.setTitle(span.text());
                                coronaNotification.setUrl(null);
                                Log.i("link_title", span.text());
                            }

                            // adding notification object to the list
                            notificationList.add(coronaNotification);
                        }

                    }
                } // loop ends
                // The adapter is notified only after the shared list has been fully rebuilt.
                coronaNotificationAdapter.notifyDataSetChanged();

                // check if list size is > 0 then show list else if message has no internet then show no internet message else show no data found
                if (notificationList.size() > 0) {
                    showList();
                }
                else if (internetConnected(CoronaNotificationsActivity.this)) {
                    showError("No data found");
                }
                else {
                    showError("No internet connection, connect to internet and try again");
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }

}
