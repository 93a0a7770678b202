/*
 * Checks each answer by parsing it with WeatherCache before storing it, so this client stores only
 * answers that parse, and it stores them raw.
 */
package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.example.search.util.NetworkLoader;
import com.telvavio.launcher.R;

/**
 * Fetches the weather of the user's country from the weather server (setting pref_weather_url), keeps
 * it where WeatherCache reads it and tells the launcher (ACTION_WEATHER_AUTO_UPDATE).
 */
public final class WeatherWidgetClient {
    private final Context context;

    public WeatherWidgetClient(Context context) {
        // The application context is kept, so a passed activity is not held.
        this.context = context.getApplicationContext();
    }

    /** Blocks while it fetches; an answer without a temperature leaves the cache as it was. */
    public void update() {
        // The stored URL setting wins over the built-in default; for a US locale the query ends in
        // ?country=US.
        String url = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_weather_url",
                context.getString(R.string.weather_url)) + "?country=" + CountryHelper.getCountryCode();
        String answer = NetworkLoader.fetch(url);
        if (WeatherCache.parseWeatherData(answer) == null) {
            return;
        }
        // commit writes before returning, so receivers of the broadcast below read the new answer.
        context.getSharedPreferences("weather", Context.MODE_PRIVATE).edit().putString("weather_data", answer).commit();
        // setPackage keeps the broadcast inside this app.
        context.sendBroadcast(new Intent("com.cmnlauncher.ACTION_WEATHER_AUTO_UPDATE").setPackage(context.getPackageName()));
    }
}
