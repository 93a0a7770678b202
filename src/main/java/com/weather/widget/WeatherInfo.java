/*
 * Holds one temperature text exactly as given; the constructor is package-private, so only this
 * package creates instances.
 */
package com.weather.widget;

/** The weather of one place, as the weather cache gives it. */
public final class WeatherInfo {
    private final String temperature;

    WeatherInfo(String temperature) {
        this.temperature = temperature;
    }

    /** The temperature with its unit, such as "21°C". */
    public String getTemperature() {
        return temperature;
    }
}
