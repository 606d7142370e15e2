package com.calritor.ul_tmc_dem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.calritor.ul_tmc_dem.database.AppDb;
import com.calritor.ul_tmc_dem.database.EventTable;
import com.calritor.ul_tmc_dem.database.SessionTable;
import com.calritor.ul_tmc_dem.framework.EngineDatabase;
import com.calritor.ul_tmc_dem.handler.EventHandler;
import com.calritor.ul_tmc_dem.handler.SessionHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * Rows put in through the tables' own calls, and the taps a user makes.
 */
public class TestData {

    public static void openDatabase() {
        EngineDatabase.setContext(RuntimeEnvironment.getApplication());
        new AppDb();
    }

    /**
     * Opens the app's database and stores one event through the table's own call.
     */
    public static void insertEvent(String id, String name, String from, String to) {
        openDatabase();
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

    static ActivityController<MainActivity> controller;

    public static MainActivity start() {
        forgetUnfinishedImageLoads();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Rotates the device: the activity, and the screen it shows, are made again.
     */
    public static MainActivity recreate() {
        MainActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Glide outlives a test, but Robolectric drops the main-thread messages that end the loads a
     * test leaves running, so a later load of the same image would wait on them for ever.
     */
    static void forgetUnfinishedImageLoads() {
        try {
            Field engine = Glide.class.getDeclaredField("engine");
            engine.setAccessible(true);
            Field jobs = Engine.class.getDeclaredField("jobs");
            jobs.setAccessible(true);
            ((Map<?, ?>) jobs.get(engine.get(Glide.get(RuntimeEnvironment.getApplication())))).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps a menu entry, the way a user does: open the menu, then the entry.
     */
    public static Fragment open(MainActivity activity, int entry) {
        activity.findViewById(R.id.menu_button).performClick();
        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.sub_container);
    }

    public static SessionHandler session(String id, String date, String start, String code, String track, String room) {
        SessionHandler s = new SessionHandler();
        s.setId(id);
        s.setDate(date);
        s.setTime_start(start);
        s.setTime_end("end");
        s.setSession_code(code);
        s.setTrack(track);
        s.setLecture("Lecture " + id);
        s.setRoom(room);
        s.setDl_url("abstract_" + id);
        s.setSpeaker("Dr. A & Dr. B");
        s.setRelated_session("About " + id);
        s.setE_id("1");
        return s;
    }

    public static void insertSession(String id, String date, String start, String code, String track, String room) {
        new SessionTable().insertBookmark(session(id, date, start, code, track, room));
    }

    /**
     * Runs what the main looper has due within the next second.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lays out a list and returns its row at position, as the screen shows it.
     */
    public static View row(Activity activity, int listId, int position) {
        ViewGroup list = (ViewGroup) activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }
}
