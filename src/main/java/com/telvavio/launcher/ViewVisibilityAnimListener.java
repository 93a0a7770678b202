/*
 * Manages a view's visibility around an animation. The view becomes visible when the animation
 * starts in either direction. At the end, a hiding animation sets it to GONE, while a showing
 * animation needs an AppsSearchView and resets its search.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.view.View;

final class ViewVisibilityAnimListener implements Animator.AnimatorListener {
    final Launcher launcher;
    private final View view;
    private final boolean visible;

    ViewVisibilityAnimListener(Launcher launcher, View view, boolean visible) {
        this.launcher = launcher;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Made visible in both directions, so the hiding animation is also seen while it runs.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (visible) ((AppsSearchView) view).resetSearch();
        else view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
