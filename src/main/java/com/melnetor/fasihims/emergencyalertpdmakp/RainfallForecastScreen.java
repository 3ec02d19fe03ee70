package com.melnetor.fasihims.emergencyalertpdmakp;

/**
 * The report list for the "rainfall" reports.
 */
public class RainfallForecastScreen extends WeatherDailyReportsScreen {

    @Override
    protected String reportType() {
        return "rainfall";
    }
}
