/*
 * Robolectric tests of the event-information, info, hashtag and QR-code screens, driven by clicks
 * on a started activity. Each test stores its rows, starts the activity, opens a screen from the
 * menu and pages with the forward and back arrows. The tests check titles, texts, image loads and
 * the view intents that get started. The QR test saves a profile through the form twice and
 * decodes the drawn code with ZXing to compare it with the fragment's qrText.
 */
package com.calritor.ul_tmc_dem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calritor.ul_tmc_dem.database.ProfileTable;
import com.calritor.ul_tmc_dem.database.TitlesTable;
import com.calritor.ul_tmc_dem.fragments.FragmentProfile;
import com.calritor.ul_tmc_dem.fragments.FragmentQRCode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    MainActivity activity;

    /**
     * Clicks, then runs pending main-thread work so the result is on screen before the next check.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        TestData.idle();
    }

    boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    String title() {
        return TestData.text(activity, R.id.tv_info_title);
    }

    /**
     * Waits up to thirty seconds for Glide to put an image into the view; the first decode in a
     * new JVM is slow.
     */
    boolean imageShows(int id) throws InterruptedException {
        ImageView view = (ImageView) activity.findViewById(id);
        // 300 tries of 100 ms make the thirty-second limit, and idling between sleeps lets the
        // loaded image reach the view.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            Thread.sleep(100);
            TestData.idle();
        }
        return view.getDrawable() != null;
    }

    String startedUri(int id) {
        click(id);
        // Takes the next intent the click started; it must be a view intent, and its data string
        // is returned.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void eventInfoPagesThroughTitlesAndOrganizersAndOpensImagesAndLinks() throws InterruptedException {
        TestData.insertEvent("1", "Annual Convention", "2018-07-26", "2018-07-27");
        new TitlesTable().jinUpdate("INSERT INTO tbl_titles VALUES ('t1', 'Chair', '1'), ('t2', 'Host', '2')");
        // Names go in through TitlesTable.jinUpdate, which runs the SQL it is given; t1 gets two
        // names and t2 one.
        new TitlesTable().jinUpdate("INSERT INTO tbl_names VALUES ('n1', 'Dr. Cruz', 't1'), ('n2', 'Dr. Reyes', 't1'), ('n3', 'City Hospital', 't2')");
        activity = TestData.start();
        TestData.open(activity, R.id.menu_event_info);
        assertEquals("1 Main St, Manila", TestData.text(activity, R.id.tv_location));
        assertEquals("Basement", TestData.text(activity, R.id.tv_parking));
        assertTrue(imageShows(R.id.img_event_poster));

        click(R.id.iv_forward);
        assertEquals("TMC DEM", title());
        // Fetching row 0 makes the list lay it out, so text1 and text2 below are found in it.
        TestData.row(activity, R.id.lv_names, 0);
        assertEquals("Chair", TestData.text(activity, android.R.id.text1));
        // Names under one title are joined by newlines.
        assertEquals("Dr. Cruz\nDr. Reyes", TestData.text(activity, android.R.id.text2));
        click(R.id.iv_forward);
        assertEquals("ORGANIZERS", title());
        // ORGANIZERS is the last page, so the forward arrow is hidden.
        assertFalse(shown(R.id.iv_forward));
        TestData.row(activity, R.id.lv_names, 0);
        assertEquals("City Hospital", TestData.text(activity, android.R.id.text2));
        click(R.id.iv_back);
        assertEquals("TMC DEM", title());
        click(R.id.iv_back);
        assertEquals("EVENT INFORMATION", title());
        assertTrue(shown(R.id.sv_event_info));

        // Tapping either image shows the full-size view llgen, and tapping llgen hides it.
        click(R.id.img_event_poster);
        assertTrue(shown(R.id.llgen));
        click(R.id.llgen);
        assertFalse(shown(R.id.llgen));
        click(R.id.img_event_location);
        assertTrue(shown(R.id.llgen));

        assertEquals("https://drive.google.com/folderview?id=EXAMPLE_FOLDER_ID_1", startedUri(R.id.pdf_link));
        assertEquals("https://www.instagram.com/exampleevent/", startedUri(R.id.social_insta));
        // After the activity is recreated, the home page still shows the current event.
        activity = TestData.recreate();
        assertEquals("Annual Convention", TestData.text(activity, R.id.homeEvent));
    }

    @Test
    public void infoPagesThroughLocationAndEventGuideAndOpensFullViews() {
        TestData.insertEvent("1", "Annual Convention", "2018-07-26", "2018-07-27");
        activity = TestData.start();
        TestData.open(activity, R.id.menu_info);
        assertEquals("Event : Annual Convention", TestData.text(activity, R.id.event));
        // The date line uses the same-month range form.
        assertEquals("Date : July 26 - 27, 2018", TestData.text(activity, R.id.desc));
        assertEquals("Venue : Grand Hall", TestData.text(activity, R.id.p11));

        click(R.id.gen_info);
        assertTrue(shown(R.id.llgen));
        click(R.id.llgen);

        click(R.id.iv_forward);
        assertEquals("Location", title());
        assertEquals("Parking Options : Basement", TestData.text(activity, R.id.parkingops));
        click(R.id.loc);
        assertTrue(shown(R.id.llloc));
        click(R.id.llloc);

        click(R.id.iv_forward);
        assertEquals("Event Guide", title());
        // The venue guide lists two entries.
        assertEquals(2, ((ListView) activity.findViewById(R.id.venueGuide)).getAdapter().getCount());
        click(R.id.iv_back);
        assertEquals("Location", title());
        assertTrue(shown(R.id.llt_location));
        click(R.id.iv_back);
        assertEquals("General Information", title());
        assertTrue(shown(R.id.llt_general_info));
        activity = TestData.recreate();
        assertEquals("Annual Convention", TestData.text(activity, R.id.homeEvent));
    }

    @Test
    public void hashtagForwardShowsInstagramAndBackReturnsToTwitter() {
        activity = TestData.start();
        TestData.open(activity, R.id.menu_hashtag);
        click(R.id.iv_forward);
        assertEquals("Instagram Posts", title());
        assertTrue(shown(R.id.llt_instagram));
        assertFalse(shown(R.id.iv_forward));
        click(R.id.iv_back);
        assertEquals("Twitter Posts", title());
        assertTrue(shown(R.id.llt_twitter));
        assertFalse(shown(R.id.llt_instagram));
    }

    void saveProfile(int manage, String fn) {
        click(manage);
        // The profile form opens in sub_container.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.sub_container) instanceof FragmentProfile);
        ((EditText) activity.findViewById(R.id.profile_fn)).setText(fn);
        ((EditText) activity.findViewById(R.id.profile_mi)).setText("B");
        ((EditText) activity.findViewById(R.id.profile_ln)).setText("Cruz");
        ((EditText) activity.findViewById(R.id.profile_prc)).setText("123");
        ((EditText) activity.findViewById(R.id.profile_designation)).setText("MD");
        ((EditText) activity.findViewById(R.id.profile_status)).setText("Others");
        click(R.id.profile_save);
    }

    @Test
    public void qrCodeShowsTheSavedProfile() throws Exception {
        activity = TestData.start();
        TestData.open(activity, R.id.menu_qrcode);
        assertTrue(shown(R.id.txt_manage_profile2));
        // The first save starts from the link shown while no profile exists, the second from the
        // other link. Both use PRC 123, so one row remains, holding the second name.
        saveProfile(R.id.txt_manage_profile2, "Ana");
        saveProfile(R.id.txt_manage_profile, "Anna");

        FragmentQRCode qr = (FragmentQRCode) activity.getFragmentManager().findFragmentById(R.id.sub_container);
        // The name line is first name, middle initial, a double space, last name, then the
        // designation.
        assertEquals("Anna B  Cruz, MD", TestData.text(activity, R.id.et_name));
        assertEquals("PRC # 123", TestData.text(activity, R.id.et_prc_number));
        assertEquals("Anna", Constants.c_Profile.getFn());
        assertEquals("Anna", new ProfileTable().getProfile().getFn());
        assertEquals(1, new ProfileTable().rawQuery("SELECT * FROM tbl_profile", null).getCount());

        // Reads back the bitmap shown in img_qrcode and decodes it with ZXing; the decoded text
        // must equal qrText and start with the saved names.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(qr.qrText, decoded);
        assertTrue(decoded.startsWith("{f:\"Anna\",m:\"B\",l:\"Cruz\""));
    }
}
