/*
 * Shows three dots from an inflated layout and pulses them in a staggered wave. The constructor
 * inflates the layout and keeps the three dots. startAnimation builds one AnimatorSet in which
 * each dot shrinks to nothing on both axes and grows back, forever, with the second and third dots
 * starting 200 and 400 ms after the first. stopAnimation cancels that set. Calling startAnimation
 * again first cancels the running set, so only one set drives the dots at a time.
 */
package com.midelor.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.midelor.LayoutIds;
import com.midelor.ViewIds;

public class LoadingProgressBar extends FrameLayout {
    
    private LayoutInflater inflater;
    private LinearLayout container;
    private View dot1;
    private View dot2;
    private View dot3;
    /**
     * Holds the running set, or null when stopped, and animator holds only the last animator that
     * startAnimation built.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator animator;

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) inflater.inflate(LayoutIds.loading_progress_bar, null);
        dot1 = container.findViewById(ViewIds.loading_dot_1);
        dot2 = container.findViewById(ViewIds.loading_dot_2);
        dot3 = container.findViewById(ViewIds.loading_dot_3);
        addView(container);
    }
    
    /**
     * Scales the width from full to zero in 500 ms, then back, because the repeat mode is REVERSE
     * and the repeat count INFINITE, until the animator is cancelled. One shrink-and-grow cycle
     * therefore takes 1000 ms.
     */
    private static ObjectAnimator createScaleXAnimator(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setDuration(500);
        
        return anim;
    }
    
    private static ObjectAnimator createScaleYAnimator(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setDuration(500);
        
        return anim;
    }
    
    public final void startAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
            animator = null;
        }
        
        animatorSet = new AnimatorSet();
        
        animator = createScaleXAnimator(dot1);
        // play() with no before or after links only adds the animator, so all six run side by side
        // and only their start delays offset them.
        animatorSet.play(animator);
        animator = createScaleYAnimator(dot1);
        animatorSet.play(animator);
        
        animator = createScaleXAnimator(dot2);
        animator.setStartDelay(200);
        animatorSet.play(animator);
        animator = createScaleYAnimator(dot2);
        animator.setStartDelay(200);
        animatorSet.play(animator);
        
        animator = createScaleXAnimator(dot3);
        animator.setStartDelay(400);
        animatorSet.play(animator);
        animator = createScaleYAnimator(dot3);
        animator.setStartDelay(400);
        animatorSet.play(animator);
        
        animatorSet.start();
    }

    public final void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animator = null;
            animatorSet = null;
        }
    }
}
