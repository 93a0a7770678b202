package com.example.search;

/**
 * Four distinct constant ints whose values callers copy at compile time.
 */
public final class ItemLayouts
{
    public static final int itemLayoutA = 2131558446;
    public static final int itemLayoutB = 2131558432;
    public static final int itemLayoutC = 2131558439;
    public static final int itemLayoutD = 2131558438;
}
