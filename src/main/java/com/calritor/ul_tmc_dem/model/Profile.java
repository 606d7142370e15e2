/*
 * Holds the eight profile fields as strings. Every field starts as "", so a new Profile can be put
 * straight into FragmentProfile's text fields without null text. The setters accept any value,
 * null included, so that holds only until a setter changes it.
 */
package com.calritor.ul_tmc_dem.model;

/**
 * The user's profile (tbl_profile). Every field starts as "", so an unset profile reads as empty.
 */
public class Profile {

    private String fn = "";
    private String mi = "";
    private String ln = "";
    private String email = "";
    private String phone = "";
    private String prc = "";
    private String designation = "";
    private String status = "";

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getMi() {
        return mi;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public String getLn() {
        return ln;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrc() {
        return prc;
    }

    public void setPrc(String prc) {
        this.prc = prc;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
