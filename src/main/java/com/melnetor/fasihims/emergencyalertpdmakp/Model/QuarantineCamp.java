/*
 * Holds one quarantine camp row in fifteen fields, all text except id, each set through its own
 * setter with no checks. Counts such as capacityOfCamps and numberOfIndividuals, and the facility
 * marks, stay text, so whoever reads them compares or parses them itself. A new instance has id 0
 * and every text field null until set.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Model;

/**
 * Mutable holder for one quarantine camp row of the daily situation report. The facility ticks
 * are kept as the text "true" or "false".
 */
public class QuarantineCamp {

    /**
     * Written only through setId; a new instance starts at 0.
     */
    private int id;
    private String division;
    private String district;
    private String typeOfFacility;
    private String address;
    /**
     * Text, so a reader that compares capacities without parsing gets text order, where "100"
     * comes before "50".
     */
    private String capacityOfCamps;
    private String statusInfo;
    /**
     * Kept apart from capacityOfCamps with no check between them, so it can hold a number larger
     * than the capacity.
     */
    private String numberOfIndividuals;
    /**
     * First of the six facility marks that run down to water, each meant to hold "true" or
     * "false"; since nothing is checked here, a reader that compares with "true" sees null or any
     * other text as not ticked.
     */
    private String beds;
    private String blankets;
    private String pillows;
    private String washroom;
    private String electricity;
    private String water;
    private String remarks;

    public QuarantineCamp() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDivision() {
        return division;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setTypeOfFacility(String typeOfFacility) {
        this.typeOfFacility = typeOfFacility;
    }

    public String getTypeOfFacility() {
        return typeOfFacility;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCapacityOfCamps(String capacityOfCamps) {
        this.capacityOfCamps = capacityOfCamps;
    }

    public String getCapacityOfCamps() {
        return capacityOfCamps;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setNumberOfIndividuals(String numberOfIndividuals) {
        this.numberOfIndividuals = numberOfIndividuals;
    }

    public String getNumberOfIndividuals() {
        return numberOfIndividuals;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public String getBeds() {
        return beds;
    }

    public void setBlankets(String blankets) {
        this.blankets = blankets;
    }

    public String getBlankets() {
        return blankets;
    }

    public void setPillows(String pillows) {
        this.pillows = pillows;
    }

    public String getPillows() {
        return pillows;
    }

    public void setWashroom(String washroom) {
        this.washroom = washroom;
    }

    public String getWashroom() {
        return washroom;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getWater() {
        return water;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }
}
