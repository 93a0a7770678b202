package com.telvavio.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base for sidebar sections. SidebarListFragment forwards destroy, open and close to each section,
 * and every hook does nothing by default.
 */
public class BaseContainer extends LinearLayout {

	public BaseContainer(Context context) {
		super(context);
	}

	public BaseContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onDestroy() {
		
	}

	public void onOpen() {
		
	}

	public void onClose() {
		
	}
}
