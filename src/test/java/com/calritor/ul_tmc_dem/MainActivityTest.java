package com.calritor.ul_tmc_dem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.database.AppDb;
import com.calritor.ul_tmc_dem.database.EventTable;
import com.calritor.ul_tmc_dem.framework.EngineDatabase;
import com.calritor.ul_tmc_dem.handler.EventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Opens the app's database and stores one event through the table's own call.
     */
    static void insertEvent(String id, String name, String from, String to) {
        EngineDatabase.setContext(RuntimeEnvironment.getApplication());
        new AppDb();
        EventHandler e = new EventHandler();
        e.setId(id);
        e.setEvent_name(name);
        e.setEvent_desc("file:///android_asset/event_location.jpg");
        e.setLocation("map.jpg");
        e.setAddress("1 Main St, Manila");
        e.setDate_from(from);
        e.setDate_to(to);
        e.setParking("Basement");
        e.setHashtag("#dem");
        e.setStatus("1");
        e.setEvent_image("file:///android_asset/event_location.jpg");
        e.setVenue("Grand Hall");
        e.setVenueguide("file:///android_asset/a.jpg&file:///android_asset/b.jpg");
        new EventTable().insertEvent(e);
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps a menu entry, the way a user does: open the menu, then the entry.
     */
    static Fragment open(MainActivity activity, int entry) {
        activity.findViewById(R.id.menu_button).performClick();
        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.sub_container);
    }

    @Test
    public void startShowsTheCurrentEventOnHome() {
        insertEvent("1", "Annual Convention", "2018-07-26", "2018-07-27");
        MainActivity activity = start();
        assertEquals("Annual Convention", text(activity, R.id.homeEvent));
        assertEquals("July 26 - 27, 2018\n1 Main St, Manila", text(activity, R.id.event_desc));
        assertEquals("Grand Hall", text(activity, R.id.homeEventSched));
    }

    @Test
    public void startOnAnEmptyDatabaseShowsEmptyHome() {
        MainActivity activity = start();
        assertEquals("", text(activity, R.id.homeEvent));
        assertEquals("\n", text(activity, R.id.event_desc));
    }

    @Test
    public void everyMenuEntryOpensItsScreen() {
        insertEvent("1", "Annual Convention", "2018-07-26", "2018-07-27");
        MainActivity activity = start();
        int[] entries = {R.id.menu_event_info, R.id.menu_info, R.id.menu_programme, R.id.menu_activities,
                R.id.menu_bookmark, R.id.menu_hashtag, R.id.menu_qrcode, R.id.menu_home};
        String[] screens = {"FragmentEventInfo", "FragmentInfo", "FragmentProgramme", "FragmentActivities",
                "FragmentBookmark", "FragmentHashtag", "FragmentQRCode", "FragmentHome"};
        for (int i = 0; i < entries.length; i++) {
            Fragment shown = open(activity, entries[i]);
            assertEquals(screens[i], shown.getClass().getSimpleName());
            assertTrue(shown.getView().isShown());
            assertTrue("the menu closes", activity.boolMenuState);
        }
    }
}
