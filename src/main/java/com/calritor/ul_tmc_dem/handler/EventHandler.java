/*
 * Carries one event record in thirteen string fields, with plain getters and setters that check
 * nothing. Any field reads as null until its setter is called.
 */
package com.calritor.ul_tmc_dem.handler;

/**
 * One row of tbl_event.
 */
public class EventHandler {

    private String id;
    private String event_name;
    private String event_desc;
    private String location;
    private String address;
    /**
     * The event's start and end dates are kept as stored text and are never parsed or compared
     * here.
     */
    private String date_from;
    private String date_to;
    private String parking;
    private String hashtag;
    private String status;
    /**
     * The image reference is kept as text; nothing here checks its form.
     */
    private String event_image;
    private String venue;
    /**
     * Kept apart from venue; the two fields are set and read on their own.
     */
    private String venueguide;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_desc() {
        return event_desc;
    }

    public void setEvent_desc(String event_desc) {
        this.event_desc = event_desc;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate_from() {
        return date_from;
    }

    public void setDate_from(String date_from) {
        this.date_from = date_from;
    }

    public String getDate_to() {
        return date_to;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getHashtag() {
        return hashtag;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEvent_image() {
        return event_image;
    }

    public void setEvent_image(String event_image) {
        this.event_image = event_image;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getVenueguide() {
        return venueguide;
    }

    public void setVenueguide(String venueguide) {
        this.venueguide = venueguide;
    }
}
