/*
 * Only a check does any work: it unchecks the container's other two radios.
 */
package com.midelor.allapps;

import android.widget.CompoundButton;

/** Keeps one of the guide's three look choices checked. */
final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AllAppsContainerView container;

    RadioCheckListener(AllAppsContainerView container) {
        this.container = container;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unchecking another radio fires its listener with checked false; if that radio shares
        // this listener, the return here stops the change from cascading.
        if (!checked) {
            return;
        }
        CompoundButton[] radios = {container.checkAllRadio, container.checkRecentRadio, container.checkCustomRadio};
        for (CompoundButton radio : radios) {
            if (radio != button) {
                radio.setChecked(false);
            }
        }
    }
}
