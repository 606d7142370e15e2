/*
 * Hosts every screen of the app in one activity. onCreate gives EngineDatabase the application
 * context before any database object is made, loads the stored profile into Constants.c_Profile,
 * wires the menu entries and the two full views to onClick, and opens Home. Each menu entry builds
 * a fresh fragment and passes it to show, which hides the menu first and then replaces whatever
 * sits in sub_container. boolMenuState and the menu view's visibility stay in step only because
 * menuState is the one place that changes both.
 */
package com.calritor.ul_tmc_dem;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calritor.ul_tmc_dem.database.AppDb;
import com.calritor.ul_tmc_dem.database.ProfileTable;
import com.calritor.ul_tmc_dem.fragments.FragmentActivities;
import com.calritor.ul_tmc_dem.fragments.FragmentBookmark;
import com.calritor.ul_tmc_dem.fragments.FragmentEventInfo;
import com.calritor.ul_tmc_dem.fragments.FragmentHashtag;
import com.calritor.ul_tmc_dem.fragments.FragmentHome;
import com.calritor.ul_tmc_dem.fragments.FragmentInfo;
import com.calritor.ul_tmc_dem.fragments.FragmentProgramme;
import com.calritor.ul_tmc_dem.fragments.FragmentQRCode;
import com.calritor.ul_tmc_dem.framework.EngineDatabase;
import com.calritor.ul_tmc_dem.utils.UtilScreen;

/**
 * The app's one activity: a menu that opens each screen into sub_container, and the full views
 * llgen (index 0) and llloc (index 1) that show one image over everything until tapped.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    public LinearLayout llgen, llloc;
    /**
     * True while the menu is hidden.
     */
    public boolean boolMenuState = true;
    private View menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilScreen.screenSettings(this, true, false, false, false);
        setContentView(R.layout.activity_main);

        // Must run before new AppDb() and ProfileTable, since EngineDatabase hands this stored
        // context to SQLiteOpenHelper when it is constructed.
        EngineDatabase.setContext(getApplicationContext());
        // The object is not kept; it is built here, after setContext and before the profile is
        // read.
        new AppDb();
        // Read once at start; FragmentProfile replaces it on save, so later screens see the saved
        // values without another query.
        Constants.c_Profile = new ProfileTable().getProfile();

        menu = findViewById(R.id.menu);
        llgen = findViewById(R.id.llgen);
        llloc = findViewById(R.id.llloc);
        llgen.setOnClickListener(this);
        llloc.setOnClickListener(this);
        // Every id here needs a matching case in onClick, or a tap on it does nothing.
        int[] entries = {R.id.menu_button, R.id.menu_home, R.id.menu_event_info, R.id.menu_info, R.id.menu_programme,
                R.id.menu_activities, R.id.menu_bookmark, R.id.menu_hashtag, R.id.menu_qrcode};
        for (int entry : entries) {
            findViewById(entry).setOnClickListener(this);
        }
        // show also calls hideMenu, which does nothing here because boolMenuState starts as true.
        show(new FragmentHome(this));
    }

    @Override
    public void onClick(View v) {
        // llgen and llloc share a case, so a tap on either full view hides only that view.
        switch (v.getId()) {
            case R.id.menu_button: menuState(); break;
            case R.id.llgen:
            case R.id.llloc: v.setVisibility(View.GONE); break;
            case R.id.menu_home: show(new FragmentHome(this)); break;
            case R.id.menu_event_info: show(new FragmentEventInfo(this)); break;
            case R.id.menu_info: show(new FragmentInfo(this)); break;
            case R.id.menu_programme: show(new FragmentProgramme(this)); break;
            case R.id.menu_activities: show(new FragmentActivities(this)); break;
            case R.id.menu_bookmark: show(new FragmentBookmark()); break;
            case R.id.menu_hashtag: show(new FragmentHashtag()); break;
            case R.id.menu_qrcode: show(new FragmentQRCode()); break;
        }
    }

    private void show(Fragment fragment) {
        hideMenu();
        // replace drops whatever fragment is in sub_container, and with no addToBackStack the Back
        // key does not return to the previous screen.
        getFragmentManager().beginTransaction().replace(R.id.sub_container, fragment).commit();
    }

    /**
     * Opens the menu when it is hidden and hides it when it is open.
     */
    public void menuState() {
        // The flag flips first and the visibility follows it: true (hidden) gives GONE and false
        // gives VISIBLE. Starting from true, the first tap opens the menu.
        boolMenuState = !boolMenuState;
        menu.setVisibility(boolMenuState ? View.GONE : View.VISIBLE);
    }

    /**
     * Acts only when the menu is open; on a hidden menu it changes nothing, so show can call it
     * every time.
     */
    public void hideMenu() {
        if (!boolMenuState) {
            menuState();
        }
    }

    /**
     * Shows the image at uri in llgen (index 0) or llloc (index 1).
     */
    public void setFullView(int index, String uri) {
        // Any index other than 0 picks llloc, so both 1 and 5 land on llloc.
        LinearLayout view = index == 0 ? llgen : llloc;
        view.setVisibility(View.VISIBLE);
        // Loads into the view's first child, which must be an ImageView or the cast throws. The
        // application context ties the load to the app rather than to this activity.
        Glide.with(getApplicationContext())
                .load(Uri.parse(uri))
                .dontAnimate()
                .into((ImageView) view.getChildAt(0));
    }
}
