/*
 * Keeps the temperature unit in a static field that any code in the process can change; nothing
 * here saves it.
 */
package com.weather.widget;

/** The weather module's settings. */
public final class WeatherPrefs {
    /** "c" for Celsius, "f" for Fahrenheit. */
    public static String temperatureUnit = "c";

    private WeatherPrefs() {
    }
}
