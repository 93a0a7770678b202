/*
 * A full-screen toast-type overlay with a message, a container and an icon, which does not take
 * touches or focus. show makes the views visible, plays an entry animation and marks the view
 * visible. hide plays the reverse animation. Below API 17 the animations are XML view animations
 * on the container; from API 17 they are AnimatorSets on the container and the message.
 * addToWindow replaces any shown instance and sends message 1 to a HideHandler bound to this view.
 * The visible flag guards every removeView call.
 */
package com.telvavio.afastwidget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavio.launcher.R;

public class CleanToastView extends FrameLayout {
	/**
	 * Both sets animate only the container and the message view, never the icon.
	 */
	private AnimatorSet showAnimator;
	private AnimatorSet hideAnimator;
	private Animation showAnim;
	private Animation hideAnim;
	TextView messageView;
	LinearLayout container;
	ImageView icon;
	
	Handler hideHandler = new HideHandler(this);
	private View rootView;
	
	WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	
	
	public CleanToastView(Context context) {
		this(context, null);
	}

	public CleanToastView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CleanToastView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		rootView = LayoutInflater.from(context).inflate(R.layout.clean_toast, this);
		messageView = (TextView) rootView.findViewById(R.id.clean_toast_textview);
		container = (LinearLayout) rootView.findViewById(R.id.clean_toast_root);
		icon = (ImageView) rootView.findViewById(R.id.clean_toast_icon);
		
		// init state
		messageView.setVisibility(View.GONE);
		container.setVisibility(View.GONE);
		icon.setVisibility(View.GONE);
		
		// init animation
        showAnimator  = new AnimatorSet();
        hideAnimator = new AnimatorSet();
        
        // A duration set on an AnimatorSet applies to each child animation, so every fade and
        // scale lasts one second.
        showAnimator.setDuration(1000);
        hideAnimator.setDuration(1000);
	      
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
	    	showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_scale_in);
	        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_scale_out);
	    } else {
	    	showAnimator.playTogether(
	        		ObjectAnimator.ofFloat(container, "alpha", 0, 1),
	        		ObjectAnimator.ofFloat(container, "scaleX", 0.5f, 1),
	        		ObjectAnimator.ofFloat(container, "scaleY", 0.5f, 1),
	        		ObjectAnimator.ofFloat(messageView, "alpha", 0, 1),
	        		ObjectAnimator.ofFloat(messageView, "scaleX", 0.5f, 1),
	        		ObjectAnimator.ofFloat(messageView, "scaleY", 0.5f, 1)
	        );
	        hideAnimator.playTogether(
	        		ObjectAnimator.ofFloat(container, "alpha", 1, 0),
	        		ObjectAnimator.ofFloat(container, "scaleX", 1, 0.5f),
	        		ObjectAnimator.ofFloat(container, "scaleY", 1, 0.5f),
	        		ObjectAnimator.ofFloat(messageView, "alpha", 1, 0),
	        		ObjectAnimator.ofFloat(messageView, "scaleX", 1, 0.5f),
	        		ObjectAnimator.ofFloat(messageView, "scaleY", 1, 0.5f)
	        );
	    }
	    
	  // init window
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        // A transparent, full-screen toast window. FLAG_NOT_TOUCHABLE passes touches through to
        // the windows behind it.
        windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowParams.format = PixelFormat.TRANSPARENT;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowParams.gravity = Gravity.TOP;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
	}
	
	public final void show(){
		messageView.setVisibility(View.VISIBLE);
		container.setVisibility(View.VISIBLE);
		icon.setVisibility(View.VISIBLE);
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			container.startAnimation(showAnim);
			showAnim.setAnimationListener(new ShowAnimListener(this));
		} else {
			showAnimator.addListener(new ShowAnimatorListener(this));
			showAnimator.start();
		}

		// Set as soon as the animation starts, not when it ends.
		visible = true;
	}
	
	public final void hide(){
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			container.startAnimation(hideAnim);
			hideAnim.setAnimationListener(new HideAnimListener(this));
		} else {
			hideAnimator.addListener(new HideAnimatorListener(this));
			hideAnimator.start();
		}
	}
	
	public final void setMessage(String message){
		messageView.setText(message);
	}
	
	/**
	 * True from show until removal. It lets addToWindow and removeFromWindow avoid removing a view
	 * that is not attached.
	 */
	boolean visible;
	
	public final void addToWindow(){
		
		// Removes a view that is already shown first, so addView never gets the same view twice,
		// and cancels its pending message 1.
		if (visible) {
			windowManager.removeView(this);
			hideHandler.removeMessages(1);
			visible = false;
		}
		
		// Queued before addView, so the catch below can cancel it if the add fails.
		hideHandler.sendEmptyMessage(1);
		
		// A refused window drops the pending show, so the toast is never marked visible.
		try {
            windowManager.addView(this, windowParams);
        } catch (Exception e) {
            if (getParent() == null) hideHandler.removeMessages(1);
        }
	}

	// removes the toast from the window if it is currently shown
	void removeFromWindow(){
		// When visible is false this does nothing, including leaving any queued message 1 in
		// place.
		if (visible) {
			windowManager.removeView(this);
			hideHandler.removeMessages(1);
			visible = false;
		}
	}
}
