package com.calritor.ul_tmc_dem;

import com.calritor.ul_tmc_dem.model.Profile;

/**
 * Values the screens share while the app runs.
 */
public class Constants {

    /**
     * The abstract of the session opened most recently.
     */
    public static String url;

    /**
     * When true, Home hides its progress bar even before an event is stored.
     */
    public static boolean homeload;

    /**
     * The stored profile, loaded at start and set again when it is saved.
     */
    public static Profile c_Profile;
}
