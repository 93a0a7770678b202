/*
 * Reads back the raw weather answer that WeatherWidgetClient stores and turns it into a
 * WeatherInfo.
 */
package com.weather.widget;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the weather that the weather module cached (preferences file "weather", key weather_data). */
public final class WeatherCache {
    private WeatherCache() {
    }

    /** The cached answer of the last weather request, or null. */
    public static String loadWeatherData(Context context) {
        return context.getSharedPreferences("weather", Context.MODE_PRIVATE).getString("weather_data", null);
    }

    /** The weather of a cached answer, a JSON object with a "temperature" text; null without one. */
    public static WeatherInfo parseWeatherData(String data) {
        try {
            // A null input, text that is not JSON, or an object without temperature all give null;
            // {"temperature": "21°C"} gives a WeatherInfo holding 21°C.
            return data == null ? null : new WeatherInfo(new JSONObject(data).getString("temperature"));
        } catch (JSONException e) {
            return null;
        }
    }
}
