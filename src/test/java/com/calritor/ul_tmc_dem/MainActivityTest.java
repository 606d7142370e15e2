/*
 * Robolectric tests of the main screen: the home page showing the current event, each menu entry
 * replacing the content with its fragment, and the menu button toggling the menu. boolMenuState is
 * true while the menu is closed.
 */
package com.calritor.ul_tmc_dem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheCurrentEventOnHome() {
        // The later event is inserted first, so home must pick the current event by date, not by
        // insertion order.
        TestData.insertEvent("2", "Later Event", "2019-01-10", "2019-01-12");
        TestData.insertEvent("1", "Annual Convention", "2018-07-26", "2018-07-27");
        MainActivity activity = TestData.start();
        assertEquals("Annual Convention", TestData.text(activity, R.id.homeEvent));
        // The line holds the date range, a newline, then the address; the address and hall come
        // from TestData.insertEvent, not from these arguments.
        assertEquals("July 26 - 27, 2018\n1 Main St, Manila", TestData.text(activity, R.id.event_desc));
        assertEquals("Grand Hall", TestData.text(activity, R.id.homeEventSched));
    }

    @Test
    public void startOnAnEmptyDatabaseShowsEmptyHome() {
        MainActivity activity = TestData.start();
        assertEquals("", TestData.text(activity, R.id.homeEvent));
        // With no event, the empty dates do not parse and give "", and the address is empty,
        // leaving only the newline.
        assertEquals("\n", TestData.text(activity, R.id.event_desc));
    }

    @Test
    public void everyMenuEntryOpensItsScreen() {
        TestData.insertEvent("1", "Annual Convention", "2018-07-26", "2018-07-27");
        MainActivity activity = TestData.start();
        // entries and screens are parallel arrays: each index pairs a menu item with the fragment
        // class it should show.
        int[] entries = {R.id.menu_event_info, R.id.menu_info, R.id.menu_programme, R.id.menu_activities,
                R.id.menu_bookmark, R.id.menu_hashtag, R.id.menu_qrcode, R.id.menu_home};
        String[] screens = {"FragmentEventInfo", "FragmentInfo", "FragmentProgramme", "FragmentActivities",
                "FragmentBookmark", "FragmentHashtag", "FragmentQRCode", "FragmentHome"};
        for (int i = 0; i < entries.length; i++) {
            Fragment shown = TestData.open(activity, entries[i]);
            assertEquals(screens[i], shown.getClass().getSimpleName());
            assertTrue(shown.getView().isShown());
            assertTrue("the menu closes", activity.boolMenuState);
        }
    }

    @Test
    public void menuButtonOpensAndClosesTheMenuAndHideMenuOnlyCloses() {
        MainActivity activity = TestData.start();
        View menu = activity.findViewById(R.id.menu);
        activity.findViewById(R.id.menu_button).performClick();
        assertTrue(menu.isShown());
        assertFalse(activity.boolMenuState);
        activity.findViewById(R.id.menu_button).performClick();
        assertFalse(menu.isShown());
        activity.hideMenu();
        assertFalse("hideMenu leaves a closed menu closed", menu.isShown());
        // menuState opens the menu, so hideMenu has something to close.
        activity.menuState();
        activity.hideMenu();
        assertFalse(menu.isShown());
        assertTrue(activity.boolMenuState);
    }
}
