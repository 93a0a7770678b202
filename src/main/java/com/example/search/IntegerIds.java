/*
 * One int constant for the default hot word, stored as a fixed number.
 */
package com.example.search;

/**
 * Compile-time constants are copied where used, so rebuild dependents after a change.
 */
public final class IntegerIds
{
    public static final int defaultHotWord = 2131427334;
}
