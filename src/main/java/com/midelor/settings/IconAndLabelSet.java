/*
 * Lets the user tune icon size, label size, label color, label shadow and two-line labels for
 * either the app drawer or the desktop, chosen by the AppearanceType intent extra. onCreate reads
 * the stored values for that mode and builds a four-icon preview over a strip of the wallpaper. It
 * then wires the seek bars, checkboxes and color rows to this activity as their single listener.
 * Each callback updates the preview and the matching field at once, and the fields reach
 * preferences later: desktop values in onPause, drawer values in onDestroy. Both seek bars snap to
 * five positions that map to 80, 90, 100, 110 and 120 percent.
 */
package com.midelor.settings;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.preferencelib.preferences.colorpicker.ColorPickerDialog;
import com.kk.preferencelib.preferences.colorpicker.OnColorChangedListener;
import com.midelor.IconCache;
import com.midelor.BubbleTextView;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;
import com.midelor.compat.UserManagerCompat;
import com.midelor.AppInfo;
import com.midelor.BoolIds;
import com.midelor.ColorIds;
import com.midelor.ViewIds;
import com.midelor.LayoutIds;
import com.midelor.DrawableIds;
import com.midelor.LayoutDirectionUtils;
import com.telvavio.launcher.CellLayout;

import java.util.ArrayList;
import java.util.List;

public class IconAndLabelSet extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, OnColorChangedListener {
    private String TAG = "IconAndLabelSet";
    private Context appContext;
    
	boolean textShadow;
	private TextView darkColorLabel;
	 
	/**
	 * Icon scale as a fraction where 1.0 is 100%, read from and saved under the current mode's
	 * icon_scale key; the seek bar sets it to one of 0.8, 0.9, 1.0, 1.1 or 1.2.
	 */
	float iconScale;
	
	/**
	 * Label size as a fraction of defaultTextSize, kept the same way as iconScale; 1.1 means 12 *
	 * 1.1 = 13.2 sp.
	 */
	float textSize;
	
	private int pageIndex = 0;

    /**
     * True when the display is at most 320 px wide or at most 480 px high; small screens get
     * shorter seek bar ranges and a taller preview.
     */
    private boolean isSmallScreen = false;
    
    public final int defaultIconSize = 20;

    /**
     * Base label size in sp that the text-size percentage multiplies.
     */
    public final int defaultTextSize = 12;
	
	private int labelMode = 2;
	
	private String appearanceType = "drawer";
	
	/**
	 * Derived from appearanceType in onCreate; any value other than "drawer" means desktop mode.
	 */
	private boolean isDrawer = true;
	
	boolean twoLineText;

	/**
	 * Set when the launcher package reported by LayoutDirectionUtils matches the package checked
	 * in onCreate; the preview then uses its own background color and the drawer card and
	 * background setup are skipped.
	 */
	private boolean isInewLauncher = false;
	
    private TextView twoLinesLabel;

	private CellLayout previewLayout;
	
    /**
     * The first launchable activities found, up to four; the preview and icon-scale code index
     * entries 0 to 3 directly.
     */
    private ArrayList<AppInfo> items;

	private BubbleTextView previewIconOne;
	private BubbleTextView previewIconTwo;
	private BubbleTextView previewIconThree;
	private BubbleTextView previewIconFour;

    UserManagerCompat userManager;
    private IconCache iconCache;
    LauncherAppsCompat launcherApps;

	private TextView titleTextPreview;
	
	private RelativeLayout darkOptionLayout;
	private RelativeLayout lightOptionLayout;

    private ImageView colorPreviewDark;
    private ImageView colorPreviewLight;
    private ColorPickerDialog colorPickerDark;
    private ColorPickerDialog colorPickerLight;

    /**
     * Label colors being edited; setColor changes them and onPause or onDestroy saves them.
     */
    int textColorDark;
    int textColorLight;

	// Checkbox
	private CheckBox textShadowCheck;
	private CheckBox twoLinesCheck;

	// Seekbar
	private SeekBar iconScaleSeekBar;
	private SeekBar textSizeSeekBar;
	
	private TextView titleView;
	
	/**
	 * Last snapped progress of each bar; onProgressChanged compares against it to ignore the
	 * nested callback caused by its own setProgress call.
	 */
	private int iconScaleProgress;
	private int textSizeProgress;
	
	private TextView textShadowLabel;
	private RelativeLayout twoLinesLayout;
	
    private int screenHeight;
    
    private FrameLayout wallpaperLayout;
    private View backgroundView;

	/**
	 * Resource defaults used whenever no custom color has been stored.
	 */
	private int darkTextColor;
	private int lightTextColor;
	
	private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_icon_and_label_set);
        titleView = (TextView)findViewById(ViewIds.title_view);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        
        Window window = getWindow();
        // On KitKat only, the status bar is made translucent, the content is pushed below it and a
        // colored strip of status bar height fills the gap; Lollipop and later color the bar
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar, support after 4.4
    		ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int statusBarHeight = 0;
            // Looks up the platform's status bar height; it stays 0 when the resource is not
            // found.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                statusBarHeight = getResources()
                        .getDimensionPixelSize(resourceId);
            }
            
            View contentChild = contentView.getChildAt(0);
            if (contentChild != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
                // Skips the shift when the child already clears the bar or is itself a bar-high
                // strip, so the content is not moved down twice.
                if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                    // Give padding if status bar not translucent
                    ViewCompat.setFitsSystemWindows(contentChild, false);
                    lp.topMargin += statusBarHeight;
                    contentChild.setLayoutParams(lp);
                }
            }
            
            // Reuses a first child of exactly status bar height if there is one; otherwise a new
            // colored view is inserted at index 0, where it is drawn first.
            View statusBarView = contentView.getChildAt(0);
            if (statusBarView != null
                    && statusBarView.getLayoutParams() != null
                    && statusBarView.getLayoutParams().height == statusBarHeight) {
                // if a view which height is same as statusbar height is set, set it to custom color to avoid duplicating.
                statusBarView.setBackgroundColor(ContextCompat.getColor(this, ColorIds.status_bar));
            } else {
                statusBarView = new View(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setBackgroundColor(ContextCompat.getColor(this, ColorIds.status_bar));
                contentView.addView(statusBarView, 0, lp);
            }
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar for API 21
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, ColorIds.status_bar));
        }
        
		Intent intent = getIntent();
		// The caller must supply the AppearanceType extra; without it getStringExtra returns null
		// and equals throws.
		appearanceType = intent.getStringExtra("AppearanceType");
		isDrawer = appearanceType.equals("drawer");
		intent.getPackage();
		
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        // Both tests are strict, so a 320 x 480 display counts as small while 480 x 800 does not.
        if(dm.widthPixels > 320 && dm.heightPixels > 480) {
        	isSmallScreen = false;
        }else {
        	isSmallScreen = true;
        }
        
		appContext = getApplicationContext();

		// The title color changes only when this app's own package name matches the launcher
		// package.
		if (appContext.getPackageName().equals("com.telvavio.launcher")) {
			titleView.setTextColor(Color.parseColor("#4EBFF3"));
		}

		isInewLauncher =  LayoutDirectionUtils.getLauncherPackageName(appContext).equals("com.telvavio.launcher");
		
		// Must exist before loadItems runs, because loadItems appends to this field and returns
		// the same list.
		items = new ArrayList<AppInfo>();

        userManager = UserManagerCompat.getInstance(appContext);
        launcherApps = LauncherAppsCompat.getInstance(appContext);

        iconCache = IconCache.getInstance(appContext);
        
        items = loadItems();
		// icon preview
        previewLayout = (CellLayout) findViewById(ViewIds.preview_cell_layout);
        previewLayout.setGridSize(4, 1);
    	ViewGroup.LayoutParams lp = previewLayout.getLayoutParams();
    	lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    	// The preview is a fifth of the screen height on small screens and a sixth otherwise, e.g.
    	// 800 / 6 = 133 px.
    	if(isSmallScreen) {
    		lp.height = screenHeight/5;
		} else {
			lp.height = screenHeight/6;
		}
    	previewLayout.setLayoutParams(lp);
    	
		if(isInewLauncher) {
			previewLayout.setBackgroundColor(getResources().getColor(ColorIds.preview_background));
        } else {
			if(isDrawer) {
                // With the no-card option on, the preview gets color 0, which is fully
                // transparent; otherwise it gets the dark or light card color.
                boolean drawerCard = PreferenceHelper.getBooleanFromResource(appContext,
                        "ui_drawer_no_card", BoolIds.defaultDrawerNoCard);
                boolean dark = PreferenceHelper.getBooleanFromResource(appContext,
                        "ui_drawer_dark", BoolIds.defaultDrawerDark);
				int bgColor = 0;
                if (drawerCard) {
                    bgColor = 0;// Discard card
                } else {
                    bgColor = (dark ? ContextCompat.getColor(appContext, ColorIds.drawer_card_dark)
                            : ContextCompat.getColor(appContext, ColorIds.drawer_card_light));
                }
	        	Drawable draw = new ColorDrawable(bgColor);

				previewLayout.setBackground(draw);
			}
        }

		previewIconOne = (BubbleTextView) LayoutInflater.from(appContext).inflate(
                LayoutIds.preview_bubble_text, null);
        // From here items must hold at least four entries; each get(index) throws if fewer apps
        // were found.
        previewIconOne.applyFromAppInfo(appContext, items.get(0), isDrawer);

        CellLayout.LayoutParams params = new CellLayout.LayoutParams(0,0);
    	previewLayout.addViewToCellLayout(previewIconOne,0, 2001,params, true);

		previewIconTwo = (BubbleTextView) LayoutInflater.from(appContext).inflate(
                LayoutIds.preview_bubble_text, null);
        previewIconTwo.applyFromAppInfo(appContext, items.get(1), isDrawer);
    	CellLayout.LayoutParams paramsTwo = new CellLayout.LayoutParams(1,0);
    	
        previewLayout.addViewToCellLayout(previewIconTwo,0, 2002, paramsTwo, true);

		previewIconThree = (BubbleTextView) LayoutInflater.from(appContext).inflate(
                LayoutIds.preview_bubble_text, null);
        previewIconThree.applyFromAppInfo(appContext, items.get(2), isDrawer);
    	CellLayout.LayoutParams paramsThree = new CellLayout.LayoutParams(2,0);
        previewLayout.addViewToCellLayout(previewIconThree,0,2003,paramsThree, true);

		previewIconFour = (BubbleTextView) LayoutInflater.from(appContext).inflate(
                LayoutIds.preview_bubble_text, null);
        previewIconFour.applyFromAppInfo(appContext, items.get(3), isDrawer);
    	CellLayout.LayoutParams paramsFour = new CellLayout.LayoutParams(3,0);
        previewLayout.addViewToCellLayout(previewIconFour,0,2004,paramsFour, true);
		
		Resources resources = appContext.getResources();
		
		// Label style
		boolean isDrawerDark = false;
		// In desktop mode this local stays false, so labelMode becomes 1.
		if(isDrawer) {
			isDrawerDark = PreferenceHelper.getBoolean(appContext,
                    "ui_drawer_dark", resources.getBoolean(BoolIds.defaultDrawerDark));
		}
		// Default style
        if(isDrawerDark) {
			labelMode = 2;
        } else {
			labelMode = 1;
        }
		
		// dark => dark text color
		darkTextColor = resources.getColor(ColorIds.text_color_dark);
		lightTextColor = resources.getColor(ColorIds.text_color_light);
		
		if(isDrawer) {
			// getFloat falls back to 1.0f, so an unset scale shows as the 100% position.
			iconScale = PreferenceHelper.getFloat(appContext, "ui_drawer_icon_scale");
			textSize = PreferenceHelper.getFloat(appContext, "ui_drawer_text_size");
			// A stored custom color wins; otherwise the resource default applies.
			textColorDark = PreferenceHelper.getInt(appContext, "ui_drawer_text_color_dark", darkTextColor);
			textColorLight = PreferenceHelper.getInt(appContext, "ui_drawer_text_color_light", lightTextColor);
			textShadow = PreferenceHelper.getBoolean(appContext, "ui_drawer_text_shadow", false);
			twoLineText = PreferenceHelper.getBoolean(appContext, "ui_drawer_text_two_lines", false);
		} else {
			iconScale = PreferenceHelper.getFloat(appContext, "ui_desktop_icon_scale");
			textSize = PreferenceHelper.getFloat(appContext, "ui_desktop_text_size");
			textColorDark = PreferenceHelper.getInt(appContext, "ui_desktop_text_color_dark", darkTextColor);
			textColorLight = PreferenceHelper.getInt(appContext, "ui_desktop_text_color_light", lightTextColor);
			textShadow = PreferenceHelper.getBoolean(appContext, "ui_desktop_text_shadow", false);
			twoLineText = PreferenceHelper.getBoolean(appContext, "ui_desktop_text_two_lines", false);
		}
    	
        wallpaperLayout = (FrameLayout) findViewById(ViewIds.wallpaper_frame);
		wallpaperLayout.setBackgroundDrawable(loadWallpaperBackground());
    	
		// The drawer background defaults to color 0, transparent, so the wallpaper strip shows
		// through until a color has been stored.
		if (isDrawer && !isInewLauncher) {
			int bgColor = 0;// Transparent

			backgroundView = findViewById(ViewIds.drawer_background);
			bgColor = PreferenceHelper.getInt(appContext,
                            "ui_drawer_background_color", bgColor);
			
			Drawable bg = new ColorDrawable(bgColor);
			backgroundView.setBackgroundDrawable(bg);
		}
		
        iconScaleSeekBar = (SeekBar) findViewById(ViewIds.icon_scale_seek_bar);
        textSizeSeekBar = (SeekBar) findViewById(ViewIds.text_size_seek_bar);
    	
        // Small screens shrink the ranges to 90 and 110; otherwise the layout's maxima stay. Each
        // range is split into four steps by integer division, e.g. 90 / 4 = 22 and 110 / 4 = 27.
        if(isSmallScreen) {
        	iconScaleSeekBar.setMax(90);
        	textSizeSeekBar.setMax(110);
        } 
			
        // Progress is set before the listeners are attached, so this first positioning does not
        // run onProgressChanged. With a max of 90, a stored scale of 1.0 becomes 22 * 2 = 44.
        iconScaleProgress = scaleToProgress(iconScaleSeekBar, iconScale);
        textSizeProgress = scaleToProgress(textSizeSeekBar, textSize);
        iconScaleSeekBar.setProgress(iconScaleProgress);
        textSizeSeekBar.setProgress(textSizeProgress);

        iconScaleSeekBar.setOnSeekBarChangeListener(this);
        textSizeSeekBar.setOnSeekBarChangeListener(this);

		titleTextPreview = (TextView)findViewById(ViewIds.text_title);
		
		if (appContext.getPackageName().equals("com.telvavio.launcher")) {
			titleTextPreview.setTextColor(Color.parseColor("#4EBFF3"));
		}
		
    	// Dark color theme layout
    	darkOptionLayout = (RelativeLayout)findViewById(ViewIds.dark_color_layout);
        colorPreviewDark = (ImageView) findViewById(ViewIds.dark_color_preview);
		darkColorLabel = (TextView) findViewById(ViewIds.dark_color_text);

        // Dark color theme layout
    	darkOptionLayout.setOnClickListener(this);
        colorPreviewDark.setBackgroundColor(textColorDark);

        // Light color theme layout
    	lightOptionLayout = (RelativeLayout)findViewById(ViewIds.light_color_layout);
        colorPreviewLight = (ImageView) findViewById(ViewIds.light_color_preview);
        
        lightOptionLayout.setOnClickListener(this);
        colorPreviewLight.setBackgroundColor(textColorLight);
		
		// Only the row for the active label color is shown; desktop mode always shows the dark
		// row, because isDrawerDark() returns true there.
		if (isDrawerDark()) {
			darkOptionLayout.setVisibility(View.VISIBLE);
			lightOptionLayout.setVisibility(View.GONE);
		} else {
			darkOptionLayout.setVisibility(View.GONE);
			lightOptionLayout.setVisibility(View.VISIBLE);
		}

		textShadowCheck = (CheckBox) findViewById(ViewIds.text_shadow_check);
		textShadowLabel = (TextView)findViewById(ViewIds.text_shadow_text);

		// The listener is attached before setChecked so a stored true value reaches the previews;
		// CompoundButton fires only on a change, so a stored false leaves the previews as
		// inflated.
		textShadowCheck.setOnCheckedChangeListener(this);
		textShadowCheck.setChecked(textShadow);
		
    	// Text options
    	twoLinesLayout = (RelativeLayout)findViewById(ViewIds.two_lines_layout);
		twoLinesLabel = (TextView) findViewById(ViewIds.two_lines_text);
		
		twoLinesCheck = (CheckBox) findViewById(ViewIds.two_lines_check);
		twoLinesCheck.setOnCheckedChangeListener(this);
		twoLinesCheck.setChecked(twoLineText);

        // Uses the bar's snapped percentage: with a max of 110, a stored 1.0 becomes progress 54,
        // which maps back to 100%, giving 12 sp.
        float iconTextSize = defaultTextSize * (float) (progressToScalePercent(textSizeSeekBar) / 100.00);
        int iconTextColor = 0;
        // Desktop labels start in the stored dark color; drawer labels follow the current dark
        // setting.
        if (isDrawer) {
            iconTextColor = isDrawerDark() ?
                    PreferenceHelper.getInt(appContext, "ui_drawer_text_color_dark", darkTextColor)
                    : PreferenceHelper.getInt(appContext,
                    "ui_drawer_text_color_light", lightTextColor);
        } else {
            iconTextColor = PreferenceHelper.getInt(appContext, "ui_desktop_text_color_dark", darkTextColor);
        }

		previewIconOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconTextSize);
		previewIconTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconTextSize);
		previewIconThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconTextSize);
		previewIconFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconTextSize);

		previewIconOne.setTextColor(iconTextColor);
		previewIconTwo.setTextColor(iconTextColor);
		previewIconThree.setTextColor(iconTextColor);
		previewIconFour.setTextColor(iconTextColor);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the dark setting on each resume so the visible color row matches its current
		// stored value.
		if (isDrawerDark()) {
			darkOptionLayout.setVisibility(View.VISIBLE);
			lightOptionLayout.setVisibility(View.GONE);
		} else {
			darkOptionLayout.setVisibility(View.GONE);
			lightOptionLayout.setVisibility(View.VISIBLE);
		}
		
        toolbar.setNavigationIcon(DrawableIds.toolbar_icon);
	};
	
	/**
	 * Walks each user profile's launchable activities in order, wrapping each in an AppInfo until
	 * four are collected; with fewer apps it returns all it found.
	 */
	private ArrayList<AppInfo> loadItems() {
		List<UserHandleCompat> profiles = userManager.getUserProfiles();
        List<LauncherActivityInfoCompat> infoList;
		LauncherActivityInfoCompat info;
    	
		for (int i=0; i<profiles.size(); i++) {
    		UserHandleCompat profile = profiles.get(i);
    		infoList = launcherApps.getActivityList(null, profile);
    		
    		for (int j=0; j<infoList.size(); j++) {
				info = infoList.get(j);

				AppInfo item = new AppInfo(getApplicationContext(), info, profile,iconCache);
				items.add(item);

				// Four items are enough for the preview
				if (items.size() >= 4) {
					return items;
				}
    		}
    	}
		return items;
	}
	
	/**
	 * Routes by view id: the shadow box toggles label shadows and the two-lines box toggles
	 * wrapping, and the matching field is updated for the later save.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
        if (buttonView.getId() == ViewIds.text_shadow_check) {
        	if(previewIconOne != null && previewIconTwo != null 
        	&& previewIconThree != null && previewIconFour != null) {
				previewIconOne.setTextShadow(isChecked);
				previewIconTwo.setTextShadow(isChecked);
				previewIconThree.setTextShadow(isChecked);
				previewIconFour.setTextShadow(isChecked);
        	}
			
			textShadow = isChecked;
        } else if (buttonView.getId() == ViewIds.two_lines_check) {
        	// setSingleLine(false) lifts the line limit, so the max line count is set after it.
        	previewIconOne.setSingleLine(!isChecked);
        	previewIconTwo.setSingleLine(!isChecked);
        	previewIconThree.setSingleLine(!isChecked);
        	previewIconFour.setSingleLine(!isChecked);
			
			if (isChecked) {
				previewIconOne.setMaxLines(2);
				previewIconTwo.setMaxLines(2);
				previewIconThree.setMaxLines(2);
				previewIconFour.setMaxLines(2);
			} else {
				previewIconOne.setMaxLines(1);
				previewIconTwo.setMaxLines(1);
				previewIconThree.setMaxLines(1);
				previewIconFour.setMaxLines(1);
			}
			
			twoLineText = isChecked;
        }
	}

	/**
	 * Snaps the moved thumb to one of five positions and applies the matching percentage to the
	 * preview.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (seekBar.getId() == ViewIds.icon_scale_seek_bar) {
        	// setProgress below runs this method again with the snapped value; since the stored
        	// progress already equals it, that nested call does nothing.
        	if (iconScaleProgress != progress) {
				int step = progressToStep(seekBar);
	        	// Recorded before setProgress so the nested callback sees an equal value and
	        	// returns.
	        	iconScaleProgress = step;
	            iconScale = (float) (progressToScalePercent(seekBar) / 100.00);
	            seekBar.setProgress(step);
				
				// Every icon gets the first app's bitmap size times the scale, truncated: a 96 px
				// bitmap at 1.1 becomes 105 px.
				int newWidthPreview = (int)(items.get(0).iconBitmap.getWidth() * iconScale);
				int newHeightPreview = (int)(items.get(0).iconBitmap.getHeight() * iconScale);
				// New drawables are built for each icon because setCompoundDrawables draws them
				// with the bounds set here.
				Drawable icon = LayoutDirectionUtils.createIconDrawable(appContext, items.get(0).iconBitmap,isDrawer);
	        	icon.setBounds(0, 0, newWidthPreview, newHeightPreview);
	        	previewIconOne.setCompoundDrawables(null,icon, null, null);
	        	
	        	icon = LayoutDirectionUtils.createIconDrawable(appContext, items.get(1).iconBitmap,isDrawer);
	        	
	        	icon.setBounds(0, 0, newWidthPreview, newHeightPreview);
	        	previewIconTwo.setCompoundDrawables(null, icon, null, null);
	        	icon = LayoutDirectionUtils.createIconDrawable(appContext, items.get(2).iconBitmap, isDrawer);
	        	icon.setBounds(0, 0, newWidthPreview, newHeightPreview);
	        	previewIconThree.setCompoundDrawables(null, icon, null, null);
	        	icon = LayoutDirectionUtils.createIconDrawable(appContext, items.get(3).iconBitmap, isDrawer);
	        	icon.setBounds(0, 0, newWidthPreview, newHeightPreview);
	        	previewIconFour.setCompoundDrawables(null,icon, null, null);
        	}
        } else if (seekBar.getId() == ViewIds.text_size_seek_bar) {
        	if(textSizeProgress != progress) {
				int step = progressToStep(seekBar);
	        	textSizeProgress = step;
	        	textSize = (float)(progressToScalePercent(seekBar)/100.00);
	        	seekBar.setProgress(step);
	        	
	        	// Same formula as in onCreate: 120% gives 12 * 1.2 = 14.4 sp.
	        	float iconTextSize = (float) (defaultTextSize * (progressToScalePercent(seekBar) / 100.00));
	            
				previewIconOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconTextSize);
				previewIconTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconTextSize);
				previewIconThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconTextSize);
				previewIconFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconTextSize);
        	}
        }
	}

	/**
	 * Snapping happens on each change, so touch start and end need no handling.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	/**
	 * Both color rows send clicks here; the picker is chosen by the dark setting rather than by
	 * the clicked view, which agrees because only that row is visible. The picker starts from the
	 * current color and reports through setColor; any exception while building or showing it is
	 * printed and ignored.
	 */
	@Override
	public void onClick(View v) {
		if (isDrawerDark()) {
			try {
		    	colorPickerDark = new ColorPickerDialog(this, textColorDark);
		    	colorPickerDark.setOnColorChangedListener(this);
		    	colorPickerDark.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
		    	colorPickerLight = new ColorPickerDialog(this, textColorLight);
		    	colorPickerLight.setOnColorChangedListener(this);
		    	colorPickerLight.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
		
	/**
	 * Desktop mode always counts as dark; drawer mode reads the stored dark value, falling back to
	 * the resource default.
	 */
	private boolean isDrawerDark() {
		if(isDrawer) {
			return PreferenceHelper.getBooleanFromResource(appContext,
                    "ui_drawer_dark", BoolIds.defaultDrawerDark);
		}
		
		return true;
	}

	/**
	 * Called by the color picker; paints all four preview labels and stores the color in the field
	 * for the active mode, which onPause or onDestroy then saves.
	 */
	@Override
	public final void setColor(int newColor) {
        previewIconOne.setTextColor(newColor);
        previewIconTwo.setTextColor(newColor);
        previewIconThree.setTextColor(newColor);
        previewIconFour.setTextColor(newColor);

        if (isDrawerDark()) {
			colorPreviewDark.setBackgroundColor(newColor);
			textColorDark = newColor;
		} else {
            colorPreviewLight.setBackgroundColor(newColor);
			textColorLight = newColor;
		}
	}
	
	/**
	 * Crops the top 500 pixel rows of the current wallpaper at full width. A wallpaper that is not
	 * a BitmapDrawable makes the cast throw, and one shorter than 500 rows makes createBitmap
	 * throw; either way the result is a plain ColorDrawable.
	 */
	private Drawable loadWallpaperBackground() {
		WallpaperManager wm = WallpaperManager.getInstance(appContext);
		Drawable wallpaperDrawable;

		try {
			Bitmap wallpaperBitmap = ((BitmapDrawable)wm.getDrawable()).getBitmap();

			wallpaperDrawable = new BitmapDrawable(Bitmap
					.createBitmap(wallpaperBitmap, 0, 0,
							wallpaperBitmap.getWidth(), 500));
		} catch (Exception e) {
			wallpaperDrawable = new ColorDrawable(0x60000000);
		}

		return wallpaperDrawable;
	}
	
	/**
	 * Rounds progress to the nearest of five positions, 0, step, 2 * step, 3 * step and max, with
	 * bounds at half steps. With a max of 90, step is 22 and the bounds are 11, 33, 55 and 77, so
	 * 60 snaps to 66 and 80 snaps to 90. The top position is max rather than 4 * step because
	 * integer division can leave a remainder.
	 */
	private static int progressToStep(SeekBar seekBar) {
		int step = seekBar.getMax() / 4;
		
		// Below 80%
		if(seekBar.getProgress() >= 0 && seekBar.getProgress() <= step/2) {
			return 0;
		}
		
		// 90 %
		if(seekBar.getProgress() > step/2 && seekBar.getProgress() <= step*3/2 ) {
			return step;
		}	
		
		// 100%
		if(seekBar.getProgress() > step*3/2 && seekBar.getProgress() <= step*5/2 ) {
			return step*2;
		}
		
		// 110 %
		if(seekBar.getProgress() > step*5/2 && seekBar.getProgress() <= step*7/2 ) {
			return step*3;
		}
		
		// 120 %
		if(seekBar.getProgress() > step*7/2 && seekBar.getProgress() <= seekBar.getMax() ) {
			return seekBar.getMax();
		}
		
		return seekBar.getProgress();
	}
	
	/**
	 * Inverse of progressToScalePercent for the five fractions this screen saves; the comparisons
	 * are exact, so any other stored value maps to 0, the 80% position.
	 */
	private static int scaleToProgress(SeekBar seekBar, float scale) {
		int step = seekBar.getMax() / 4;
		
		if(scale == 0.80f) {
			// Below 80%
			return 0;
		}
		
		// 90 %
		if(scale == 0.90f) {
			return step;
		}	
		
		// 100 %
		if(scale == 1.00f) {
			return step * 2;
		}	
		 
		// 110 %
		if(scale == 1.10f) {
			return step * 3;
		}	
		
		// 120 %
		if(scale == 1.20f) {
			return seekBar.getMax();
		}	
		
		return 0;
	}
	
	/**
	 * Uses the same bands as progressToStep, so the percentage matches the snapped thumb. With a
	 * max of 110, step is 27 and the bounds are 13, 40, 67 and 94, so progress 100 gives 120.
	 */
	private static int progressToScalePercent(SeekBar seekBar) {
		int step = seekBar.getMax() / 4;
		
		// Below 80%
		if(seekBar.getProgress() >= 0 && seekBar.getProgress() <= step/2) {
			return 80;
		}
		
		// 90 %
		if(seekBar.getProgress() > step/2 && seekBar.getProgress() <= step*3/2) {
			return 90;
		}	
		
		// 100%
		if(seekBar.getProgress() > step*3/2 && seekBar.getProgress() <= step*5/2) {
			return 100;
		}
		
		// 110 %
		if(seekBar.getProgress() > step*5/2 && seekBar.getProgress() <= step*7/2) {
			return 110;
		}
		
		// 120 %
		if(seekBar.getProgress() > step*7/2 && seekBar.getProgress() <= seekBar.getMax()) {
			return 120;
		}
		
		return seekBar.getProgress();
	}
	
	@Override
	protected void onPause() {
		// Desktop values are written on every pause; drawer values are only written in onDestroy.
		if (!isDrawer) {
            // Keys mirror those read in the desktop branch of onCreate.
            PreferenceHelper.putFloat(appContext,
                    "ui_desktop_icon_scale", iconScale);
            PreferenceHelper.putFloat(appContext,
                    "ui_desktop_text_size", textSize);
            PreferenceHelper.putInt(appContext,
                    "ui_desktop_text_color_dark", textColorDark);
            PreferenceHelper.putInt(appContext,
                    "ui_desktop_text_color_light", textColorLight);
            PreferenceHelper.putBoolean(appContext,
                    "ui_desktop_text_shadow", textShadow);
            PreferenceHelper.putBoolean(appContext,
                    "ui_desktop_text_two_lines", twoLineText);
		}
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Writes the drawer values, after super.onDestroy, under the keys read in the drawer
		// branch of onCreate.
		if (isDrawer) {
            PreferenceHelper.putFloat(appContext,
                    "ui_drawer_icon_scale", iconScale);
            PreferenceHelper.putFloat(appContext,
                    "ui_drawer_text_size", textSize);
            PreferenceHelper.putInt(appContext,
                    "ui_drawer_text_color_dark", textColorDark);
            PreferenceHelper.putInt(appContext,
                    "ui_drawer_text_color_light", textColorLight);
            PreferenceHelper.putBoolean(appContext,
                    "ui_drawer_text_shadow", textShadow);
            PreferenceHelper.putBoolean(appContext,
                    "ui_drawer_text_two_lines", twoLineText);
		}
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as back; the item still goes on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
