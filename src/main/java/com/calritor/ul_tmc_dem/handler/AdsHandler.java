/*
 * Holds one ad's id, URL and name as strings, with a getter and a setter for each.
 */
package com.calritor.ul_tmc_dem.handler;

/**
 * One row of tbl_ads.
 */
public class AdsHandler {

    private String id;
    private String url;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
