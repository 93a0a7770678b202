package com.telvavio.launcher.widget;

import android.view.View;

/** Told which action the user picked for an item. */
public interface ItemActionListener {
    void onItemAction(int action, View view, Object item);
}
