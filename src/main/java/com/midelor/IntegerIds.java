/*
 * Names the integer ids of the drawer card's transparency in its dark and light modes; callers
 * read the values from resources.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** Integer resource ids of the drawer. */
public final class IntegerIds {
    public static final int defaultCardTransparencyDark = R.integer.drawer_card_transparency_dark;
    public static final int defaultCardTransparencyLight = R.integer.drawer_card_transparency_light;

    private IntegerIds() {
    }
}
