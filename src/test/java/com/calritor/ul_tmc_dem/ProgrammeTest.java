/*
 * Robolectric tests of the programme, bookmark and activities screens, driven through clicks on
 * the running activity. Before starting the activity, setUp stores one event, four sessions over
 * two days and two schedule rows for S1, and makes AsyncTasks run on the calling thread. Helpers
 * find list rows and their nested session views, open a session, go back, and fill and confirm the
 * notes or rating dialog. TestData.idle runs pending main-thread work after each step.
 */
package com.calritor.ul_tmc_dem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.database.DetailedScheduleTable;
import com.calritor.ul_tmc_dem.database.SessionTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {

    MainActivity activity;

    @Before
    public void setUp() {
        // Runs AsyncTask work inline, so data loaded in the background is ready when the next
        // assertion reads the views.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TestData.insertEvent("1", "Annual Convention", "2018-07-26", "2018-07-27");
        // Sessions 1 and 2 share 08:00 AM on day 1, giving one header with two sessions; session 3
        // adds a 10:00 AM header, and session 4 is alone on day 2.
        TestData.insertSession("1", "07/26/2018", "08:00 AM", "S1", "0", "1");
        TestData.insertSession("2", "07/26/2018", "08:00 AM", "S2", "1", "1");
        TestData.insertSession("3", "07/26/2018", "10:00 AM", "S3", "0", "1");
        TestData.insertSession("4", "07/27/2018", "01:00 PM", "S4", "1", "1");
        // Only S1 gets schedule rows, two of them, so the first session opened shows both.
        new DetailedScheduleTable().jinUpdate("INSERT INTO tbl_detailed_schedule VALUES ('1', 'S1', '8:05', 'Opening')");
        new DetailedScheduleTable().jinUpdate("INSERT INTO tbl_detailed_schedule VALUES ('2', 'S1', '8:30', 'Keynote')");
        // Started only after all rows are in place.
        activity = TestData.start();
    }

    String head(int position) {
        // Text of the header row at position in the header list.
        return ((TextView) TestData.row(activity, R.id.lv_bookmark_head, position).findViewById(R.id.tv_head)).getText().toString();
    }

    /**
     * The sessions listed under the header at position in the list.
     */
    ViewGroup sessionsUnder(int listId, int position) {
        return (ViewGroup) TestData.row(activity, listId, position).findViewById(R.id.ll_sessions);
    }

    /**
     * Opens the programme and taps the first session under its first start time.
     */
    void openFirstSession() {
        TestData.open(activity, R.id.menu_programme);
        // The first header is 08:00 AM on day 1, and the test expects its first session to be
        // session 1.
        sessionsUnder(R.id.lv_bookmark_head, 0).getChildAt(0).performClick();
        TestData.idle();
    }

    void back() {
        activity.findViewById(R.id.iv_back).performClick();
        TestData.idle();
    }

    /**
     * Opens the dialog behind control and fills whichever input it holds: an EditText takes notes
     * and a RatingBar takes rating, and the other argument is ignored. Then presses the positive
     * button.
     */
    AlertDialog tapAndSave(int control, String notes, float rating) {
        activity.findViewById(control).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View input = shadowOf(dialog).getView();
        if (input instanceof EditText) ((EditText) input).setText(notes);
        else ((RatingBar) input).setRating(rating);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestData.idle();
        return dialog;
    }

    @Test
    public void programmeGroupsTheDatesSessionsByStartTimeAndDayButtonsMovePages() {
        TestData.open(activity, R.id.menu_programme);
        // Day 1 has two distinct start times, so two header rows.
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_bookmark_head)).getAdapter().getCount());
        assertEquals("08:00 AM", head(0));
        assertEquals(2, sessionsUnder(R.id.lv_bookmark_head, 0).getChildCount());
        assertEquals(1, sessionsUnder(R.id.lv_bookmark_head, 1).getChildCount());

        activity.findViewById(R.id.btn_day_2).performClick();
        // Each day button sets its own page title: POST-GRADUATE for day 2, WORKSHOP for day 1.
        assertEquals("POST-GRADUATE", TestData.text(activity, R.id.tv_info_title));
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_bookmark_head)).getAdapter().getCount());
        assertEquals("01:00 PM", head(0));

        activity.findViewById(R.id.btn_day_1).performClick();
        assertEquals("WORKSHOP", TestData.text(activity, R.id.tv_info_title));
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_bookmark_head)).getAdapter().getCount());
        // Forward then back is expected to land on the same day-1 page.
        activity.findViewById(R.id.iv_forward).performClick();
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals("WORKSHOP", TestData.text(activity, R.id.tv_info_title));
    }

    @Test
    public void sessionOpensWithItsDetailedScheduleAndBackReturns() {
        openFirstSession();
        assertEquals("Lecture 1", TestData.text(activity, R.id.tv_programme_title));
        assertTrue(activity.findViewById(R.id.page).isShown());
        // Row 1 is the second schedule entry of S1, 8:30 Keynote.
        View schedule = TestData.row(activity, R.id.lv_detailed_schedule, 1);
        assertEquals("8:30", ((TextView) schedule.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("Keynote", ((TextView) schedule.findViewById(R.id.tv_detail)).getText().toString());

        // Back hides the session page and its back arrow and shows the header list again;
        // switching days afterwards still lists 08:00 AM first.
        back();
        assertFalse(activity.findViewById(R.id.page).isShown());
        assertTrue(activity.findViewById(R.id.lv_bookmark_head).isShown());
        assertFalse(activity.findViewById(R.id.iv_back).isShown());
        activity.findViewById(R.id.btn_day_2).performClick();
        activity.findViewById(R.id.btn_day_1).performClick();
        assertEquals("08:00 AM", head(0));
    }

    @Test
    public void bookmarkingShowsTheSessionOnBookmarksAndUnbookmarkingRemovesIt() {
        openFirstSession();
        activity.findViewById(R.id.bm).performClick();
        // The bookmark icon switches to drawable b after the tap.
        assertEquals(R.drawable.b, shadowOf(((ImageView) activity.findViewById(R.id.bm)).getDrawable()).getCreatedFromResId());

        TestData.open(activity, R.id.menu_bookmark);
        assertFalse(activity.findViewById(R.id.norec).isShown());
        // The first bookmark page groups by date, and a session opened from it shows that date in
        // long form as the page title.
        assertEquals("07/26/2018", head(0));
        sessionsUnder(R.id.lv_bookmark_head, 0).getChildAt(0).performClick();
        assertEquals("Lecture 1", TestData.text(activity, R.id.tv_programme_title));
        assertEquals("July 26, 2018", TestData.text(activity, R.id.tv_info_title));
        back();
        // Back restores the page title; forward steps through Date, Hall and Track, and on Track
        // the header is the session's track value "0".
        assertEquals("Sessions by Date", TestData.text(activity, R.id.tv_info_title));
        activity.findViewById(R.id.iv_forward).performClick();
        assertEquals("Sessions by Hall", TestData.text(activity, R.id.tv_info_title));
        activity.findViewById(R.id.iv_forward).performClick();
        assertEquals("Sessions by Track", TestData.text(activity, R.id.tv_info_title));
        assertEquals("0", head(0));
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals("Sessions by Hall", TestData.text(activity, R.id.tv_info_title));

        // On the Hall page, notes saved here are read back after reopening; then a second bm tap
        // unbookmarks, and the list is empty on return.
        sessionsUnder(R.id.lv_bookmark_head, 0).getChildAt(0).performClick();
        tapAndSave(R.id.write, "Seen on bookmarks", 0);
        back();
        sessionsUnder(R.id.lv_bookmark_head, 0).getChildAt(0).performClick();
        assertEquals("Seen on bookmarks", TestData.text(activity, R.id.notes));
        activity.findViewById(R.id.bm).performClick();
        back();
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_bookmark_head)).getAdapter().getCount());
        TestData.open(activity, R.id.menu_bookmark);
        // Reopening bookmarks with none saved shows the norec view, and the table agrees with a
        // count of 0.
        assertTrue(activity.findViewById(R.id.norec).isShown());
        assertEquals(0, new SessionTable().getBookmarkCount());
    }

    @Test
    public void notesAndRatingAreStoredAndShownWhenTheSessionIsReopened() {
        openFirstSession();
        tapAndSave(R.id.write, "Bring the handout", 0);
        tapAndSave(R.id.rate, null, 4);
        assertEquals("Bring the handout", TestData.text(activity, R.id.notes));
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0);

        back();
        // Reopening loads notes and rating again, so both survive leaving the page.
        sessionsUnder(R.id.lv_bookmark_head, 0).getChildAt(0).performClick();
        TestData.idle();
        assertEquals("Bring the handout", TestData.text(activity, R.id.notes));
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0);
        assertTrue(activity.findViewById(R.id.rating).isShown());
        ListView schedule = (ListView) activity.findViewById(R.id.lv_detailed_schedule);
        // Both schedule rows are laid out, and the list is at least as tall as the second row's
        // bottom, so that row is not cut off.
        assertEquals(2, schedule.getChildCount());
        assertTrue(schedule.getHeight() >= schedule.getChildAt(1).getBottom());
        // The rating is kept as pending for session 1.
        assertEquals("1", new SessionTable().getRate2()[0]);
    }

    @Test
    public void downloadOfAMissingAbstractSaysSo() {
        openFirstSession();
        activity.findViewById(R.id.download).performClick();
        // The file name is built from the session id; the expected text ends with a space.
        assertEquals("The file abstract_1.pdf does not exist! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activitiesListOpensDetailsAndBackReturns() {
        TestData.open(activity, R.id.menu_activities);
        // Activities for day 1 list three rows, day 2 one.
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_activity_head)).getAdapter().getCount());
        activity.findViewById(R.id.btn_day_2).performClick();
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_activity_head)).getAdapter().getCount());

        TestData.row(activity, R.id.lv_activity_head, 0).performClick();
        TestData.idle();
        assertEquals("Lecture 4", TestData.text(activity, R.id.tv_programme_title));
        assertEquals("POST-GRADUATE", TestData.text(activity, R.id.tv_info_title));
        // Speaker names are expected to be joined by " \n ".
        assertEquals("Dr. A \n Dr. B", TestData.text(activity, R.id.speaker));

        // Back keeps the day-2 list of one row rather than returning to day 1.
        activity.findViewById(R.id.iv_back).performClick();
        TestData.idle();
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_activity_head)).getAdapter().getCount());
    }
}
