/*
 * Two colour constants stored as fixed ints rather than as references into R.
 */
package com.example.search;

/**
 * Constant ints are inlined into callers, so recompile callers after any edit.
 */
public final class ColorIds
{
    public static final int rippleColor = 2131296342;
    public static final int statusBarColor = 2131296336;
}
