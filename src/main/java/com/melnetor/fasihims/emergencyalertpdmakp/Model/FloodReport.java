/*
 * Carries one river flow reading, with a setter and a getter for each of its seven fields and no
 * checks or conversions between them. A new instance holds null in every field until it is set.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Model;

/**
 * Mutable holder for one river flow reading; every field is text as entered.
 */
public class FloodReport {

    private String river_name;
    private String location;
    private String flow_status;
    /**
     * Kept as text, so nothing here checks the number or converts its unit; a reader that needs
     * arithmetic must parse it and handle text that is not a number.
     */
    private String discharge_cusecs;
    private String remarks;
    private String date;
    private String time;

    public FloodReport() {

    }

    public void setRiver_name(String river_name) {
        this.river_name = river_name;
    }

    public String getRiver_name() {
        return river_name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setFlow_status(String flow_status) {
        this.flow_status = flow_status;
    }

    public String getFlow_status() {
        return flow_status;
    }

    public void setDischarge_cusecs(String discharge_cusecs) {
        this.discharge_cusecs = discharge_cusecs;
    }

    public String getDischarge_cusecs() {
        return discharge_cusecs;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
