/*
 * On click, shows a popup menu for a KeepAppsAllAppsView near the clicked view. The menu layout is
 * inflated on the first click and cached on the view. Each click creates a new PopupWindow and
 * stores it in view.popup, where the back-key listener and other listeners find it to dismiss it.
 */
package com.telvavio.launcher;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

final class MenuPopupClickListener implements View.OnClickListener {

	final KeepAppsAllAppsView view;

	MenuPopupClickListener(KeepAppsAllAppsView view) {

		this.view = view;
	}

	@Override
	public final void onClick(View v) {

		 if(view.menuLayout == null) {

			 view.menuLayout = (LinearLayout)LayoutInflater.from(view.context).inflate(R.layout.apps_customize_drag_delete_zone, null);
			 view.menuLayout.setOnTouchListener(view);
			 // The layout is focusable in touch mode so it can take focus and receive the back key
			 // that PopupDismissKeyListener handles.
			 view.menuLayout.setFocusableInTouchMode(true);
			 view.menuLayout.setFocusable(true);
			 view.menuLayout.setOnKeyListener(new PopupDismissKeyListener(this));
		 }

		 view.popup = new PopupWindow(view.menuLayout);
		 view.popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		 view.popup.setFocusable(true);
		 view.popup.setTouchable(true);
		 view.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		 KeepAppsAllAppsView.attachMenuListener(view);
		 view.popup.setAnimationStyle(R.style.enhance_appswidget_clingin_animation);
		 // The popup sits 40 pixels left of the anchor's left edge and 20 pixels above its bottom;
		 // for example, left 100 and bottom 300 give 60, 260.
		 view.popup.showAtLocation(v, Gravity.NO_GRAVITY, v.getLeft() - 40, v.getBottom() - 20);
	}
}
