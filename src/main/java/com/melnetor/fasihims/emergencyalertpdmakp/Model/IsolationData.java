/*
 * Holds one set of isolation figures for a district and a named camp on a date as a mutable bean:
 * the empty constructor creates it, setters fill it, and getters return exactly what was stored,
 * unchecked and unconverted.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Model;

public class IsolationData {
    /**
     * Until set, the id reads 0 and every text field reads null.
     */
    private int id = 0;
    private String district = null;
    private String name_quarantine_camp = null;
    private String date = null;
    /**
     * The patient counts are strings, so a caller doing arithmetic on them must parse them and
     * handle null or non-numeric text.
     */
    private String patient_entered = null;
    private String patient_discharge = null;
    private String patient_transferred_to_HD = null;

    public IsolationData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getName_quarantine_camp() {
        return name_quarantine_camp;
    }

    public void setName_quarantine_camp(String name_quarantine_camp) {
        this.name_quarantine_camp = name_quarantine_camp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPatient_entered() {
        return patient_entered;
    }

    public void setPatient_entered(String patient_entered) {
        this.patient_entered = patient_entered;
    }

    public String getPatient_discharge() {
        return patient_discharge;
    }

    public void setPatient_discharge(String patient_discharge) {
        this.patient_discharge = patient_discharge;
    }

    public String getPatient_transferred_to_HD() {
        return patient_transferred_to_HD;
    }

    public void setPatient_transferred_to_HD(String patient_transferred_to_HD) {
        this.patient_transferred_to_HD = patient_transferred_to_HD;
    }
}
