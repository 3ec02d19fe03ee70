/*
 * Holds one warning as a mutable bean: the empty constructor leaves the int fields at 0 and the
 * text fields at null, and paired setters and getters store and return each value as given,
 * without checks.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Model;

public class Warning {

    private int id;
    private String disaster_type;
    private String location;
    private String warning_level;
    /**
     * Date and time are separate unparsed strings, so ordering warnings chronologically requires
     * the caller to combine and parse both.
     */
    private String date;
    private String time;
    private String more_information;
    /**
     * The sync status is an int with no meaning defined here, reading 0 until set.
     */
    private int sync_status;

    public Warning() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getSync_status() {
        return sync_status;
    }

    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    public void setDisaster_type(String disaster_type) {
        this.disaster_type = disaster_type;
    }

    public String getDisaster_type() {
        return this.disaster_type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setWarning_level(String warning_level) {
        this.warning_level = warning_level;
    }

    public String getWarning_level() {
        return warning_level;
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

    public void setMore_information(String more_information) {
        this.more_information = more_information;
    }

    public String getMore_information() {
        return more_information;
    }
}
