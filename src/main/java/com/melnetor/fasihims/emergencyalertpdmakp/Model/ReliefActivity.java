/*
 * Carries one relief-distribution record as a mutable bean: counts of supplied items and camps, a
 * sync status, and text for the disaster, place, date, coverage and issued report. No constructor
 * is declared, so Java's default one creates it with every int at 0 and every String at null, and
 * setters then fill the fields one at a time. Getters return exactly what was set, and no setter
 * validates its argument, so negative counts or null text are stored as given.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Model;

public class ReliefActivity {

    private int id;
    /**
     * The sync status is a plain int whose values are not interpreted here; it starts at 0 like
     * the other ints, so a record whose status was not set reads 0.
     */
    private int sync_status;

    /**
     * Item quantities are ints, so each reads 0 both when none of that item was supplied and when
     * its setter was not called; the two cases cannot be told apart from the object.
     */
    private int food_packages;
    private int wheat_flours;
    private int pulses;
    private int tents;
    private int blankets;
    private int life_jackets;
    private int aqua_tablets;
    private int gas_cylinders;
    private int mats;
    private int mosquito_nets;
    private int water_coolers;
    private int buckets;
    private int pillows;
    private int quilts;
    private int kitchen_sets;
    private int other_items;

    /**
     * The camp count is kept apart from the item counts but shares their int default of 0.
     */
    private int camps;

    private String disaster;
    private String location;
    /**
     * The date is text in whatever format the caller passes; nothing here parses or checks it.
     */
    private String date;
    private String coverage;
    /**
     * Unlike the counts, the text fields default to null, so callers formatting them must handle
     * that case.
     */
    private String report_issued;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSync_status() {
        return sync_status;
    }

    public void setSync_status(int sync_status) {
        this.sync_status = sync_status;
    }

    public int getFood_packages() {
        return food_packages;
    }

    public void setFood_packages(int food_packages) {
        this.food_packages = food_packages;
    }

    public int getWheat_flours() {
        return wheat_flours;
    }

    public void setWheat_flours(int wheat_flours) {
        this.wheat_flours = wheat_flours;
    }

    public int getPulses() {
        return pulses;
    }

    public void setPulses(int pulses) {
        this.pulses = pulses;
    }

    public int getTents() {
        return tents;
    }

    public void setTents(int tents) {
        this.tents = tents;
    }

    public int getBlankets() {
        return blankets;
    }

    public void setBlankets(int blankets) {
        this.blankets = blankets;
    }

    public int getLife_jackets() {
        return life_jackets;
    }

    public void setLife_jackets(int life_jackets) {
        this.life_jackets = life_jackets;
    }

    public int getAqua_tablets() {
        return aqua_tablets;
    }

    public void setAqua_tablets(int aqua_tablets) {
        this.aqua_tablets = aqua_tablets;
    }

    public int getGas_cylinders() {
        return gas_cylinders;
    }

    public void setGas_cylinders(int gas_cylinders) {
        this.gas_cylinders = gas_cylinders;
    }

    public int getMats() {
        return mats;
    }

    public void setMats(int mats) {
        this.mats = mats;
    }

    public int getMosquito_nets() {
        return mosquito_nets;
    }

    public void setMosquito_nets(int mosquito_nets) {
        this.mosquito_nets = mosquito_nets;
    }

    public int getWater_coolers() {
        return water_coolers;
    }

    public void setWater_coolers(int water_coolers) {
        this.water_coolers = water_coolers;
    }

    public int getBuckets() {
        return buckets;
    }

    public void setBuckets(int buckets) {
        this.buckets = buckets;
    }

    public int getPillows() {
        return pillows;
    }

    public void setPillows(int pillows) {
        this.pillows = pillows;
    }

    public int getQuilts() {
        return quilts;
    }

    public void setQuilts(int quilts) {
        this.quilts = quilts;
    }

    public int getKitchen_sets() {
        return kitchen_sets;
    }

    public void setKitchen_sets(int kitchen_sets) {
        this.kitchen_sets = kitchen_sets;
    }

    public int getOther_items() {
        return other_items;
    }

    public void setOther_items(int other_items) {
        this.other_items = other_items;
    }

    public int getCamps() {
        return camps;
    }

    public void setCamps(int camps) {
        this.camps = camps;
    }

    public String getDisaster() {
        return disaster;
    }

    public void setDisaster(String disaster) {
        this.disaster = disaster;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public String getReport_issued() {
        return report_issued;
    }

    public void setReport_issued(String report_issued) {
        this.report_issued = report_issued;
    }

}
