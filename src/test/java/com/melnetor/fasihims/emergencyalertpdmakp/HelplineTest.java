/*
 * Checks three parts: the helpline screen opened from the main screen, the details screen fed by
 * intent extras, and UserRecyclerAdapter on its own. The helpline test covers the call button,
 * which asks for the phone permission first and dials 1700 once it is granted, and the ten service
 * rows with their dial digits and colours. The details test reads the picture and text extras and
 * presses the toolbar arrow; the adapter test binds two users and reads back all seven fields.
 */
package com.melnetor.fasihims.emergencyalertpdmakp;

import static com.melnetor.fasihims.emergencyalertpdmakp.R.id.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetor.fasihims.emergencyalertpdmakp.Adapter.UserRecyclerAdapter;
import com.melnetor.fasihims.emergencyalertpdmakp.Model.User;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helpline screen, the details screen and the users adapter. */
@RunWith(RobolectricTestRunner.class)
public class HelplineTest {

    @Test
    public void helplineCallsOnlyWithPermissionAndListsTenColouredServices() {
        Activity main = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.findViewById(btn_emergency_helpline).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CallEmergencyActivity.class.getName(), started.getComponent().getClassName());
        Activity help = Robolectric.buildActivity(CallEmergencyActivity.class, started).setup().get();

        help.findViewById(btn_call).performClick();
        // Without the permission, the click only starts the permission request, and the null check
        // shows that no call intent came after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(help).getNextStartedActivity().getAction());
        assertNull(shadowOf(help).getNextStartedActivity());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(help).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        help.findViewById(btn_call).performClick();
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1700", call.getDataString());

        // One colour per row in list order; both side boxes of row i carry colours[i].
        String[] colours = {"#CC0066", "#7F00FF", "#CD5C5C", "#808000", "#B2FF66", "#CCCC00", "#FF4500", "#006400", "#2F4F4F", "#BC8F8F"};
        RecyclerView rv = help.findViewById(rvCallMenu);
        // A 10000 pixel high layout lets all ten rows be laid out, so none of the view holders
        // read below is null.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        for (int i = 0; i < 10; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertFalse(text(row, text_eng).isEmpty());
            assertFalse(text(row, text_urdu).isEmpty());
            // Rows 0 to 8 show the digits 1 to 9, and row 9 shows 0, since (9 + 1) % 10 is 0.
            String dial = String.valueOf((i + 1) % 10);
            assertEquals(dial, text(row, english_dial));
            assertEquals(dial, text(row, urdu_dial));
            for (int box : new int[]{left_layout, right_layout}) {
                assertEquals(Color.parseColor(colours[i]), ((ColorDrawable) row.findViewById(box).getBackground()).getColor());
            }
        }
    }

    @Test
    public void detailsShowsPictureAndTextAndArrowCloses() {
        // picture carries a drawable resource id and text carries the string the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), details.class)
                .putExtra("picture", R.drawable.tick_enable).putExtra("text", "Move to higher ground");
        Activity screen = Robolectric.buildActivity(details.class, intent).setup().get();
        ImageView image = screen.findViewById(imageView);
        assertEquals(R.drawable.tick_enable, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("Move to higher ground", text(screen.getWindow().getDecorView(), texts));
        assertTrue(screen.findViewById(texts) instanceof AppCompatTextView); // the compat views need onCreate first
        Toolbar toolbar = screen.findViewById(natural_disaster_screen_toolbar);
        // The toolbar's navigation arrow is its ImageButton child, and clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void usersAdapterShowsAllSevenFieldsOfEachUser() {
        // Each user's seven fields, in the same order as ids below, split at the bar.
        String[][] users = {"Ali Khan|ali|ali123|03001234567|ali.khan@example.org|Assistant Director|Peshawar".split("\\|"),
                "Sana Gul|sana|sana456|03339876543|sana.gul@example.org|Deputy Director|Mardan".split("\\|")};
        ArrayList<User> list = new ArrayList<>();
        for (String[] u : users) {
            User user = new User();
            user.setName(u[0]);
            user.setUsername(u[1]);
            user.setPassword(u[2]);
            user.setContact_no(u[3]);
            user.setEmail(u[4]);
            user.setDesignation(u[5]);
            user.setDistrict(u[6]);
            list.add(user);
        }
        UserRecyclerAdapter adapter = new UserRecyclerAdapter(list);
        int[] ids = {user_name_tv, user_username_tv, user_password_tv, user_contact_tv,
                user_email_tv, user_designation_tv, user_district_tv};
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 2; i++) {
            // Each holder is created and bound directly over a plain FrameLayout parent, with no
            // RecyclerView, passing view type 0.
            UserRecyclerAdapter.UserViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            for (int f = 0; f < ids.length; f++) {
                assertEquals(users[i][f], text(holder.itemView, ids[f]));
            }
        }
    }

    /**
     * Casts the found view to TextView, so a wrong id fails with a cast or null error instead of a
     * wrong text.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
