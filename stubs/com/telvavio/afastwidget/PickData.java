// Stand-in for an entry of the recommended-apps offer list (see PickLoader).
package com.telvavio.afastwidget;

final class PickData {
    String iconUrl;
    String title;
    String description;
    String packageName;
    String url;
}
