/*
 * Holds one speaker record as a numeric id and four strings, with plain accessors that check
 * nothing.
 */
package com.calritor.ul_tmc_dem.model;

/**
 * One row of tbl_speakers.
 */
public class Speakers {

    /**
     * An int, so an unset id reads as 0, while the string fields read as null.
     */
    private int id;
    private String name;
    private String specialty;
    private String pic;
    private String details;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
