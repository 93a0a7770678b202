/*
 * Runnable that rotates a clock widget's three hands to the current time while the clock lies
 * inside the screen bounds, then reposts itself every second as long as the handler exists.
 */
package com.telvavio.afastwidget;

import java.util.Calendar;

final class ClockHandsUpdater implements Runnable {
	final ClockWidget clockView;

	ClockHandsUpdater(ClockWidget widget) {
		clockView = widget;
	}

	public final void run() {
		clockView.getLocationInWindow(clockView.location);
		// Only rotate the hands while the clock is on screen
		if (clockView.location[0] >= 0 && clockView.location[0]<clockView.screenWidth && clockView.location[1] >= 0 && clockView.location[1] < clockView.screenHeight) { 
			// Calendar HOUR runs from 0 to 11.
			int hh = Calendar.getInstance().get(Calendar.HOUR);
			int mm = Calendar.getInstance().get(Calendar.MINUTE);
			int ss = Calendar.getInstance().get(Calendar.SECOND);

			// Angles are in degrees. The hour hand turns 0.5 per minute plus 1/120 per second, so
			// 3:30:00 gives 105. The minute hand turns 6 per minute plus 0.1 per second.
			clockView.hourHand.setRotation((float) (hh * 60 + mm) / 2 + (float) ss / 120);
			clockView.minuteHand.setRotation(6 * mm + (float) ss / 10);
			clockView.secondHand.setRotation(6 * ss);
		}
		// The repost happens even when the clock is off screen.
		if (clockView.handler != null)
			clockView.handler.postDelayed(this, 1000L);
	}
}
