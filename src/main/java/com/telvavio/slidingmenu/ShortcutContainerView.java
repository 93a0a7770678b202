/*
 * Builds a two-page ViewPager, with recent shortcuts first and shortcut tools second, plus a page
 * indicator. A click on the indicator goes to ShortcutClickListener, and page changes swap its
 * image through PageIndicatorListener. Both listeners reach the pager and indicator through
 * package-visible fields. onDestroy forwards to both pages.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import java.util.ArrayList;

public class ShortcutContainerView extends BaseContainer {

	private Context context;
	ViewPager pager;
	/**
	 * Both pages get the handler, which is null when the AttributeSet constructor is used.
	 */
	RecentShortcutsPage firstPage;
	ShortcutToolsPage secondPage;
	ImageView pageIndicator;
	private ArrayList pageList;
	private Handler handler;

	public ShortcutContainerView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		initView(context);
	}

	public ShortcutContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.shortcut_container, this);
        pager = (ViewPager) findViewById(R.id.shortcut_pager);
        pageIndicator = (ImageView) findViewById(R.id.page_indicator);
        if(pageList==null) {
			pageList = new ArrayList();
		}
        pageList.clear();
        firstPage = new RecentShortcutsPage(context, handler);
        secondPage = new ShortcutToolsPage(context, handler);
        pageList = new ArrayList();
		// The order matters: PageIndicatorListener treats position 1 as the second page.
		pageList.add(firstPage);
		pageList.add(secondPage);
        PageListAdapter pagerAdapter = new PageListAdapter(pageList);
        pager.setAdapter(pagerAdapter);
        pageIndicator.setOnClickListener(new ShortcutClickListener(this));
        pager.setOnPageChangeListener(new PageIndicatorListener(this));
	}

	@Override
	public final void onDestroy() {
		// Only the two pages are told of destruction; nothing else is released here.
		firstPage.onDestroy();
		secondPage.onDestroy();
	}

}
