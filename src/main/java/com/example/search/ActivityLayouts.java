package com.example.search;

/**
 * Compile-time constants are copied where used, so rebuild dependents after a change.
 */
public final class ActivityLayouts
{
    public static final int carouselHeaderId = 2131427334;
}
