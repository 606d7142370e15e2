/*
 * Groups a text array, a session handler and a title in one public-field object; the constructor
 * keeps the caller's array reference, so later edits to it show through.
 */
package com.calritor.ul_tmc_dem.utils;

import com.calritor.ul_tmc_dem.handler.SessionHandler;

public class InPageParams {
    public String[] text;
    public SessionHandler sessionHandler;
    public String title;

    public InPageParams(String[] text, SessionHandler sessionHandler, String title) {
        this.text = text;
        this.sessionHandler = sessionHandler;
        this.title = title;
    }
}
