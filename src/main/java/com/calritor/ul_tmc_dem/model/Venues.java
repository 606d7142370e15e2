/*
 * Holds one venue record as an int id and four strings, with plain accessors that check nothing.
 */
package com.calritor.ul_tmc_dem.model;

/**
 * One row of tbl_venues.
 */
public class Venues {

    /**
     * Reads as 0 when unset, while the string fields read as null.
     */
    private int id;
    private String room;
    private String venue;
    private String activity;
    private String event_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }
}
