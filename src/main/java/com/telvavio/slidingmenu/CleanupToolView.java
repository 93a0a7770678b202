package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavio.cleanupwidget.MemoryInfo;
import com.telvavio.cleanupwidget.SizeFormatter;
import com.telvavio.launcher.font.FontSettings;
import com.telvavio.launcher.util.Analytics;

/**
 * Sidebar section showing used and available memory with a progress bar, plus a button that starts
 * a CleanupTask.
 */
public class CleanupToolView extends BaseContainer {

	Context context;
	private ImageView cleanButton;
	ProgressBar progressBar;
	boolean cleaning;
	TextView usedMemoryText;
	TextView availableMemoryText;
	float usageRatio;
	long usedMemory;
	/** The used memory before the running clean, to tell how much it freed. */
	long startUsedMemory;
	
	public CleanupToolView(Context context) {
		super(context);
		initView(context);
	}
	
	public CleanupToolView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	// initialize the view
	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A failure while inflating or binding leaves the fields null. onOpen and CleanupTask
		// check the text views and progress bar for null before using them.
		try {
			inflater.inflate(R.layout.cleanup_tool_panel, this);
			cleanButton = (ImageView)findViewById(R.id.start_clean_button);
			usedMemoryText = (TextView)findViewById(R.id.used_memory_value);
			availableMemoryText = (TextView)findViewById(R.id.available_memory_value);
			Typeface tf = FontSettings.getTypeface(context); 
			if( tf!=null ) {
				int style = FontSettings.getTypefaceStyle(context);
				usedMemoryText.setTypeface(tf,style);
				availableMemoryText.setTypeface(tf,style);
			}
			progressBar = (ProgressBar)findViewById(R.id.progress_bar);
			cleanButton.setOnClickListener(new CleanupClickListener(this));
		} catch(Exception e) {
			
		}
	}

	// refresh the memory info when the view is open
	@Override
	public final void onOpen() {
		long total = MemoryInfo.getTotalMemory();
		// Available memory is queried twice, so used plus the shown available amount may not add
		// up exactly to total.
		long used = total - MemoryInfo.getAvailableMemory(context);
		String usedText = SizeFormatter.format(used);
		String availableText = SizeFormatter.format(MemoryInfo.getAvailableMemory(context));
		// set text for memory info
		if(usedMemoryText!=null) {
			usedMemoryText.setText(context.getString(R.string.used_memory, usedText));
		}
		if(availableMemoryText!=null) {
			availableMemoryText.setText(context.getString(R.string.available_memory, availableText));
		}
		if(progressBar!=null) {
			// Example: total 2048 MB and used 1536 MB give a ratio of 0.75 and progress 75.
			// usedMemory receives the used amount. CleanupTask starts from these values.
			usageRatio = (float)used/total;
			usedMemory = used;
			progressBar.setProgress(Math.round(usageRatio*100));
		}
		super.onOpen();
	}

	// start to clean up
	protected final void startCleanup() {
		// CleanupTask sets cleaning to true before it runs and back to false when it finishes. The
		// click listener checks that flag.
		new CleanupTask(this).execute();
		Analytics.logEvent("Research", "Cleaner_clickSidebar");
	}

	// do nothing now when the view is to destroy
	@Override
	public final void onDestroy() {
		super.onDestroy();		
	}

}
