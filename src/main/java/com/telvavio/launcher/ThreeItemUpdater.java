/*
 * Moves ThreeItemPreviewDrawer's animatedItem from a start point toward the centre slot's
 * transform as the animator value goes from 0 to 1, requesting a redraw of the folder icon on
 * every frame.
 */
package com.telvavio.launcher;

import android.animation.ValueAnimator;

final class ThreeItemUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ThreeItemPreviewDrawer owner;
    private final float startX;
    private final ItemTransform endItem;
    private final float startY;

    ThreeItemUpdater(ThreeItemPreviewDrawer owner, float startX, ItemTransform endItem, float startY) {
        this.owner = owner;
        this.startX = startX;
        this.endItem = endItem;
        this.startY = startY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.owner.animatedItem.x = this.startX + ((this.endItem.x - this.startX) * value);
        this.owner.animatedItem.y = this.startY + ((this.endItem.y - this.startY) * value);
        // Scale interpolates from 1 down to the end scale. With an end scale of 0.5 and a value of
        // 0.5, the scale is 0.75.
        this.owner.animatedItem.scale = 1.0f + ((this.endItem.scale - 1.0f) * value);
        this.owner.icon.invalidate();
    }
}
