package com.melnetor.fasihims.emergencyalertpdmakp;

/**
 * The report list for the "river_flow" reports.
 */
public class RiverFlowReportsScreen extends WeatherDailyReportsScreen {

    @Override
    protected String reportType() {
        return "river_flow";
    }
}
