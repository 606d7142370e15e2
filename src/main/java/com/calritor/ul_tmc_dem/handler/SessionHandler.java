/*
 * Carries one session in sixteen string fields and lets it travel through a Parcel. writeToParcel
 * writes the fields in one fixed order, and the private Parcel constructor reads them back in that
 * same order; CREATOR is how Android reaches that constructor. Adding, removing or reordering a
 * field means changing both lists together, or every later field is read into the wrong slot. The
 * accessors check nothing, and rate has a setter but no getter.
 */
package com.calritor.ul_tmc_dem.handler;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of tbl_session. Parcelable, so a session can be handed on in a Bundle.
 */
public class SessionHandler implements Parcelable {

    private String id;
    private String date;
    private String time_start;
    private String time_end;
    private String session_code;
    private String track;
    private String lecture;
    /**
     * Holds a room key that CustomAdapterHeadBM turns into a display name through
     * VenuesTable.getRoom.
     */
    private String room;
    private String state;
    private String notes;
    private String rate;
    private String dl_url;
    private String speaker;
    /**
     * Kept as a string; CustomAdapterHeadBM passes it on through String.valueOf.
     */
    private String related_session;
    private String detailed_schedule;
    private String e_id;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one;
     * instances made here are filled through the setters.
     */
    public SessionHandler() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, from id first to e_id last.
     */
    private SessionHandler(Parcel in) {
        id = in.readString();
        date = in.readString();
        time_start = in.readString();
        time_end = in.readString();
        session_code = in.readString();
        track = in.readString();
        lecture = in.readString();
        room = in.readString();
        state = in.readString();
        notes = in.readString();
        rate = in.readString();
        dl_url = in.readString();
        speaker = in.readString();
        related_session = in.readString();
        detailed_schedule = in.readString();
        e_id = in.readString();
    }

    /**
     * Android looks for a public static field with this exact name to rebuild the object from a
     * Parcel.
     */
    public static final Creator<SessionHandler> CREATOR = new Creator<SessionHandler>() {
        @Override
        public SessionHandler createFromParcel(Parcel in) {
            return new SessionHandler(in);
        }

        @Override
        public SessionHandler[] newArray(int size) {
            // Returns an array of nulls of the given size for the parcel code to fill.
            return new SessionHandler[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString both accept null, so an unset field comes back as null.
        dest.writeString(id);
        dest.writeString(date);
        dest.writeString(time_start);
        dest.writeString(time_end);
        dest.writeString(session_code);
        dest.writeString(track);
        dest.writeString(lecture);
        dest.writeString(room);
        dest.writeString(state);
        dest.writeString(notes);
        dest.writeString(rate);
        dest.writeString(dl_url);
        dest.writeString(speaker);
        dest.writeString(related_session);
        dest.writeString(detailed_schedule);
        dest.writeString(e_id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getSession_code() {
        return session_code;
    }

    public void setSession_code(String session_code) {
        this.session_code = session_code;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getLecture() {
        return lecture;
    }

    public void setLecture(String lecture) {
        this.lecture = lecture;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDl_url() {
        return dl_url;
    }

    public void setDl_url(String dl_url) {
        this.dl_url = dl_url;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getRelated_session() {
        return related_session;
    }

    public void setRelated_session(String related_session) {
        this.related_session = related_session;
    }

    public String getDetailed_schedule() {
        return detailed_schedule;
    }

    public void setDetailed_schedule(String detailed_schedule) {
        this.detailed_schedule = detailed_schedule;
    }

    public String getE_id() {
        return e_id;
    }

    public void setE_id(String e_id) {
        this.e_id = e_id;
    }
}
