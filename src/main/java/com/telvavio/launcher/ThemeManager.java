/*
 * Holds one shared ThemePrefs and fills its icon-name map lazily: the first getThemePrefs call
 * runs loadTheme on the theme path, and later calls return the same object. loadTheme prefers a
 * theme folder's appfilter.xml file and falls back to the theme package's appfilter xml resource.
 * It stores the resulting component-to-drawable map in the prefs. Any failure is printed and keeps
 * only the names read before it.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.midelor.theme.ThemePrefs;
import com.telvavio.launcher.util.FileUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the applied theme's icon names: the appfilter.xml of a theme folder, else the xml
 * resource "appfilter" of the theme package (items component="ComponentInfo{pkg/cls}" drawable="name").
 */
public final class ThemeManager {
    private static final ThemePrefs themePrefs = new ThemePrefs();
    private static boolean loaded;

    private ThemeManager() {
    }

    /** The applied theme's prefs and icon names, loaded on first use. */
    public static ThemePrefs getThemePrefs() {
        if (!loaded) {
            loadTheme(FileUtil.getThemePath());
        }
        return themePrefs;
    }

    public static void loadTheme(String path) {
        Context context = LauncherApplication.getAppContext();
        // The flag is set before loading, so a failed load is not retried on later getThemePrefs
        // calls.
        loaded = true;
        Map<String, String> names = new HashMap<String, String>();
        try {
            File appfilter = new File(path, "appfilter.xml");
            String themePackage = ThemePrefs.getThemePackage(context);
            // The folder file is used only when a theme folder is set and the file exists;
            // otherwise the installed theme package is tried.
            if (!TextUtils.isEmpty(ThemePrefs.getThemeFolder(context)) && appfilter.isFile()) {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new FileReader(appfilter));
                readIconNames(parser, names);
            } else if (!TextUtils.isEmpty(themePackage)) {
                // If the package is not installed, this throws; the catch below leaves the map
                // empty.
                Resources resources = context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY).getResources();
                int id = resources.getIdentifier("appfilter", "xml", themePackage);
                // getIdentifier returns 0 when the package has no such resource, so no names are
                // read.
                if (id > 0) {
                    readIconNames(resources.getXml(id), names);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is always replaced, even when empty, so a theme change drops the old names.
        themePrefs.setIconNames(names);
    }

    private static void readIconNames(XmlPullParser parser, Map<String, String> names) throws Exception {
        // Walks the whole document. An item missing either attribute is skipped, and for a
        // repeated component the later drawable wins.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                String component = parser.getAttributeValue(null, "component");
                String drawable = parser.getAttributeValue(null, "drawable");
                if (component != null && drawable != null) {
                    names.put(component, drawable);
                }
            }
        }
    }
}
