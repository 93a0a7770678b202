/*
 * On each tick, which runs on the Timer's background thread, refreshes the weather widget. While
 * the launcher has no countryInfo yet, it also starts a country lookup request with code 103.
 */
package com.telvavio.launcher;

import com.weather.widget.CountryHelper;
import com.weather.widget.WeatherWidgetClient;

import android.preference.PreferenceManager;

import java.util.TimerTask;

final class WeatherCountryTimerTask extends TimerTask {
    final Launcher launcher;
    private final WeatherWidgetClient widgetClient;

    WeatherCountryTimerTask(Launcher launcher, WeatherWidgetClient widgetClient) {
        super();
        this.launcher = launcher;
        this.widgetClient = widgetClient;
    }

    public final void run() {
        widgetClient.update();
        // Once countryInfo is set, later ticks only update the widget.
        if (launcher.countryInfo == null) {
            // The country code from CountryHelper is appended to the base. When the preference is
            // unset, the country_url string resource serves as that base.
            String code = CountryHelper.getCountryCode();
            // the country server's address is the setting pref_country_url
            String url = PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_country_url",
                    launcher.getString(R.string.country_url)) + code;
            Launcher.startWeatherRequest(launcher, 103, url);
        }
    }
}
