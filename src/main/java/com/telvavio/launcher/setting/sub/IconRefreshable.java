/*
 * Implemented by views that show an icon which refresh can load again.
 */
package com.telvavio.launcher.setting.sub;

/** Something that shows an icon and can fetch it again. */
public interface IconRefreshable {
    boolean refresh();
}
