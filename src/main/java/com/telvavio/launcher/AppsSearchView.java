package com.telvavio.launcher;

/**
 * The app search list of the list drawer.
 */
public class AppsSearchView {
    /** Set when the installed apps changed, so the list is built again. */
    public static boolean appsDirty;
}
