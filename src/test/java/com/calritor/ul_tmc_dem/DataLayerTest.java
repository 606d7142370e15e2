/*
 * Robolectric tests of the SQLite table classes, run against the database that
 * TestData.openDatabase prepares before each test. Each test writes rows through TestData helpers
 * or the tables' own insert methods, then checks what the read methods return. The checks cover
 * insert results (1 for a new id, 0 for a duplicate), ordering, filtering to the current event and
 * the defaults of an empty table. Session lists are reduced to ids or start times and compared as
 * strings such as "[1, 3]".
 */
package com.calritor.ul_tmc_dem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calritor.ul_tmc_dem.database.AdsTable;
import com.calritor.ul_tmc_dem.database.DetailedScheduleTable;
import com.calritor.ul_tmc_dem.database.EventTable;
import com.calritor.ul_tmc_dem.database.NamesTable;
import com.calritor.ul_tmc_dem.database.ProfileTable;
import com.calritor.ul_tmc_dem.database.SessionTable;
import com.calritor.ul_tmc_dem.database.SpeakersTable;
import com.calritor.ul_tmc_dem.database.TitlesTable;
import com.calritor.ul_tmc_dem.database.VenuesTable;
import com.calritor.ul_tmc_dem.handler.AdsHandler;
import com.calritor.ul_tmc_dem.handler.EventHandler;
import com.calritor.ul_tmc_dem.handler.SessionHandler;
import com.calritor.ul_tmc_dem.model.Profile;
import com.calritor.ul_tmc_dem.model.Speakers;
import com.calritor.ul_tmc_dem.model.Venues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Reassigned in setUp, so each test gets its own table object.
     */
    SessionTable sessions;

    @Before
    public void setUp() {
        TestData.openDatabase();
        sessions = new SessionTable();
    }

    /**
     * Maps sessions to their ids in list order, so a whole result can be checked in one assertion
     * against a string like "[1, 3]".
     */
    static ArrayList<String> ids(ArrayList<SessionHandler> list) {
        ArrayList<String> ids = new ArrayList<String>();
        for (SessionHandler s : list) ids.add(s.getId());
        return ids;
    }

    /**
     * Same as ids but with start times, for checking the order of headers.
     */
    static ArrayList<String> starts(ArrayList<SessionHandler> list) {
        ArrayList<String> starts = new ArrayList<String>();
        for (SessionHandler s : list) starts.add(s.getTime_start());
        return starts;
    }

    @Test
    public void insertBookmarkAddsASessionOnce() {
        // A second insert with an existing id returns 0 and leaves the first row as it was, so the
        // date stays 07/26/2018, not 07/27/2018; getID reports 1 for the stored id.
        assertEquals(1, sessions.insertBookmark(TestData.session("7", "07/26/2018", "08:00 AM", "S7", "0", "1")));
        assertEquals(0, sessions.insertBookmark(TestData.session("7", "07/27/2018", "09:00 AM", "S7", "0", "1")));
        assertEquals(1, sessions.getID("7"));
        assertEquals("07/26/2018", sessions.getAllSession().get(0).getDate());
        assertEquals("0", sessions.getAllSession().get(0).getState());
    }

    @Test
    public void refreshKeepsRewrittenSessionsWithTheirStateNotesAndRateAndRemovesTheRest() {
        TestData.insertSession("1", "07/26/2018", "08:00 AM", "S1", "0", "1");
        TestData.insertSession("2", "07/26/2018", "09:00 AM", "S2", "0", "1");
        sessions.updateBM("1", "1");
        sessions.updateNotes("1", "kept");
        sessions.updateRate("1", "5", "0");

        // Mirrors a data refresh: updateSession first, then each downloaded session is inserted,
        // or rewritten with updateID when insertBookmark returns 0 because the id exists.
        // deleteSession last is expected to drop session 2, which was not rewritten, and keep the
        // new session 3.
        sessions.updateSession();
        SessionHandler changed = TestData.session("1", "07/27/2018", "10:00 AM", "S1", "1", "2");
        if (sessions.insertBookmark(changed) == 0) sessions.updateID(changed);
        sessions.insertBookmark(TestData.session("3", "07/27/2018", "11:00 AM", "S3", "1", "2"));
        sessions.deleteSession();

        ArrayList<SessionHandler> all = sessions.getAllSession();
        assertEquals("[1, 3]", ids(all).toString());
        // Session 1 takes its new date yet keeps the bookmark state, notes and rating set before
        // the refresh.
        assertEquals("07/27/2018", all.get(0).getDate());
        assertEquals("1", all.get(0).getState());
        assertEquals("kept", all.get(0).getNotes());
        assertEquals(5f, sessions.getRate("1"), 0);
    }

    @Test
    public void sessionReadsKeepToTheCurrentEvent() {
        // Event 1 ends earliest, so it is the current event; session 3 is tied to event 2 through
        // setE_id.
        TestData.insertEvent("1", "Current", "2018-07-26", "2018-07-27");
        TestData.insertEvent("2", "Later", "2019-07-26", "2019-07-27");
        TestData.insertSession("1", "07/26/2018", "08:00 AM", "S1", "0", "1");
        TestData.insertSession("2", "07/27/2018", "08:00 AM", "S2", "1", "1");
        SessionHandler other = TestData.session("3", "07/26/2018", "08:00 AM", "S3", "0", "1");
        other.setE_id("2");
        sessions.insertBookmark(other);
        // Sessions 1 to 3 are bookmarked, then 2 is unbookmarked, leaving 1 as the only bookmarked
        // session of the current event.
        for (String id : new String[]{"1", "2", "3"}) sessions.updateBM(id, "1");
        sessions.updateBM("2", "0");

        assertEquals("[1]", ids(sessions.getBookmarkList("date", "07/26/2018", "ignored")).toString());
        // Bookmarks by track: session 1 is found under track value "0" and nothing under "1".
        assertEquals("[1]", ids(sessions.getBookmarkListBM("track", "0")).toString());
        assertEquals("[]", ids(sessions.getBookmarkListBM("track", "1")).toString());
        assertEquals("[1]", ids(sessions.getBookmarkALLBM()).toString());
        assertEquals(1, sessions.getBookmarkCount());
        // Programme counts cover sessions 1 and 2 over two dates; session 3, of the other event,
        // is left out.
        assertEquals(2, sessions.getProgrammeCount());
        assertEquals(2, sessions.getProgrammeListDateCount());
        assertEquals("07/26/2018", sessions.getProgrammeListDate(0));
        assertEquals("07/27/2018", sessions.getProgrammeListDate(1));
        // Activities for a date are expected to include session 3 although it belongs to event 2,
        // and getRelated for S3 is expected to return an entry whose id is "jinde".
        assertEquals("[1, 3]", ids(sessions.getActivities("07/26/2018")).toString());
        assertEquals("1", sessions.getRelated("S1").getId());
        assertEquals("jinde", sessions.getRelated("S3").getId());
    }

    @Test
    public void programmeHeadersRunFromTwelveAmThroughAmAndTwelvePmToPmWithOneHeaderPerStart() {
        TestData.insertEvent("1", "Current", "2018-07-26", "2018-07-27");
        // Starts are inserted out of order, with 08:00 AM twice. The expected headers list each
        // start once, with 12:30 AM first and 12:15 PM before 01:00 PM, so the 12 o'clock hour
        // counts as the earliest of its half-day. Session 9, on the next day, adds no header.
        String[] starts = {"01:00 PM", "12:15 PM", "08:00 AM", "12:30 AM", "08:00 AM"};
        for (int i = 0; i < starts.length; i++) TestData.insertSession(String.valueOf(i), "07/26/2018", starts[i], "S" + i, "0", "1");
        TestData.insertSession("9", "07/27/2018", "07:00 AM", "S9", "0", "1");

        assertEquals("[12:30 AM, 08:00 AM, 12:15 PM, 01:00 PM]", starts(sessions.getProgrammeListHeader("07/26/2018")).toString());
        // Both 08:00 AM sessions, ids 2 and 4 by loop index, come back in insertion order.
        assertEquals("[2, 4]", ids(sessions.getProgrammeList("08:00 AM", "07/26/2018")).toString());
    }

    @Test
    public void rateNotesAndEmail() {
        TestData.insertSession("1", "07/26/2018", "08:00 AM", "S1", "0", "1");
        // An unrated session and an unknown id both read as 0, and getRate2 returns null while no
        // rating is pending.
        assertEquals(0f, sessions.getRate("1"), 0);
        assertNull(sessions.getRate2());
        // A third argument of "0" leaves the rating pending, so getRate2 yields {session id,
        // rating}; "1" marks it sent and getRate2 is null again.
        sessions.updateRate("1", "4", "0");
        assertEquals(4f, sessions.getRate("1"), 0);
        assertArrayEquals(new String[]{"1", "4"}, sessions.getRate2());
        sessions.updateRate("1", "4", "1");
        assertNull("a sent rating is no longer pending", sessions.getRate2());
        assertEquals(0f, sessions.getRate("absent"), 0);

        sessions.updateNotes("1", "See slides");
        assertEquals("See slides", sessions.getAllSession().get(0).getNotes());

        assertEquals("", sessions.getEmail());
        // The apostrophe checks that the email is stored and read back intact.
        sessions.updateEmail("o'neil@example.com");
        assertEquals("o'neil@example.com", sessions.getEmail());
    }

    /**
     * Builds an event with only id, name and end date, the fields these tests compare.
     */
    static EventHandler event(String id, String name, String to) {
        EventHandler e = new EventHandler();
        e.setId(id);
        e.setEvent_name(name);
        e.setDate_to(to);
        return e;
    }

    @Test
    public void events() {
        EventTable events = new EventTable();
        // An empty table gives an event with empty strings rather than null.
        EventHandler empty = events.getCurrentEvent();
        assertEquals("", empty.getId());
        assertEquals("", empty.getEvent_name());
        assertEquals("", events.getCurrentEventNew().getVenueguide());

        assertEquals(1, events.insertEvent(event("1", "Later", "2019-01-02")));
        assertEquals(0, events.insertEvent(event("1", "Again", "2017-01-02")));
        assertEquals(1, events.insertEvent(event("2", "Sooner", "2018-01-02")));
        // The current event is the one ending first: Sooner (2018) beats Later (2019), since the
        // rejected duplicate "Again" stored no 2017 date. After event 1 is moved to 2017, it
        // becomes current.
        assertEquals("Sooner", events.getCurrentEvent().getEvent_name());
        assertEquals("2", events.getCurrentEventNew().getId());

        events.updateEvent(event("1", "Earliest", "2017-05-05"));
        assertEquals("Earliest", events.getCurrentEvent().getEvent_name());
        assertEquals(2, events.getAllEvent().size());
        // getID is 1 for a stored id and 0 for an unknown one.
        assertEquals(1, events.getID("2"));
        assertEquals(0, events.getID("3"));

        events.deleteEvent();
        assertEquals(0, events.getAllEvent().size());
    }

    static AdsHandler ad(String id, String url, String name) {
        AdsHandler a = new AdsHandler();
        a.setId(id);
        a.setUrl(url);
        a.setName(name);
        return a;
    }

    @Test
    public void ads() {
        AdsTable ads = new AdsTable();
        // With no ads, the names come back as one empty string, not as an empty array.
        assertArrayEquals(new String[]{""}, ads.getAdsNames());
        assertEquals(1, ads.insertAds(ad("1", "a?x=1&y=2", "First")));
        assertEquals(0, ads.insertAds(ad("1", "b", "Again")));
        assertEquals(1, ads.insertAds(ad("2", "b", "Second")));

        assertEquals(2, ads.getCount());
        assertEquals("First", ads.getAds().get(0).getName());
        assertArrayEquals(new String[]{"First", "Second"}, ads.getAdsNames());
        // Three URIs come from two ads: the first url, which holds "&", is expected as two
        // entries, then "b" from the second ad, because the duplicate "Again" was rejected.
        assertArrayEquals(new String[]{"a?x=1", "y=2", "b"}, ads.getAdsURI());
        ads.deleteAds();
        assertEquals(0, ads.getCount());
    }

    static Profile profile(String fn, String prc) {
        Profile p = new Profile();
        p.setFn(fn);
        p.setPrc(prc);
        return p;
    }

    @Test
    public void profileIsUpdatedByPrcNumberElseInserted() {
        ProfileTable profiles = new ProfileTable();
        assertEquals("", profiles.getProfile().getFn());
        // The PRC number carries an apostrophe. Saving twice with the same number updates the one
        // row, while insertProfile below adds a second row and getProfile then reads the newer
        // one.
        profiles.updateProfile(profile("Ana", "1'2"));
        profiles.updateProfile(profile("Anna", "1'2"));
        assertEquals(1, profiles.rawQuery("SELECT * FROM tbl_profile", null).getCount());
        assertEquals("Anna", profiles.getProfile().getFn());

        profiles.insertProfile(profile("Ben", "1'2"));
        assertEquals(2, profiles.rawQuery("SELECT * FROM tbl_profile", null).getCount());
        assertEquals("Ben", profiles.getProfile().getFn());
        // Deleting with null is expected to remove every profile, leaving the empty default.
        profiles.deleteProfile(null);
        assertEquals("", profiles.getProfile().getFn());
    }

    @Test
    public void speakersAndVenues() {
        SpeakersTable speakers = new SpeakersTable();
        Speakers s = new Speakers();
        s.setName("Dr. Cruz");
        speakers.insertProfile(s);
        // Reads the speaker back to get the id the table assigned, so updateProfile can find the
        // row.
        s = speakers.getOrganizers().get(0);
        s.setSpecialty("Cardiology");
        speakers.updateProfile(s);
        // Updating with id 99, which has no row, is expected to add a second organizer rather than
        // change the first.
        s.setId(99);
        speakers.updateProfile(s);
        assertEquals(2, speakers.getOrganizers().size());
        assertEquals("Cardiology", speakers.getOrganizers().get(0).getSpecialty());
        // Deleting the object now holding id 99 is expected to leave no organizers at all.
        speakers.deleteProfile(s);
        assertEquals(0, speakers.getOrganizers().size());

        VenuesTable venues = new VenuesTable();
        Venues v = new Venues();
        v.setRoom("Hall A");
        v.setEvent_id("1");
        venues.insertVenue(v);
        // Read back by event id to learn the assigned id; getRoom takes that id as a string.
        v = venues.getVenues("1").get(0);
        assertEquals("Hall A", venues.getRoom(String.valueOf(v.getId())));
        v.setRoom("Hall B");
        venues.updateProfile(v);
        assertEquals("Hall B", venues.getRoom(String.valueOf(v.getId())));
        // An unknown venue id gives an empty room, and another event's id gives an empty list.
        assertEquals("", venues.getRoom("404"));
        assertEquals(0, venues.getVenues("2").size());
        venues.deleteProfile(v);
        assertEquals(0, venues.getVenues("1").size());
    }

    @Test
    public void titlesNamesAndDetailedScheduleReads() {
        // jinUpdate runs raw SQL, here multi-row inserts; titles link to names by title id, and
        // schedule rows link to sessions by session code.
        new TitlesTable().jinUpdate("INSERT INTO tbl_titles VALUES ('t1', 'Chair', '1'), ('t2', 'Host', '2')");
        new NamesTable().jinUpdate("INSERT INTO tbl_names VALUES ('n1', 'Dr. Cruz', 't1'), ('n2', 'Dr. Reyes', 't2')");
        new DetailedScheduleTable().jinUpdate("INSERT INTO tbl_detailed_schedule VALUES ('1', 'S1', '8:05', 'Opening'), ('2', 'S2', '9:00', 'Talk')");

        // getTitles filters on the third column value, names on the title id and schedule rows on
        // the session code; keys that match nothing give empty lists.
        assertEquals("Host", new TitlesTable().getTitles("2").get(0).getTitle_text());
        assertEquals(0, new TitlesTable().getTitles("3").size());
        assertEquals("Dr. Cruz", new NamesTable().getNames("t1").get(0).getNAME_TEXT());
        assertArrayEquals(new String[]{"8:05", "Opening"}, new DetailedScheduleTable().getTimeAndDetail("S1").get(0));
        assertEquals("Talk", new DetailedScheduleTable().getDetailedSchedule("S2").get(0).getDetail());
        assertEquals(0, new DetailedScheduleTable().getDetailedSchedule("S3").size());
    }
}
