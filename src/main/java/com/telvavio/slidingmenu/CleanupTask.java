/*
 * Runs one memory clean for a CleanupToolView. onPreExecute fills in any missing ratio and used
 * amount from the "cleanup_widget_pref" preferences, records the starting used memory and sets the
 * cleaning flag. The background step cleans memory and measures it, and onPostExecute writes the
 * texts, saves the new values, posts a MemoryBoostTask on the progress bar and clears the flag.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.telvavio.cleanupwidget.MemoryInfo;
import com.telvavio.cleanupwidget.SizeFormatter;

final class CleanupTask extends AsyncTask<Integer, Integer, Integer> {
	String availableText="";
	String usedText="";
	long totalMemory = 0;
	long usedMemory = 0;
	int progressPercent;
	int progressStep;
	final CleanupToolView cleanupView;

	/**
	 * This runs off the UI thread. It fills totalMemory, usedMemory and the two texts for
	 * onPostExecute and always returns 0.
	 */
	protected final Integer doInBackground(Integer... args) {
		return measureMemory();
	}

	protected final void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// set text for memory info
		if(cleanupView.usedMemoryText!=null) {
			cleanupView.usedMemoryText.setText(cleanupView.context.getString(R.string.used_memory, usedText));
		}
		if(cleanupView.availableMemoryText!=null) {
			cleanupView.availableMemoryText.setText(cleanupView.context.getString(R.string.available_memory, availableText));
		}
		// save data into preference
		SharedPreferences preferences = cleanupView.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
		// Example: with total 3000 and used 1200, the new ratio is 0.4 and progressPercent becomes
		// 40; progressStep restarts at 0.
		float newUsage = (float)usedMemory/totalMemory;
		preferences.edit().putFloat("progress", newUsage).commit();
		cleanupView.usageRatio = newUsage;
		progressPercent = Math.round( cleanupView.usageRatio*100 );
		progressStep = 0;

		if(cleanupView.progressBar!=null) {
			// The boost task receives this task and the new ratio and is posted 15 ms later, only
			// when the view found a progress bar.
			cleanupView.progressBar.postDelayed(new MemoryBoostTask(this, newUsage), 15);
		}

		preferences.edit().putLong("RemainMemorySize", usedMemory).commit();
		cleanupView.usedMemory = usedMemory;
		cleanupView.cleaning = false;
	}

	CleanupTask(CleanupToolView view) {
		cleanupView = view;
	}

	@Override
	protected final void onPreExecute() {
		SharedPreferences preferences = cleanupView.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
		// A zero ratio or a zero used amount means the view was not opened since creation, so the
		// values saved by the last clean are used instead.
		if(cleanupView.usageRatio==0f) cleanupView.usageRatio = preferences.getFloat("progress", 0);
		if(cleanupView.usedMemory==0) cleanupView.usedMemory = preferences.getLong("RemainMemorySize", 0L);
		// This snapshot is taken before cleaning so that the freed amount can be measured against
		// it.
		cleanupView.startUsedMemory = cleanupView.usedMemory;
		// This is set on the UI thread before the background work starts, so CleanupClickListener
		// ignores clicks until onPostExecute clears it.
		cleanupView.cleaning = true;
		super.onPreExecute();
		
	}
	// clean up memory, then read the current memory status
	private Integer measureMemory() {

		MemoryInfo.cleanMemory(cleanupView.context);

		totalMemory = MemoryInfo.getTotalMemory();
		usedMemory = totalMemory - MemoryInfo.getAvailableMemory(cleanupView.context);
		usedText = SizeFormatter.format(usedMemory);
		availableText = SizeFormatter.format(MemoryInfo.getAvailableMemory(cleanupView.context));
		return 0;
	}
}
