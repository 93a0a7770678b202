/*
 * Shows a tools section with one BatteryPanel page in a ViewPager, titled through the shared
 * page_list_panel layout. Sidebar open and close events start and release the panel, and destroy
 * stops its listening. The first measure pads the title to line up with the panel's first icon.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvavio.launcher.font.FontSettings;

import java.util.ArrayList;

public class KKtoolsContainerView extends BaseContainer{

	private Context context;
	private ViewPager pager;
	private PageListAdapter pagerAdapter;
	private ArrayList pageViews;
	/**
	 * This panel is created in initView, and every lifecycle hook and onMeasure dereference it.
	 */
	BatteryPanel kkToolsView;
	private boolean firstMeasure = true;
	private Handler handler;

	public KKtoolsContainerView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		initView(context);
	}

	/**
	 * On this path handler stays null and is handed to BatteryPanel unchanged.
	 */
	public KKtoolsContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@Override
	public final void onOpen() {
		// Listening starts on each open and the panel is released on each close, so it works only
		// while the sidebar is shown.
		kkToolsView.startListening();
		super.onOpen();
	}

	@Override
	public final void onClose() {
		kkToolsView.release();
		super.onClose();
	}

	// initialize the container
	private void initView(Context context) {
		this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.page_list_panel, this);
        TextView titleView = (TextView) this.findViewById(R.id.favorite_apps_label);
        // The label view keeps the favorite_apps_label id from the shared layout; only its text
        // differs here.
        titleView.setText(R.string.kk_tools_label);
        pager = (ViewPager)findViewById(R.id.app_page_view);
		Typeface tf = FontSettings.getTypeface(context);
		if( tf!=null ) {
			int style = FontSettings.getTypefaceStyle(context);
			titleView.setTypeface(tf,style);
		}
        if(pageViews==null) {
			pageViews = new ArrayList();
		}
		pageViews.clear();

		pageViews = new ArrayList();
		kkToolsView = new BatteryPanel(context, handler);
		pageViews.add(kkToolsView);
        pagerAdapter = new PageListAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
	}

	// align the title with the first tool icon on the first measure
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This runs only once: pad is a fifth of the panel width minus the icon width, and half of
		// it is added to the title's left padding.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(firstMeasure) {
			TextView textView = (TextView) this.findViewById(R.id.favorite_apps_label);
			int textPL = textView.getPaddingLeft();
			View image = kkToolsView.findViewById(R.id.battery_slot_icon1);
			int pad = kkToolsView.getMeasuredWidth()/5 - image.getMeasuredWidth();
			textView.setPadding(textPL+pad/2, 0, 0, 0);
			firstMeasure = false;
		}
	}

	@Override
	public final void onDestroy() {
		// Shutdown calls stopListening, unlike close, which calls release.
		kkToolsView.stopListening();		
	}

}
