/*
 * Reads the country of the current default locale on every call, so it follows locale changes
 * without any caching.
 */
package com.weather.widget;

import java.util.Locale;

/** The user's country for the weather. */
public final class CountryHelper {
    private CountryHelper() {
    }

    /** The two-letter country of the user's locale, such as "US". */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
