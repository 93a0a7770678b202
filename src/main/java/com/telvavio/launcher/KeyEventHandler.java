package com.telvavio.launcher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Arrow keys move the focus between the icons of a desktop page or of the dock.
 */
final class KeyEventHandler {
    private KeyEventHandler() {
    }

    /** Desktop icons: the four arrow keys go to the nearest icon that way on the page. */
    static boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        int dx = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : 0;
        int dy = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : 0;
        return (dx != 0 || dy != 0) && moveFocus(v, event, dx, dy);
    }

    /** Dock icons: left and right move along the dock. */
    static boolean handleSecondaryKeyEvent(View v, int keyCode, KeyEvent event) {
        int dx = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : 0;
        return dx != 0 && moveFocus(v, event, dx, 0);
    }

    private static boolean moveFocus(View v, KeyEvent event, int dx, int dy) {
        if (!(v.getLayoutParams() instanceof CellLayout.LayoutParams) || !(v.getParent().getParent() instanceof CellLayout)) {
            return false;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        CellLayout layout = (CellLayout) v.getParent().getParent();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
        int x = lp.cellX + dx;
        int y = lp.cellY + dy;
        while (x >= 0 && y >= 0 && x < layout.getCountX() && y < layout.getCountY()) {
            View next = layout.getChildAt(x, y);
            if (next != null && next != v) {
                return next.requestFocus();
            }
            x += dx;
            y += dy;
        }
        return false;
    }
}
