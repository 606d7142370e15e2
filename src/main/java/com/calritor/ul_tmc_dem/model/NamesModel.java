/*
 * Holds three mutable strings, each starting as a lowercase default equal to its field name and
 * exposed through a getter and setter; setters accept any value, including null.
 */
package com.calritor.ul_tmc_dem.model;

public class NamesModel {

    String NAME_ID = "name_id";
    String NAME_TEXT = "name_text";
    String TITLE_ID = "title_id";

    public String getNAME_ID() {
        return NAME_ID;
    }

    public void setNAME_ID(String NAME_ID) {
        this.NAME_ID = NAME_ID;
    }

    public String getNAME_TEXT() {
        return NAME_TEXT;
    }

    public void setNAME_TEXT(String NAME_TEXT) {
        this.NAME_TEXT = NAME_TEXT;
    }

    public String getTITLE_ID() {
        return TITLE_ID;
    }

    public void setTITLE_ID(String TITLE_ID) {
        this.TITLE_ID = TITLE_ID;
    }

}
