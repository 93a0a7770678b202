/*
 * Renders a launcher folder as an icon view and acts as its drop target. Static factories inflate
 * the view, size its image from the device profile and an optional desktop scale, bind a new
 * Folder (and, in two of them, a FolderCellLayout) to the same FolderInfo, and register the icon
 * as that info's listener. Drops pass through acceptsDrop, then animateItemToFolder adds the item
 * to the info and keeps it hidden until a delayed AddItemRunnable runs. For ITEM_TYPE_FOLDER
 * icons, drawing goes through a PreviewDrawer picked lazily from the preview style preference.
 * Other icon types instead copy item drawables into up to four preview ImageViews.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.util.DrawableUtils;
import com.midelor.AppInfo;
import com.midelor.LauncherItem;

import java.util.ArrayList;

public class FolderIcon extends LinearLayout
  implements DropTarget, FolderInfo.FolderListener
{
  FolderCellLayout cellLayout;
  Folder folder;
  private FolderInfo info;
  private PreviewDrawer previewProvider;
  private BubbleTextView titleView;
  ImageView iconView;
  FolderRing acceptRing = null;
  private Launcher launcher;
  private LongPressHelper touchHelper;
  /**
   * Static flag shared by all icons; it is set back to true whenever any icon saves its instance
   * state.
   */
  static boolean sRestoreRequired = true;
  public static Drawable sDefaultIcon = null;
  private int lastStyle = -1;
  /**
   * When true, dispatchDraw reloads the preview images even for an empty folder, so stale slots
   * get cleared.
   */
  boolean needsRedraw = false;
  public static boolean sShowingDefault = false;
  private PendingAction pendingActionA = new PendingAction(this);
  private PendingAction pendingActionB = new PendingAction(this);
  /**
   * Items added to the folder but hidden while their drop animation runs; see animateItemToFolder.
   */
  ArrayList pendingItems = new ArrayList();

  public FolderIcon(Context context)
  {
    super(context);
    initTouchHelper();
  }

  public FolderIcon(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initTouchHelper();
  }

  private void initTouchHelper() {
    this.touchHelper = new LongPressHelper(this);
  }

  /**
   * Builds a fully bound icon. The image side is iconSizePx times the desktop scale, truncated by
   * the int cast: 144 px at scale 0.9 gives 129 px. The folder is assigned before applyIcon
   * because, with preview off, getIcon reads the folder's first item.
   */
  static FolderIcon createFolderIcon(Launcher launcher, ViewGroup parent, FolderInfo folderInfo)
  {
    FolderIcon icon = (FolderIcon)LayoutInflater.from(launcher).inflate(R.layout.folder_icon, parent, false);
    icon.setClipToPadding(false);
    icon.titleView = ((BubbleTextView)icon.findViewById(R.id.folder_icon_name));
    icon.titleView.setText(folderInfo.title);
    icon.iconView = ((ImageView)icon.findViewById(R.id.preview_background));
    DeviceProfile profile = DeviceConfig.getInstance().getProfileManager().getDeviceProfile();
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)icon.iconView.getLayoutParams();
    float scale = 1.0F;
    if (launcher.iconScaleEnabled)
      scale = getScaleFactor(launcher, folderInfo);
    layoutParams.width = ((int)(profile.iconSizePx * scale));
    layoutParams.height = ((int)(profile.iconSizePx * scale));

    // The preference strings hold entries of the form ":id;". The delimiters keep id 12 from
    // matching inside ":112;".
    folderInfo.previewEnabled = (!PreferenceHelper.getFolderMakeCoverKey(launcher).contains(":" + folderInfo.itemId + ";"));
    folderInfo.locked = FolderInfo.isLocked(launcher, folderInfo.itemId);
    folderInfo.gameBoost = PreferenceHelper.getFolderGameBoostKey(launcher).contains(":" + folderInfo.itemId + ";");

    icon.setTag(folderInfo);
    icon.setOnClickListener(launcher);
    icon.info = folderInfo;
    icon.launcher = launcher;
    icon.setContentDescription(String.format(launcher.getString(R.string.folder_name_format), folderInfo.title));
    Folder folder = Folder.fromXml(launcher);
    FolderCellLayout folderCellLayout = FolderCellLayout.fromXml(launcher);
    int backgroundColor = PreferenceHelper.getFolderBackgroundColor(launcher);
    // A value of -1 means no background override, so the layouts keep their own backgrounds.
    if (backgroundColor != -1) {
      folder.setBackgroundColor(backgroundColor);
      folderCellLayout.setBackgroundColor(backgroundColor);
    }
    folder.setDragController(launcher.getDragController());
    folder.setFolderIcon(icon);
    folder.bind(folderInfo);

    folderCellLayout.setDragController(launcher.getDragController());
    folderCellLayout.setFolderIcon(icon);
    folderCellLayout.bind(folderInfo);
    icon.folder = folder;
    icon.cellLayout = folderCellLayout;
    icon.applyIcon(folderInfo, false);
    icon.acceptRing = new FolderRing(launcher, icon);
    // Registers this icon for the FolderListener callbacks implemented below.
    folderInfo.addListener(icon);
    return icon;
  }

  /**
   * Unlike createFolderIcon, this does not refresh previewEnabled, locked or gameBoost from
   * preferences, and leaves the background to bindInfo.
   */
  static FolderIcon createAnimatedFolderIcon(Launcher launcher, ViewGroup parent, FolderInfo folderInfo) {
    FolderIcon icon = (FolderIcon)LayoutInflater.from(launcher).inflate(R.layout.folder_icon, parent, false);
    icon.setClipToPadding(false);
    icon.titleView = ((BubbleTextView)icon.findViewById(R.id.folder_icon_name));
    icon.titleView.setText(folderInfo.title);
    icon.iconView = ((ImageView)icon.findViewById(R.id.preview_background));
    DeviceProfile profile = DeviceConfig.getInstance().getProfileManager().getDeviceProfile();
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)icon.iconView.getLayoutParams();
    float scale = 1.0F;
    if (launcher.iconScaleEnabled)
      scale = getScaleFactor(launcher, folderInfo);
    layoutParams.width = ((int)(profile.iconSizePx * scale));
    layoutParams.height = ((int)(profile.iconSizePx * scale));
    icon.setTag(folderInfo);
    icon.setOnClickListener(launcher);
    icon.info = folderInfo;
    icon.launcher = launcher;
    icon.setContentDescription(String.format(launcher.getString(R.string.folder_name_format), folderInfo.title));
    // Passing true leaves the image empty unless a custom icon exists. So it can run before the
    // folder is created, since that path never reads the folder.
    icon.applyIcon(folderInfo, true);
    Folder folder = Folder.fromXml(launcher);
    FolderCellLayout folderCellLayout = FolderCellLayout.fromXml(launcher);
    int backgroundColor = PreferenceHelper.getFolderBackgroundColor(launcher);
    if (backgroundColor != -1) {
      folder.setBackgroundColor(backgroundColor);
      folderCellLayout.setBackgroundColor(backgroundColor);
    }
    folder.setDragController(launcher.getDragController());
    folder.setFolderIcon(icon);
    folder.bind(folderInfo);
    icon.folder = folder;
    folderCellLayout.setDragController(launcher.getDragController());
    folderCellLayout.setFolderIcon(icon);
    folderCellLayout.bind(folderInfo);

    icon.cellLayout = folderCellLayout;
    icon.acceptRing = new FolderRing(launcher, icon);
    folderInfo.addListener(icon);
    return icon;
  }

  /**
   * Uses the multi-slot preview layout and creates no FolderCellLayout, so cellLayout stays null.
   * The slots are filled from the bound folder's items right away.
   */
  static FolderIcon createPreviewFolderIcon(Launcher launcher, ViewGroup parent, FolderInfo folderInfo) {
    FolderIcon icon = (FolderIcon)LayoutInflater.from(launcher).inflate(R.layout.preview_folder_icon, parent, false);
    icon.setClipToPadding(false);
    icon.titleView = ((BubbleTextView)icon.findViewById(R.id.folder_icon_name));
    icon.setTag(folderInfo);
    icon.info = folderInfo;
    icon.launcher = launcher;
    icon.setContentDescription(String.format(launcher.getString(R.string.folder_name_format), folderInfo.title));
    Folder folder = Folder.fromXml(launcher);
    int backgroundColor = PreferenceHelper.getFolderBackgroundColor(launcher);
    if (backgroundColor != -1) {
      folder.setBackgroundColor(backgroundColor);
    }
    folder.setDragController(launcher.getDragController());
    folder.setFolderIcon(icon);
    folder.bind(folderInfo);
    icon.folder = folder;
    icon.acceptRing = new FolderRing(launcher, icon);
    folderInfo.addListener(icon);
    loadPreviewImages(launcher, icon);
    return icon;
  }

  /**
   * Pairs the slots found in the layout with the folder's items in reading order. With 6 items and
   * 4 slots, slots 0 to 3 get items 0 to 3; with 2 items, slots 2 and 3 are cleared below. A
   * filled slot takes the item's top compound drawable (index 1) and its tag, and routes clicks to
   * the launcher.
   */
  private static void loadPreviewImages(Launcher launcher, FolderIcon folderIcon) {
    ImageView preview1 = (ImageView)folderIcon.findViewById(R.id.preview_background_1);
    ImageView preview2 = (ImageView)folderIcon.findViewById(R.id.preview_background_2);
    ImageView preview3 = (ImageView)folderIcon.findViewById(R.id.preview_background_3);
    ImageView preview4 = (ImageView)folderIcon.findViewById(R.id.preview_background_4);
    ArrayList items = folderIcon.folder.getItemsInReadingOrder();
    ArrayList previews = new ArrayList();
    if (preview1 != null) {
      previews.add(preview1);
    }
    if (preview2 != null) {
      previews.add(preview2);
    }
    if (preview3 != null) {
      previews.add(preview3);
    }
    if (preview4 != null) {
      previews.add(preview4);
    }
    int count = Math.min(items.size(), previews.size());
    for (int j = 0; j < count; j++) {
      ImageView preview = (ImageView)previews.get(j);
      TextView item = (TextView)items.get(j);
      preview.setImageDrawable(item.getCompoundDrawables()[1]);
      preview.setTag(item.getTag());
      preview.setOnClickListener(launcher);
      preview.setOnTouchListener(new TouchFeedbackListener(launcher));
    }
    // Clear the preview slots that have no item left.
    if (count < previews.size())
      for (int k = count; k < previews.size(); k++) {
        ImageView preview = (ImageView)previews.get(k);
        preview.setImageDrawable(null);
        preview.setTag(null);
        preview.setOnClickListener(null);
        preview.setOnTouchListener(null);
      }
  }

  @Override
  protected Parcelable onSaveInstanceState()
  {
    sRestoreRequired = true;
    return super.onSaveInstanceState();
  }

  final FolderCellLayout getCellLayout() {
    return this.cellLayout;
  }

  final Folder getFolder() {
    return this.folder;
  }

  final FolderInfo getInfo() {
    return this.info;
  }

  /**
   * Rejects shortcuts whose intent data host is the keep-all-apps host. Otherwise it accepts
   * application, shortcut and type -1 items, but only while the folder has room, the item is not
   * this folder itself, the folder is closed, and this icon's type is not -4.
   */
  private boolean acceptsDrop(LauncherItem item) {
    boolean accepts = false;
    int itemType = item.itemType;
    if (itemType == LauncherItem.ITEM_TYPE_SHORTCUT && item.getIntent() != null) {
      Intent intent = item.getIntent();
      if ((intent.getData() != null) && ("afast_launcher_keep_all_apps".equals(intent.getData().getHost())))
        return accepts;
    }
    if (((itemType == LauncherItem.ITEM_TYPE_APPLICATION) || (itemType == LauncherItem.ITEM_TYPE_SHORTCUT) || (itemType == -1)) &&
      (!this.folder.isFull()) &&
      (item != this.info) &&
      (!this.info.opened) && (this.info.itemType != -4)) {
      accepts = true;
    }
    return accepts;
  }

  public final boolean acceptDrop(Object dragInfo)
  {
    LauncherItem item = (LauncherItem)dragInfo;
    // A destroyed folder refuses every drop before the item checks run.
    return (!this.folder.isDestroyed()) && (acceptsDrop(item));
  }

  public final void addItem(AppShortcutInfo item) {
    this.info.add(item);
  }

  /**
   * Type -2 icons only show the pressed state. Other icons place the accept ring at this icon's
   * cell in the grandparent CellLayout, so the icon must sit in a container whose parent is a
   * CellLayout.
   */
  public final void highlightDropTarget(Object dragInfo)
  {
    if ((!this.folder.isDestroyed()) && (acceptsDrop((LauncherItem)dragInfo))) {
      if (this.info.itemType == -2) {
        setPressed(true);
      } else {
        CellLayout.LayoutParams layoutParams = (CellLayout.LayoutParams)getLayoutParams();
        CellLayout targetLayout = (CellLayout)getParent().getParent();
        this.acceptRing.setCell(layoutParams.cellX, layoutParams.cellY);
        this.acceptRing.setCellLayout(targetLayout);
        this.acceptRing.animateToAcceptState();
        targetLayout.showFolderAccept(this.acceptRing);
      }
    }
  }

  /**
   * Used when a drop creates a folder from two items. The destination item's drawable animates
   * into the preview over 350 ms and is added first, then the dragged source item animates to
   * preview index 1.
   */
  public final void animateDropIntoFolder(AppShortcutInfo destItem, View destView, AppShortcutInfo srcItem, DragView dragView, Rect finalRect, float scale, Runnable postAnimationRunnable) {
    Drawable drawable = ((TextView)destView).getCompoundDrawables()[1];
    setPreviewSize(drawable.getIntrinsicWidth(), destView.getMeasuredWidth());
    animatePreviewDrawable(drawable, 350, null);
    addItem(destItem);

    animateItemToFolder(srcItem, dragView, finalRect, scale, 1, postAnimationRunnable);
  }

  /**
   * Runs the same preview animation for a single view over 200 ms, without adding any item.
   */
  public final void animateFolderPreview(View view, Runnable onComplete) {
    Drawable drawable = ((TextView)view).getCompoundDrawables()[1];
    setPreviewSize(drawable.getIntrinsicWidth(), view.getMeasuredWidth());
    animatePreviewDrawable(drawable, 200, onComplete);
  }

  public final void clearDropHighlight() {
    this.acceptRing.animateToNaturalState();
    if (this.info.itemType == -2)
      setPressed(false);
  }

  /**
   * The cell position becomes -1,-1 because the item now lives in the folder, not a grid cell.
   * With a drag view, the target rect defaults to this icon's rect in the drag layer, and the
   * scale that call returns replaces the given one. The item is added at once but hidden in the
   * folder until AddItemRunnable runs 400 ms later. Without a drag view it is simply added.
   */
  private void animateItemToFolder(AppShortcutInfo item, DragView dragView, Rect finalRect, float scale, int index, Runnable postAnimationRunnable) {
    item.cellX = -1;
    item.cellY = -1;
    if (dragView != null) {
      DragLayer dragLayer = this.launcher.getDragLayer();
      Rect fromRect = new Rect();
      dragLayer.getViewRectRelativeToSelf(dragView, fromRect);
      Rect toRect = finalRect;
      float toScale = scale;
      if (toRect == null) {
        toRect = new Rect();
        toScale = dragLayer.getDescendantRectRelativeToSelf(this, toRect);
      }
      getPreviewProvider().animateIntoPlace(dragLayer, dragView, fromRect, toRect, toScale, index, postAnimationRunnable);

      addItem(item);
      this.pendingItems.add(item);
      this.folder.hideItem(item);
      postDelayed(new AddItemRunnable(this, item), 400L);
    } else {
      addItem(item);
    }
  }

  /**
   * App entries are wrapped in a new AppShortcutInfo; any other drag info must already be one for
   * the cast to succeed. The index is the content size before adding, so a folder holding 3 items
   * animates the new one to preview index 3.
   */
  public final void onDrop(DragObject dragObject) {
    AppShortcutInfo item;

    if ((dragObject.dragInfo instanceof AppInfo))
      item = new AppShortcutInfo((AppInfo)dragObject.dragInfo);
    else {
      item = (AppShortcutInfo)dragObject.dragInfo;
    }
    this.folder.notifyDrop();
    animateItemToFolder(item, dragObject.dragView, null, 1.0F, this.info.contents.size(), dragObject.postAnimationRunnable);
  }

  private void setPreviewSize(int drawableSize, int totalSize) {
    getPreviewProvider().updateLayout(drawableSize, totalSize);
  }

  @Override
  protected void dispatchDraw(Canvas canvas)
  {
    super.dispatchDraw(canvas);
    // Children draw first, so the folder preview is painted over them.
    if (this.info.itemType == LauncherItem.ITEM_TYPE_FOLDER) {
      getPreviewProvider().drawPreview(canvas);
    }
    else if ((this.folder != null) && (
      (this.folder.getItemCount() != 0) || (this.needsRedraw)))
      loadPreviewImages(this.launcher, this);
  }

  private void animatePreviewDrawable(Drawable drawable, int duration, Runnable onComplete) {
    AnimationEndRunnable endRunnable = new AnimationEndRunnable(this, onComplete);
    getPreviewProvider().animateIcon(drawable, duration, endRunnable);
  }

  /**
   * Type -2 icons never show their title, whatever is requested.
   */
  public final void setTitleVisible(boolean visible) {
    if ((visible) && (this.info.itemType != -2))
      this.titleView.setVisibility(View.VISIBLE);
    else
      this.titleView.setVisibility(View.INVISIBLE);
  }

  public final boolean isTitleVisible()
  {
    return this.titleView.getVisibility() == View.VISIBLE;
  }

  /**
   * Listener callbacks only invalidate and relayout, because both drawing paths read the folder's
   * current contents. Type -2 icons also reload their slot images here.
   */
  @Override
  public final void refreshPreview()
  {
    if (this.info.itemType == -2) {
      loadPreviewImages(this.launcher, this);
    }
    invalidate();
    requestLayout();
  }

  @Override
  public final void onItemChanged(AppShortcutInfo item)
  {
    invalidate();
    requestLayout();
  }

  @Override
  public final void setTitle(CharSequence title) {
    this.titleView.setText(title.toString());
    setContentDescription(String.format(getContext().getString(R.string.folder_name_format), title));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // The superclass result is returned unchanged; the helper only adds long-press scheduling.
    boolean handled = super.onTouchEvent(event);
    // Down schedules the long-press check. Up and cancel drop it and fall through to the empty
    // move case.
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      this.touchHelper.postCheckForLongPress();
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      this.touchHelper.cancelLongPress();
    case MotionEvent.ACTION_MOVE:
    }return handled;
  }

  /**
   * Also drops the helper's pending check, which the base view's cancel does not cover.
   */
  @Override
  public void cancelLongPress()
  {
    super.cancelLongPress();
    this.touchHelper.cancelLongPress();
  }

  public final void bindInfo(FolderInfo folderInfo) {
    applyIcon(folderInfo, false);
  }

  /**
   * A custom bitmap always wins. Otherwise, unless skipDrawable is set, the image comes from
   * getIcon. When preview is on, backgrounds 1, 2 and 4 use padding 0 and the others use 5.
   * Padding stays 10 for a custom icon, when preview is off, and when skipDrawable is set. Any
   * exception while applying, such as a null iconView, is caught and ignored.
   */
  private void applyIcon(FolderInfo folderInfo, boolean skipDrawable) {
    int padding = 10;
    Drawable drawable;
    if (folderInfo.hasCustomIcon) {
      drawable = new BitmapDrawable(folderInfo.customIcon);
    } else if (!skipDrawable) {
      drawable = getIcon(this.launcher);
      if (this.info.previewEnabled) {
        switch (PreferenceHelper.getFolderPreviewBackground(this.launcher)) {
        case 0:
        case 3:
        default:
          padding = 5;
          break;
        case 1:
        case 2:
        case 4:
          padding = 0;
        }
      }
    } else {
      drawable = null;
    }

    try
    {
      this.iconView.setPadding(padding, padding, padding, padding);
      this.iconView.setImageDrawable(drawable);
    }
    catch (Exception exception)
    {
    }
  }

  /**
   * With preview on, the background preference picks the drawable: 1 is a fixed preview
   * background, 2 the style resource, 3 one built by DrawableUtils, and 0 or any other value gives
   * null. With preview off, the first item's top drawable is used, so the folder must hold at
   * least one item.
   */
  public final Drawable getIcon(Context context) {
    Drawable icon = null;
    if (this.info.previewEnabled)
      switch (PreferenceHelper.getFolderPreviewBackground(context)) {
      case 1:
        icon = getResources().getDrawable(R.drawable.preview_background);
        break;
      case 2:
        icon = getResources().getDrawable(getPreviewBackgroundRes());
        break;
      case 3:
        getResources().getDrawable(getPreviewBackgroundRes());
        icon = DrawableUtils.createPreviewBackground(getResources());
        break;
      case 0:
      }
    else {
      icon = ((TextView)this.folder.getItemsInReadingOrder().get(0)).getCompoundDrawables()[1];
    }
    return icon;
  }

  /**
   * Returns a fixed resource id; the call first makes sure a drawer exists for the current style.
   */
  private int getPreviewBackgroundRes() {
    getPreviewProvider();
    return 2130837903;
  }

  /**
   * Creates the drawer lazily and rebuilds it when the style preference has changed while preview
   * is on. Style 1 maps to ThreeItem, 2 to FourItem, 3 to NineItem, 4 to FiveItem, and 0 or an
   * unknown value to OneItem. With preview off, a ListPreviewDrawer is made only when no drawer
   * exists yet, so an existing style drawer is kept.
   */
  private PreviewDrawer getPreviewProvider() {
    int style = PreferenceHelper.getFolderPreviewStyle(this.launcher);
    if ((this.previewProvider == null) || ((this.previewProvider.getPreviewType() != style) && (this.info.previewEnabled))) {
      PreviewDrawer provider = null;
      if (this.info.previewEnabled) {
        switch (style) {
        case 0:
        default:
          provider = new OneItemPreviewDrawer(this);
          break;
        case 1:
          provider = new ThreeItemPreviewDrawer(this);
          break;
        case 4:
          provider = new FiveItemPreviewDrawer(this);
          break;
        case 2:
          provider = new FourItemPreviewDrawer(this);
          break;
        case 3:
          provider = new NineItemPreviewDrawer(this);
        }
      }
      else
      {
        provider = new ListPreviewDrawer(this);
      }

      this.previewProvider = provider;
    }
    if (this.previewProvider == null) {
      throw new RuntimeException("FolderPreviewStyleProvider is null");
    }
    return this.previewProvider;
  }

  /**
   * Forces the next getPreviewProvider call to build a fresh drawer, for example after
   * previewEnabled changes.
   */
  public final void resetPreviewProvider() {
    this.previewProvider = null;
  }

  public static float getScaleFactor(Context context, FolderInfo folderInfo) {
    return getScaleForStyle(context, (int)folderInfo.container);
  }

  /**
   * A desktop scale of 0.8 returns 0.8; any other container returns 1.0.
   */
  public static float getScaleForStyle(Context context, int container) {
    float scale = 1.0F;
    // Only items on the desktop follow the icon scale setting.
    switch (container)
    {
    case -100:
      scale *= PreferenceHelper.getDesktopIconScale(context);
    }
    return scale;
  }

  public static void resetDefaults() {
  }

  @Override
  public final void onItemUpdated(AppShortcutInfo item, boolean changed)
  {
    invalidate();
    requestLayout();
  }
}
