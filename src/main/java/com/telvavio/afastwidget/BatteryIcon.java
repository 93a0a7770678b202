/*
 * A FastWidgetView that shows the battery level as a percentage label and a fill bar sized in
 * proportion to the level. While the view is attached to a window, a BatteryReceiver built with
 * this view listens for ACTION_BATTERY_CHANGED. setupView scales every size from the icon's
 * measured height and colours the bar by level thresholds.
 */
package com.telvavio.afastwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.telvavio.launcher.FastWidgetView;
import com.telvavio.launcher.R;

@RemoteViews.RemoteView
public class BatteryIcon extends FastWidgetView {

	/**
	 * Built once per view, so the same instance is registered on attach and unregistered on
	 * detach.
	 */
	private final BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
	
	private FrameLayout mBatteryIconView;
	private TextView mBatteryPercentTextView;
	
	private ImageView mBatteryPercentImagerView;
	private ImageView mBatteryCharging;
	private LinearLayout mBatteryLinearLayout;
	
	private int mPercentIVWidth;
	private int mPercentIVRight;
	private int mPercentIVBottom;
	
	Context mContext;
	
	public BatteryIcon(Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.no_power_toggle, this);
		
		mBatteryIconView = (FrameLayout) findViewById(R.id.battery_icon);
		mBatteryCharging = (ImageView) findViewById(R.id.battery_charging);
		mBatteryPercentImagerView = (ImageView) findViewById(R.id.battery_percent);
		mBatteryLinearLayout = (LinearLayout) findViewById(R.id.battery_layout);
		mBatteryPercentTextView = (TextView) findViewById(R.id.battery_level);

		mContext = context;
		
		mBatteryIconView.setOnClickListener(new BatteryIconClickListener(this));
	}
	
	/**
	 * Clamps level to the range 0 to 100. Sizes are fractions of the icon's measured height in
	 * 56ths. For example, with height 112 the bar's full width is 60, its right margin 24 and its
	 * bottom margin 48, so level 50 gives a bar 30 wide. Before layout the measured height is 0,
	 * so every size becomes 0.
	 */
	protected void setupView(int level, int status) {
		mBatteryPercentTextView.setVisibility(View.VISIBLE);
		
 		if (level > 100) {
			level = 100;
		}
		if (level < 0) {
			level = 0;
		}
		mBatteryPercentTextView.setText(level + "%");
		mPercentIVWidth = 30 * mBatteryIconView.getMeasuredHeight() / 56;
		mPercentIVRight = 12 * mBatteryIconView.getMeasuredHeight() / 56;
		mPercentIVBottom = 24 * mBatteryIconView.getMeasuredHeight() / 56;
		
		ViewGroup.MarginLayoutParams mPercentIVLayoutParams = (ViewGroup.MarginLayoutParams) mBatteryPercentImagerView.getLayoutParams();
		mPercentIVLayoutParams.rightMargin = mPercentIVRight;
		mPercentIVLayoutParams.bottomMargin = mPercentIVBottom;
		// Integer arithmetic truncates. For example, full width 30 at level 33 gives 990 / 100 =
		// 9.
		mPercentIVLayoutParams.width =  mPercentIVWidth * level / 100;
		mBatteryPercentImagerView.setLayoutParams(mPercentIVLayoutParams);
		mBatteryPercentImagerView.setVisibility(View.VISIBLE);
		
		ViewGroup.MarginLayoutParams mBatteryLLLParams = (ViewGroup.MarginLayoutParams) mBatteryLinearLayout.getLayoutParams();
		// The layout height follows the bar's bottom margin, so both scale together.
		mBatteryLLLParams.height =  mPercentIVBottom ;
		mBatteryLinearLayout.setLayoutParams(mBatteryLLLParams);
		
		ViewGroup.MarginLayoutParams mChargingIVLayoutParams = (ViewGroup.MarginLayoutParams) mBatteryCharging.getLayoutParams();
		// With height 112 this gives a left margin of 41 and a bottom margin of 54.
		mChargingIVLayoutParams.leftMargin = 41 * mBatteryIconView.getMeasuredHeight() / 112;
		mChargingIVLayoutParams.bottomMargin = 27 * mBatteryIconView.getMeasuredHeight() / 56;
		mBatteryCharging.setLayoutParams(mChargingIVLayoutParams);

		// Levels 0 to 5 are critical, 6 to 20 low and 21 to 100 normal. Because of the clamping
		// above, exactly one branch always applies.
		if (level >= 0 && level <= 5) {
			mBatteryPercentImagerView.setBackgroundColor(getResources().getColor(R.color.critical_color));
		} else if (level > 5 && level <= 20) {	
			mBatteryPercentImagerView.setBackgroundColor(getResources().getColor(R.color.low_color));
		} else if (level > 20 && level <= 100) {
			mBatteryPercentImagerView.setBackgroundColor(getResources().getColor(R.color.normal_color));
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		// Registers through the same stored context used to unregister in onDetachedFromWindow.
		mContext.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		mContext.unregisterReceiver(batteryReceiver);
		super.onDetachedFromWindow();
	}

	@Override
	public String getTitle() {
		return getResources().getString(R.string.widget_type_battery);
	}
}
