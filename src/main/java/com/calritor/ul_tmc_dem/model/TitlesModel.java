/*
 * Holds one title's id, text and page. The page can be set but not read back, and TitleAdapter
 * uses the id to look up the names filed under the title.
 */
package com.calritor.ul_tmc_dem.model;

/**
 * One row of tbl_titles.
 */
public class TitlesModel {

    private String title_id;
    private String title_text;
    private String page;

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public String getTitle_text() {
        return title_text;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
