package com.example.search;

/**
 * Constant ints are inlined into callers, so recompile callers after any edit.
 */
public final class ToolbarIds
{
    public static final int primaryId = 2131296342;
    public static final int secondaryId = 2131296336;
}
