/*
 * Describes a district's quarantine capacity as a mutable bean: the empty constructor creates it,
 * setters fill it, and getters return the stored values unchanged.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Model;

public class QuarantineFacility {

    /**
     * Until set, the id reads 0 and each text field reads null.
     */
    private int id = 0;
    private String district = null;
    /**
     * The total, occupied and projected figures are strings with no numeric check, so comparing
     * occupied against total means parsing both first.
     */
    private String total_nos = null;
    private String no_of_occupied = null;
    private String projected_requirement = null;
    private String remarks = null;

    public QuarantineFacility() {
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

    public String getTotal_nos() {
        return total_nos;
    }

    public void setTotal_nos(String total_nos) {
        this.total_nos = total_nos;
    }

    public String getNo_of_occupied() {
        return no_of_occupied;
    }

    public void setNo_of_occupied(String no_of_occupied) {
        this.no_of_occupied = no_of_occupied;
    }

    public String getProjected_requirement() {
        return projected_requirement;
    }

    public void setProjected_requirement(String projected_requirement) {
        this.projected_requirement = projected_requirement;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
