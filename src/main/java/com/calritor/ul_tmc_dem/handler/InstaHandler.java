package com.calritor.ul_tmc_dem.handler;

/**
 * An Instagram post, ordered by its creation time (see CustomComparator).
 */
public class InstaHandler {

    private String created_time;

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
