/*
 * Holds one reported incident in thirteen fields, each reached through its own setter and getter
 * with no checks or conversions. The counts such as loses, injuries and houses_damaged, and the
 * date and time, are kept as text, while id and sync_status are the only int fields. Since nothing
 * is validated, a caller can set any value, including null text or a negative id, and reads back
 * exactly what it set.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Model;

/**
 * Mutable holder. A new instance has id and sync_status 0 and every text field null until set.
 */
public class Incident {

    /**
     * Starts at 0 on a new instance, so an id of 0 reads the same whether it was set to 0 or never
     * set.
     */
    private int id;
    private String disaster_type;
    private String location;
    private String date;
    private String time;
    /**
     * Text, so a sum over several incidents has to parse each value first and deal with text that
     * is not a number.
     */
    private String loses;
    private String injuries;
    private String houses_damaged;
    private String affected_road;
    private String alternate_road;
    private String more_information;
    private String report_issued;
    /**
     * An int that starts at 0; this class gives its values no meaning and only stores and returns
     * them.
     */
    private int sync_status;

    public Incident() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setDisaster_type(String disaster_type) {
        this.disaster_type = disaster_type;
    }

    public String getDisaster_type() {
        return disaster_type;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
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

    public void setLoses(String loses) {
        this.loses = loses;
    }

    public String getLoses() {
        return loses;
    }

    public void setInjuries(String injuries) {
        this.injuries = injuries;
    }

    public String getInjuries() {
        return injuries;
    }

    public void setHouses_damaged(String houses_damaged) {
        this.houses_damaged = houses_damaged;
    }

    public String getHouses_damaged() {
        return houses_damaged;
    }

    public void setAffected_road(String affected_road) {
        this.affected_road = affected_road;
    }

    public String getAffected_road() {
        return affected_road;
    }

    public void setAlternate_road(String alternate_road) {
        this.alternate_road = alternate_road;
    }

    public String getAlternate_road() {
        return alternate_road;
    }

    public void setMore_information(String more_information) {
        this.more_information = more_information;
    }

    public String getMore_information() {
        return more_information;
    }

    public void setReport_issued(String report_issued) {
        this.report_issued = report_issued;
    }

    public String getReport_issued() {
        return report_issued;
    }

    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    public int getSync_status() {
        return sync_status;
    }
}
