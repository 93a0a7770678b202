/*
 * Resets the owning ReversibleAnimator's state to 0 each time its animation ends, so a finished
 * run no longer counts as showing or hiding.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndResetListener extends AnimatorListenerAdapter {

	final ReversibleAnimator owner;

	AnimationEndResetListener(ReversibleAnimator owner) {
		
		this.owner = owner;
	}
	
    @Override
    public final void onAnimationEnd(Animator animation) {

        owner.state = 0;
    }
}
