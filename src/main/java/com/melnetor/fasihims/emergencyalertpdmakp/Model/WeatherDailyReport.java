package com.melnetor.fasihims.emergencyalertpdmakp.Model;

/**
 * Mutable holder for the name of one published report.
 */
public class WeatherDailyReport {

    private String report_name;

    public WeatherDailyReport() {

    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public String getReport_name() {
        return report_name;
    }
}
