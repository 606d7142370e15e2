/*
 * Applies window flags and a requested orientation to an activity from boolean switches, and
 * reports whether the current configuration is portrait.
 */
package com.calritor.ul_tmc_dem.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

public class UtilScreen {

    public static void screenSettings(Activity activity, boolean notitle, boolean fullscreen, boolean keepscreen, boolean landscape){
        if(notitle) {
            // Android requires this request before the activity sets its content view; calling it
            // later throws.
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        if(fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if(keepscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Orientation is set on every call: true locks landscape, and false (below) allows either
        // portrait direction by sensor.
        if(landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if(!landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    public static boolean isPortrait(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Only an exact portrait value returns true; landscape and undefined orientations both
        // return false.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) return true; else return false;
    }
}
