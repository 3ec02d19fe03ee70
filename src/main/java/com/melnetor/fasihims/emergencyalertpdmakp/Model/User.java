/*
 * Holds one user account in seven text fields, each with a setter and a getter and no checks, so
 * any value, null included, is stored and returned unchanged.
 */
package com.melnetor.fasihims.emergencyalertpdmakp.Model;

/**
 * Mutable holder for one user account, all fields text.
 */
public class User {

    private String name;
    private String username;
    /**
     * Kept as given, with no hashing or masking in this class, and getPassword returns that same
     * text.
     */
    private String password;
    /**
     * Text, so a phone number's leading zero is kept, which an int field would drop.
     */
    private String contact_no;
    private String email;
    private String designation;
    private String district;

    public User() {

    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }
}
