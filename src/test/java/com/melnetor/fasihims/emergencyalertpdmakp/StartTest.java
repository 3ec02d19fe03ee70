/*
 * Starts the app the way the launcher does, checks that the launcher activity is MainScreen and
 * that each of its four buttons starts its screen, and saves a PNG of the main screen and of each
 * started screen under target/screenshots. A second test walks every activity the package declares
 * through setup, then pause, stop and destroy. The fixed qualifiers and native graphics mode give
 * the screenshots a known size and real drawing.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Opens the app as its launcher entry does, and every screen the manifest registers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends ServerTest {

    @Test
    public void launcherOpensMainScreenAndItsFourButtonsOpenTheirScreens() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this package, so exactly one MAIN/LAUNCHER activity must
        // resolve; its class name is then set on the intent so the activity is built with the
        // intent a launcher would send.
        List<ResolveInfo> launchers = packageManager.queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        launch.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        Activity main = Robolectric.buildActivity(Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        assertTrue(main instanceof MainScreen);
        save(main.getWindow().getDecorView(), "main_screen.png");

        // The two arrays are parallel: the button at index i must start the screen at index i, so
        // reordering one without the other fails the class-name check.
        int[] buttons = {R.id.btn_weather_alerts_advisories, R.id.btn_emergency_helpline, R.id.btn_corona_reports, R.id.btn_corona_notifications};
        Class<?>[] screens = {WeatherAlertsAdvisories.class, CallEmergencyActivity.class, CoronaReportOptionsActivity.class, CoronaNotificationsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the recorded intent off the queue, so each click is
            // checked against the intent it produced.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            save(screen.getWindow().getDecorView(), screens[i].getSimpleName() + ".png");
        }
    }

    @Test
    public void everyRegisteredScreenOpens() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The count is fixed at 22, so adding or removing a declared activity means updating this
        // number.
        assertEquals(22, activities.length);
        for (ActivityInfo info : activities) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
            controller.pause().stop().destroy();
        }
    }

    private static void save(View view, String name) throws Exception {
        // The decor view must already be laid out: a zero width or height makes
        // Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name);
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
