package com.telvavio.launcher;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavio.launcher.gesture.GestureActionListener;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.util.BlurUtil;
import com.telvavio.launcher.util.LabelConverter;
import com.telvavio.launcher.util.StatusBarUtils;
import com.telvavio.launcher.widget.DismissiblePanel;
import com.midelor.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The AllApps view: a searchable app list with a letter ruler,
 * drawn over a blurred crop of the wallpaper.
 */
@SuppressLint("InflateParams")
public class KeepAppsAllAppsView extends FrameLayout implements
		View.OnLongClickListener, View.OnTouchListener, DragListener, DragSource,
		GestureActionListener {

	Context context;
	LayoutInflater inflater;
	ListView appList; // The listview of apps in the all apps view
	EditText searchBox; // The search edittext
	PopupWindow popup; // Dismissed on touch up while the menu layout is visible
	LinearLayout menuLayout; // The menu layout
	RulerView ruler; // The left ruler
	LetterOverlay letterOverlay; // Shows the letter chosen on the ruler
	ArrayList pendingApps = new ArrayList();
	ArrayList groupedApps = new ArrayList(); // Grouped apps
	final Object listLock = new Object(); // Lock for the list that is displayed
	AppInfo placeholderInfo = new AppInfo(); // Placeholder item, never dragged
	private Runnable clearSearchRunnable = new ClearSearchRunnable(this);

	public static boolean appsDirty = false; // Indicates that the apps have been modified 
	static ArrayList allAppInfos; // The sorted list of apps
	BaseAdapter adapter; // The adapter that wraps around the above list

	private ImageView clearButton;
	private View longPressedView;  // The view that was long pressed
	private Rect tempRect = new Rect();
	private DismissiblePanel openPanel; // Dismissed when a non-app view is touched
	boolean scrollLocked = false;
	boolean alphabeticalMode = false; // Whether the list is alphabetical or grouped
	int iconScalePercent = 100; // Desktop icon scale, in percent
	private float scaleFactor; // The scale of the icons

	public KeepAppsAllAppsView(Context context) {
		this(context, null);
	}

	public KeepAppsAllAppsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Wrap up the essentials
		this.context = context;
		

		// Get the layout inflater
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Check if the user sorted alphabetically
		alphabeticalMode = PreferenceHelper.isAllAppsStyle(context);

		// Crop the wallpaper to the correct side + blur
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.context); // Instantiate wallpaper manager
		DisplayMetrics metrics = new DisplayMetrics(); // Instantiate display object
		WindowManager wm = (WindowManager) getContext() // Get the window manager as usual
				.getSystemService(Context.WINDOW_SERVICE); 
		wm.getDefaultDisplay().getMetrics(metrics); // Get the size of the device
		Bitmap wall = ((BitmapDrawable) wallpaperManager.getDrawable()) // Get the wallpaper
				.getBitmap();

		// Wallpaper pixels per workspace page, from integer division. For example, a 2160 px wall,
		// a 1080 px screen and 3 pages give 360. A wall narrower than the screen gives 0. With no
		// workspace or no pages, it divides by 1.
		float amountPerPage = Math.max(0f, (wall.getWidth() - metrics.widthPixels) / (Launcher.workspace != null && Launcher.workspace.getChildCount() != 0 ? Launcher.workspace.getChildCount() : 1)); // Get the amount needed for every page

		// Crop current wall
		int x = (int) (Launcher.workspace != null && Launcher.workspace.getCurrentPage()!= 0 ? amountPerPage * Launcher.workspace // Get the current page
				.getCurrentPage() : 0); // Get the current position of the offset

		// When the crop would run past the wall's right edge, the width shrinks to what is left.
		// With x=1200 on a 2160 px wall, the width is 960. The width is negative when x is past
		// the edge.
		int destWidth = (x + metrics.widthPixels <= wall.getWidth() ? // Crop wallpaper
				metrics.widthPixels : wall.getWidth() - x); // If too wide, limit
		int destHeight = (metrics.heightPixels <= wall.getHeight() ? // Calculate height
				metrics.heightPixels : wall.getHeight()); // If too tall, limit
		Bitmap destination;
		
		// For a negative width, the crop falls back to column 1 through the wall's right edge.
		if(destWidth < 0){
			destination = Bitmap.createBitmap(wall, 1, 0, (wall.getWidth()-1), destHeight); // Crop to retrieved widths
		} else {
			destination = Bitmap.createBitmap(wall, x, 0, destWidth, destHeight); // Crop to retrieved widths
		}

		// Scale down the bitmap to apply the blur efficiently
		Bitmap scaled = Bitmap.createBitmap((int) (destination.getWidth() / 16f), // Calculate sizes
				(int) (destination.getHeight() / 16f),
				Bitmap.Config.ARGB_8888); 

		Canvas canvas = new Canvas(scaled); // Create bitmap
		// Translation and scale both use 1/16 so the full crop lands in the small bitmap.
		canvas.translate(-getLeft() / 16f, -getTop() / 16f); // Set canvas details correctly
		canvas.scale(1 / 16f, 1 / 16f); // Set canvas details correctly
		Paint paint = new Paint(); // Create paintbrush
		// Filtering smooths the 16x downscale instead of just picking pixels.
		paint.setFlags(Paint.FILTER_BITMAP_FLAG); // Set brush to filter
		canvas.drawBitmap(destination, 0, 0, paint); // Draw the bitmap

		Bitmap finalImage = BlurUtil.blur(scaled); // Blur the bitmap
		setBackgroundDrawable(new BitmapDrawable(getResources(), finalImage)); // Blur the wallpaper

		// Set preferred icon size
		iconScalePercent = (int) (PreferenceHelper.getDesktopIconScale(context) * 100f);
		// Icon scale from the device profile
		scaleFactor = DeviceConfig.getInstance().getGrid().getProfile().iconScale;
	}

	/**
	 *  Attaches the views and listeners
	 */
	@Override
	protected void onFinishInflate() {
		// Wrap up the critical views
		searchBox = (EditText) findViewById(R.id.search_box);
		appList = (ListView) findViewById(R.id.app_list);

		// Get rid of the divider if not in alphabetical mode
		if (!alphabeticalMode) {
			// Only grouped mode drops the divider; alphabetical rows keep it.
			appList.setDividerHeight(0);
		}

		// Get the ruler and the letter overlay
		ruler = (RulerView) findViewById(R.id.left_ruler);
		letterOverlay = new LetterOverlay(context, this);
		clearButton = (ImageView) findViewById(R.id.clear_btn);

		// Set up listeners
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
		ruler.setOnSectionSelectedListener(new SearchQueryListener(this));
		appList.setOnScrollListener(new AppListScrollListener(this));
		clearButton.setOnClickListener(new MenuPopupClickListener(this));

		// Views and listeners are wired before the superclass call.
		super.onFinishInflate();
	}


	/**
	 * Overridden touch event, defers to the default handling
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * On the first call, the cache is created and a reload is forced. Later calls reload only when
	 * appsDirty is set. The input is copied, so filterApps never touches the caller's list. The
	 * adapter type is fixed by the mode at its first creation, and the empty filter resets any
	 * search.
	 */
	public final void updateAppList(List list) {
		// Check if appsDirty is true and reload apps
		if (allAppInfos == null) {
			allAppInfos = new ArrayList();
			appsDirty = true;
		}
		if (appsDirty) {
			allAppInfos.clear();
			ArrayList apps = new ArrayList(list);
			Launcher.filterApps(context, apps);
			allAppInfos.addAll(apps);
			Collections.sort(allAppInfos, LauncherModel.getAppNameComparator());
			appsDirty = false;
		}

		// Set the adapter
		if (appList != null) {
			if (adapter == null) {
				if (alphabeticalMode) {
					adapter = new AppListAdapter(this);
				} else {
					adapter = new SectionedAppAdapter(this);
				}
			}
			appList.setAdapter(adapter);
			((Filterable) adapter).getFilter().filter("");
		}
	}

	/**
	 * Close the drawer
	 */
	final void closeDrawer() {
		if (context instanceof Launcher) {
			hideKeyboard();
			((Launcher) context).closeAllApps();
		}
	}

	/**
	 * Clears the pending apps
	 */
	public final void clearPendingApps() {
		pendingApps.clear();
	}

	/**
	 * Hides the soft keyboard
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		searchBox.requestFocus();
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
	} //hideKeyboard

	/**
	 * Scrolls the list to the first entry starting with the given section letter
	 */
	static void scrollToSection(KeepAppsAllAppsView view, String section) {
		if (view.alphabeticalMode) {
			ArrayList apps;
			synchronized (view.listLock) {
				// The list is copied under the lock, so the scan below runs without holding it.
				apps = new ArrayList(allAppInfos);
			}
			String prefix = section.toLowerCase();
			// "#" falls back to the top of the list
			int position = prefix.equals("#") ? 0 : -1;
			for (int i = 0; i < apps.size(); i++) {
				AppInfo info = (AppInfo) apps.get(i);
				if (LabelConverter.getInstance().convert(info.title.toString().toLowerCase())
						.toLowerCase().startsWith(prefix)) {
					position = i;
					break;
				}
			}
			if (position >= 0) {
				view.appList.setSelection(position);
			}
			return;
		}

		ArrayList groups;
		synchronized (view.listLock) {
			groups = new ArrayList(view.groupedApps);
		}
		String prefix = section.toLowerCase();
		for (int i = 0; i < groups.size(); i++) {
			// Each group is a list whose first entry decides its letter, so an empty group would
			// throw here. Unlike alphabetical mode, the raw lowercase title is compared with no
			// sort-key conversion.
			AppInfo first = (AppInfo) ((ArrayList) groups.get(i)).get(0);
			if (first.title.toString().toLowerCase().startsWith(prefix)) {
				view.appList.setSelection(i);
				break;
			}
		}
	}

	static void enableTouch(KeepAppsAllAppsView view) {
		view.touchEnabled = true;
	}

	// Last touch position seen by onInterceptTouchEvent
	public static int[] lastTouchPos = new int[] {
			-1, -1
	};

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Coordinates are relative to this view. onDragEnd uses them to place the drop animation.
		lastTouchPos[0] = (int) event.getX();
		lastTouchPos[1] = (int) event.getY();
		return super.onInterceptTouchEvent(event);
	}

	boolean touchEnabled = true;
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view.getTag() instanceof AppInfo) {
			// Shrink the touched app
			if (event.getAction() == MotionEvent.ACTION_DOWN && touchEnabled) {
				Animation shrinkAnim = AnimationUtils.loadAnimation(getContext(),
						R.anim.shrink_add_desktop);
				// fillAfter keeps the icon shrunk until the grow animation replaces it.
				shrinkAnim.setFillAfter(true);
				view.startAnimation(shrinkAnim);
				touchEnabled = false;
			} else if (event.getAction() == MotionEvent.ACTION_UP // Reverse the animation set
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {

				// Create the animation
				Animation growAnim = AnimationUtils.loadAnimation(getContext(),
						R.anim.grow_add_desktop);
				growAnim.setFillAfter(true);
				EnableTouchRunnable enableTouchRunnable = new EnableTouchRunnable(this);

				view.startAnimation(growAnim);

				// Schedule the deferred runnable
				try {
					((Activity) getContext()).getWindow().getDecorView().getHandler().removeCallbacks(enableTouchRunnable);
					((Activity) getContext()).getWindow().getDecorView().getHandler().postDelayed(enableTouchRunnable,
							100);

				} catch (Exception e) {
				}

			}
		} else if (openPanel != null) {
			// Touching anything other than an app row dismisses the panel once and forgets it.
			openPanel.dismiss();
			openPanel = null;
		}
		// Hide the menu
		if (event.getAction() == MotionEvent.ACTION_UP && 
				menuLayout != null && 
				menuLayout.getVisibility() == View.VISIBLE) {
			popup.dismiss();
		}
		// Returning false lets the touch still reach the row's own click and long-click handling.
		return false;
	} //onTouch()

	static void attachMenuListener(KeepAppsAllAppsView view) {
		if (view.menuLayout != null) {
			((TextView) view.menuLayout.findViewById(2131493040))
					.setOnClickListener(new ViewModeDialogListener(view));
		}
	}

	@Override
	public final boolean allowsDrag(){
		return false; 	
	}

	@Override
	public final void onDragEnd(View dragSource, DragObject dragObject, boolean success, boolean move) {
		// This runs only for drops on the workspace that did not land there: the icon flies back.
		if (dragSource instanceof Workspace && !move) {
			((Launcher) context).onAppDragged((AppInfo) dragObject.dragInfo);

			DragView dragView = dragObject.dragView;
			Runnable resetAdapter = dragObject.postAnimationRunnable;
			if (dragView != null) {
				DragLayer dragLayer = ((Launcher) context).getDragLayer();
				Rect from = new Rect();
				dragLayer.getViewRect(dragView, from);
				Rect to = new Rect();

				int w = from.width();
				int h = from.height();

				// The target has the drag view's size and is offset horizontally from the last
				// intercepted touch.
				int left = lastTouchPos[0] + 2160;
				int top = lastTouchPos[1];

				to.left = left;
				to.top = top;
				to.right = to.left + w;
				to.bottom = to.top + h;

				dragLayer.animateView(dragView, from, to, 0.5f, 0.5f, 0.5f, 400, new DecelerateInterpolator(2),
						new AccelerateInterpolator(2),
						resetAdapter, 0, null);
			}
		}
		if (Launcher.workspace != null) {
			Launcher.workspace.onDragFinished(true);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (context instanceof Launcher) {
			longPressedView = v;

			// Remove search text
			searchBox.setText("");
			
			final Launcher launcher = ((Launcher) context);
			if (!launcher.isDesktopReady()) {
				// While the desktop is not ready, the long press is consumed without starting a
				// drag.
				return true;
			}

			if (PreferenceHelper.isDesktopLocked(this.getContext()) 
					&& !PreferenceHelper.isDesktopUnlocked(launcher)) {

				StatusBarUtils.showLockedTip(launcher, launcher.dragLayer);
				// On a locked desktop, a tip is shown and the long press is not consumed.
				return false;
			}

			if (!CellLayout.dragEnabled) {
				return false;
			}

			if (v instanceof BubbleTextView) {				
				// The placeholder row is never dragged, and outside touch mode there is no drag
				// either.
				if (v.getTag() == placeholderInfo || !v.isInTouchMode()) {
					return false; // Placeholder or no touch mode
				}
				Launcher.getDragController().prepareDrag(v);
				Launcher.getDragController().startDrag(v, this);
			} else {
				// Other rows are dragged through a new shortcut view that carries the row's tag.
				AppShortcutInfo appInfo = new AppShortcutInfo((AppInfo) v.getTag());
				BubbleTextView dragView = (BubbleTextView) launcher.createShortcut(appInfo);

				dragView.setTag(v.getTag());
				Launcher.getDragController().prepareDrag(dragView);
				Launcher.getDragController().startDrag(dragView, this);
			}

			if (Launcher.workspace != null) {
				if (!Launcher.workspace.isSpringLoaded()) {
					Animator animator = Launcher.workspace.getStateAnimation(WorkspaceState.SPRING_LOADED,
							true);
					
					if(animator != null){
						animator.addListener(new SearchAnimationStartListener(this));
						animator.start();
					}						
				}
				// The workspace moves to the second-to-last page. With one page it sets page 0;
				// with none it passes -1.
				if (Launcher.workspace.getChildCount() >= 2) {
					Launcher.workspace.snapToPage(Launcher.workspace.getChildCount() - 2);
				} else {
					Launcher.workspace.setCurrentPage(Launcher.workspace.getChildCount() - 1);
				}
			}

			launcher.onAppDragged((AppInfo) v.getTag());
		}
		return true;
	}

	@Override
	public final void onPageSwitched(DragSource source, Object dragInfo, int page) {
		// Only page 0 deactivates the indicator.
		if (Launcher.workspace != null && Launcher.workspace.getCurrentPage() == 0) {
			((Launcher) context).getPageIndicator().setActive(false);
		}
	}

	@Override
	public final void updatePageIndicator() {
		if (Launcher.workspace != null && Launcher.workspace.getCurrentPage() == 0) {
			((Launcher) context).getPageIndicator().setMode(1);
		} else ((Launcher) context).getPageIndicator().setMode(0);

	}

	@Override
	public final void onAction(int flag) {
		switch (flag) {
		// Only action 2 closes the drawer; every other flag is ignored.
		case 2:
			closeDrawer();
			break;
		}
	}

	/**
	 * Enables cache drawing for the list's children
	 */
	@Override
	protected void setChildrenDrawingCacheEnabled(boolean enabled) {
		final int count = appList.getChildCount();
		appList.setDrawingCacheEnabled(enabled);
		for (int i = 0; i < count; i++) {
			final View view = appList.getChildAt(i);

			if (view instanceof ViewGroup) {
				for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
					((ViewGroup) view).getChildAt(j).setDrawingCacheEnabled(enabled);

					// Only software-drawn rows build their cache right away; hardware-accelerated
					// ones skip it.
					if (!view.isHardwareAccelerated() && enabled) {
						view.buildDrawingCache(true);
					}
				}
			} else {
				view.setDrawingCacheEnabled(enabled);
				if (!view.isHardwareAccelerated() && enabled) {
					view.buildDrawingCache(true);
				}
			}
		}
	}

	@Override
	protected void setChildrenDrawnWithCacheEnabled(final boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
	}
}//KeepAppsAllAppsView
