/*
 * Holds one detailed-schedule entry as four strings. The id, session code and time can only be
 * set, while the detail can be both set and read.
 */
package com.calritor.ul_tmc_dem.handler;

/**
 * One row of tbl_detailed_schedule.
 */
public class DetailedScheduleHandler {

    private String id;
    private String session_code;
    private String time;
    private String detail;

    public void setId(String id) {
        this.id = id;
    }

    public void setSession_code(String session_code) {
        this.session_code = session_code;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
