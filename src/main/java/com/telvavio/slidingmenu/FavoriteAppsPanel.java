/*
 * Shows up to nine favorite apps as icon slots in a sidebar panel and turns the first free slot
 * into an add button. The caller supplies a list of ResolveInfo entries and a category string; the
 * constructor and update store them and call refreshSlots, which resets all ten slots, fills icons
 * from the list and picks the add slot. Icons come from resolveIcon, which prefers an icon from
 * the current launcher theme and otherwise loads the app's own, with setIconOrFallback
 * substituting a placeholder when nothing usable comes back. onClick either starts the add-apps
 * flow for the category or launches the tapped app, and may then post message code 4097 to the
 * optional handler.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavio.launcher.ChoseAppsActivity;
import com.telvavio.launcher.DeviceConfig;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.telvavio.launcher.util.Analytics;
import com.midelor.theme.ThemePrefs;
import com.midelor.LauncherTheme;

import java.io.File;
import java.util.ArrayList;

public final class FavoriteAppsPanel extends LinearLayout implements View.OnClickListener {
    /**
     * The slot currently acting as add button; reset on every refresh and compared first in
     * onClick, so that slot never launches an app.
     */
    private LinearLayout addButton;
    /**
     * ResolveInfo entries in slot order, index 0 filling slot 1; only the first nine are ever
     * shown.
     */
    private ArrayList apps;
    /**
     * Category string handed to the add-apps flow: parsed into component names for the chooser, or
     * put in the broadcast extra.
     */
    private String category;
    private Context context;
    private Handler handler;
    /**
     * Second row of slots, hidden when four or fewer apps are shown.
     */
    private LinearLayout secondRow;
    private View rootView;
    private LinearLayout favoriteSlot1;
    private LinearLayout favoriteSlot2;
    private LinearLayout favoriteSlot3;
    private LinearLayout favoriteSlot4;
    private LinearLayout favoriteSlot5;
    private LinearLayout favoriteSlot6;
    private LinearLayout favoriteSlot7;
    private LinearLayout favoriteSlot8;
    private LinearLayout favoriteSlot9;
    private LinearLayout favoriteSlot10;
    private ImageView slotIcon1;
    private ImageView slotIcon2;
    private ImageView slotIcon3;
    private ImageView slotIcon4;
    private ImageView slotIcon5;
    private ImageView slotIcon6;
    private ImageView slotIcon7;
    private ImageView slotIcon8;
    private ImageView slotIcon9;
    private ImageView slotIcon10;
    /**
     * Theme read from DeviceConfig; resolveIcon reloads it when it is null.
     */
    LauncherTheme launcherTheme;

    /**
     * All views must be found before refreshSlots runs, since it touches every slot and icon.
     */
    public FavoriteAppsPanel(Context context, ArrayList apps, String sourceCategory, Handler handler) {
        super(context);
        this.context = context;
        this.apps = apps;
        this.category = sourceCategory;
        this.handler = handler;
        rootView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.favorite_apps_panel, this);
        secondRow = (LinearLayout) rootView.findViewById(R.id.favorite_slots_row2);
        favoriteSlot1 = (LinearLayout) rootView.findViewById(R.id.favorite_slot1);
        favoriteSlot2 = (LinearLayout) rootView.findViewById(R.id.favorite_slot2);
        favoriteSlot3 = (LinearLayout) rootView.findViewById(R.id.favorite_slot3);
        favoriteSlot4 = (LinearLayout) rootView.findViewById(R.id.favorite_slot4);
        favoriteSlot5 = (LinearLayout) rootView.findViewById(R.id.favorite_slot5);
        favoriteSlot6 = (LinearLayout) rootView.findViewById(R.id.favorite_slot6);
        favoriteSlot7 = (LinearLayout) rootView.findViewById(R.id.favorite_slot7);
        favoriteSlot8 = (LinearLayout) rootView.findViewById(R.id.favorite_slot8);
        favoriteSlot9 = (LinearLayout) rootView.findViewById(R.id.favorite_slot9);
        favoriteSlot10 = (LinearLayout) rootView.findViewById(R.id.favorite_slot10);
        slotIcon1 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon1);
        slotIcon2 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon2);
        slotIcon3 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon3);
        slotIcon4 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon4);
        slotIcon5 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon5);
        slotIcon6 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon6);
        slotIcon7 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon7);
        slotIcon8 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon8);
        slotIcon9 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon9);
        slotIcon10 = (ImageView) rootView.findViewById(R.id.favorite_slot_icon10);
        // Registering listeners makes every slot clickable; refreshSlots then disables all but the
        // filled slots and the add slot.
        favoriteSlot10.setOnClickListener(this);
        favoriteSlot9.setOnClickListener(this);
        favoriteSlot8.setOnClickListener(this);
        favoriteSlot7.setOnClickListener(this);
        favoriteSlot6.setOnClickListener(this);
        favoriteSlot5.setOnClickListener(this);
        favoriteSlot4.setOnClickListener(this);
        favoriteSlot3.setOnClickListener(this);
        favoriteSlot2.setOnClickListener(this);
        favoriteSlot1.setOnClickListener(this);
        this.launcherTheme = DeviceConfig.getInstance().getLauncherTheme();
        refreshSlots();
    }

    /**
     * Replaces the list and category and redraws; the list is held by reference, so later clicks
     * read whatever it contains at that time.
     */
    public final void update(ArrayList apps, String sourceCategory) {
        this.apps = apps;
        this.category = sourceCategory;
        refreshSlots();
    }

    /**
     * Every slot is reset first so leftovers from an earlier, longer list disappear; then the
     * filled slots and finally the add slot are enabled.
     */
    private void refreshSlots() {
        setSlotBackground(slotIcon10, null);
        setSlotBackground(slotIcon9, null);
        setSlotBackground(slotIcon8, null);
        setSlotBackground(slotIcon7, null);
        setSlotBackground(slotIcon6, null);
        setSlotBackground(slotIcon5, null);
        setSlotBackground(slotIcon4, null);
        setSlotBackground(slotIcon3, null);
        setSlotBackground(slotIcon2, null);
        setSlotBackground(slotIcon1, null);
        favoriteSlot10.setClickable(false);
        favoriteSlot9.setClickable(false);
        favoriteSlot8.setClickable(false);
        favoriteSlot7.setClickable(false);
        favoriteSlot6.setClickable(false);
        favoriteSlot5.setClickable(false);
        favoriteSlot4.setClickable(false);
        favoriteSlot3.setClickable(false);
        favoriteSlot2.setClickable(false);
        favoriteSlot1.setClickable(false);
        // Number of slots to fill, capped at nine so slot 10 can only ever be the add button; 12
        // apps give 9 filled slots and the add button on slot 10.
        int i = apps.size();
        if (i > 9) {
            i = 9;
        }
        // The second row is shown from five apps up, e.g. 5 apps fill slots 1 to 5 and put the add
        // button on slot 6.
        if (i > 4) {
            secondRow.setVisibility(View.VISIBLE);
        } else {
            secondRow.setVisibility(View.GONE);
        }
        // Placeholder used wherever an icon cannot be resolved or drawn.
        Drawable fallback = getResources().getDrawable(R.drawable.add_alpha70);
        Drawable icon;
        // Falls through so that every slot up to the app count gets filled.
        switch (i) {
            case 9:
                favoriteSlot9.setClickable(true);
                icon = resolveIcon((ResolveInfo) apps.get(8));
                setIconOrFallback(slotIcon9, icon, fallback);
            case 8:
                favoriteSlot8.setClickable(true);
                icon = resolveIcon((ResolveInfo) apps.get(7));
                setIconOrFallback(slotIcon8, icon, fallback);
            case 7:
                favoriteSlot7.setClickable(true);
                icon = resolveIcon((ResolveInfo) apps.get(6));
                setIconOrFallback(slotIcon7, icon, fallback);
            case 6:
                favoriteSlot6.setClickable(true);
                icon = resolveIcon((ResolveInfo) apps.get(5));
                setIconOrFallback(slotIcon6, icon, fallback);
            case 5:
                favoriteSlot5.setClickable(true);
                icon = resolveIcon((ResolveInfo) apps.get(4));
                setIconOrFallback(slotIcon5, icon, fallback);
            case 4:
                favoriteSlot4.setClickable(true);
                icon = resolveIcon((ResolveInfo) apps.get(3));
                setIconOrFallback(slotIcon4, icon, fallback);
            case 3:
                favoriteSlot3.setClickable(true);
                icon = resolveIcon((ResolveInfo) apps.get(2));
                setIconOrFallback(slotIcon3, icon, fallback);
            case 2:
                favoriteSlot2.setClickable(true);
                icon = resolveIcon((ResolveInfo) apps.get(1));
                setIconOrFallback(slotIcon2, icon, fallback);
            case 1:
                favoriteSlot1.setClickable(true);
                icon = resolveIcon((ResolveInfo) apps.get(0));
                setIconOrFallback(slotIcon1, icon, fallback);
            default:
        }
        // i now names the first free slot: 0 apps put the add button on slot 1, 3 apps on slot 4,
        // nine or more on slot 10, so i always lies between 1 and 10.
        this.addButton = null;
        i++;
        // The first free slot becomes the add button.
        switch (i) {
            case 1:
                favoriteSlot1.setClickable(true);
                slotIcon1.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot1;
                break;
            case 2:
                favoriteSlot2.setClickable(true);
                slotIcon2.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot2;
                break;
            case 3:
                favoriteSlot3.setClickable(true);
                slotIcon3.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot3;
                break;
            case 4:
                favoriteSlot4.setClickable(true);
                slotIcon4.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot4;
                break;
            case 5:
                favoriteSlot5.setClickable(true);
                slotIcon5.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot5;
                break;
            case 6:
                favoriteSlot6.setClickable(true);
                slotIcon6.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot6;
                break;
            case 7:
                favoriteSlot7.setClickable(true);
                slotIcon7.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot7;
                break;
            case 8:
                favoriteSlot8.setClickable(true);
                slotIcon8.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot8;
                break;
            case 9:
                favoriteSlot9.setClickable(true);
                slotIcon9.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot9;
                break;
            case 10:
                favoriteSlot10.setClickable(true);
                slotIcon10.setBackgroundResource(R.drawable.favorite_touch);
                this.addButton = favoriteSlot10;
                break;
            default:
                break;
        }
    }

    /**
     * Returns a themed icon when one is found, else the app's own icon from PackageManager, and
     * null only for a null entry, which the caller turns into the fallback. With no theme folder
     * set, the icon name is looked up as a drawable in the theme package; with a folder set, a PNG
     * file under ThemePrefs.themeRoot is read instead.
     */
    private Drawable resolveIcon(ResolveInfo info) {
        Drawable icon = null;
        if (info != null) {
            // Reloaded here when null, since getThemePrefs below needs a theme.
            if (this.launcherTheme == null) {
                this.launcherTheme = DeviceConfig.getInstance().getLauncherTheme();
            }
            PackageManager packageManager = this.context.getPackageManager();
            ThemePrefs tp = this.launcherTheme.getThemePrefs();
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            String iconPack = ThemePrefs.getThemeFolder(this.context);
            // The theme maps the component's string form to an icon name; null means the theme has
            // no icon for this app.
            String iconName = tp.getIconName(component.toString());
            String file;
            if (TextUtils.isEmpty(iconPack)) {
                String curProviderPackageName = ThemePrefs.getThemePackage(this.context);
                // A null icon name or the "native" theme skips the theme lookup and goes straight
                // to the app's own icon.
                if (!(iconName == null || TextUtils.equals(curProviderPackageName, "native"))) {
                    try {
                        Resources resources;
                        // This package name is served from the launcher's own resources and
                        // package name instead of a separate package context.
                        if (curProviderPackageName.equals("com.telvavio.launcherandroidL")) {
                            resources = this.context.getResources();
                            curProviderPackageName = this.context.getPackageName();
                        } else {
                            // A package that is not installed throws NameNotFoundException, which
                            // leaves icon null for the fallback below.
                            resources = this.context.createPackageContext(curProviderPackageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                        }
                        if (resources != null) {
                            // getIdentifier returns 0 when no drawable has that name, so only a
                            // positive id is loaded.
                            int icID = resources.getIdentifier(iconName, "drawable", curProviderPackageName);
                            if (icID > 0) {
                                icon = resources.getDrawable(icID);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Covers every miss above: no name, native theme, unknown drawable or a failed
                // package context.
                if (icon == null) {
                    icon = info.loadIcon(packageManager);
                }
            } else {
                // Folder "blue" and icon name "mail" give themeRoot + "blue/mail.png"; when that
                // file is missing the app's own icon is used.
                file = ThemePrefs.themeRoot + iconPack + "/" + iconName + ".png";
                if (new File(file).exists()) {
                    icon = BitmapDrawable.createFromPath(file);
                } else {
                    icon = info.loadIcon(packageManager);
                }
            }
        }
        return icon;
    }

    /**
     * Shows the icon, or the fallback when the icon is null, is a BitmapDrawable whose bitmap was
     * recycled, or throws while being checked or applied; a null slot is ignored.
     */
    private static void setIconOrFallback(ImageView slot, Drawable icon, Drawable fallback) {
        if (slot != null) {
            try {
                if (icon != null) {
                    if (icon instanceof BitmapDrawable) {
                        // A recycled bitmap cannot be drawn, so such an icon counts as unusable.
                        if (((BitmapDrawable) icon).getBitmap().isRecycled()) {
                            setSlotBackground(slot, fallback);
                        } else {
                            setSlotBackground(slot, icon);
                        }
                    } else {
                        setSlotBackground(slot, icon);
                    }
                } else {
                    setSlotBackground(slot, fallback);
                }
            } catch (Exception e) {
                setSlotBackground(slot, fallback);
            }
        }
    }

    /**
     * Sets, or with null clears, the background using the API available on the running platform;
     * null views are ignored.
     */
    private static void setSlotBackground(ImageView slot, Drawable background) {
        if (slot != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slot.setBackground(background);
            } else {
                slot.setBackgroundDrawable(background);
            }
        }
    }

    /**
     * The add slot is checked first and handled alone through the else, so no app branch runs for
     * it.
     */
    public final void onClick(View v) {
        if (v == this.addButton) {
            // From an Activity the chooser opens directly with the category's parsed components;
            // otherwise the launcher package is started, a broadcast carries the category in an
            // extra keyed like its action, and the handler is notified.
            if (this.context instanceof Activity) {
                ChoseAppsActivity.start((Activity) this.context, AppLaunchUtils.parseComponentNames(this.category), this.context.getString(R.string.personalization_lock_screen_speed_choseApps));
            } else {
                AppLaunchUtils.startPackage(this.context, "com.telvavio.launcher");
                Intent intent = new Intent("com.telvavio.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS");
                intent.putExtra("com.telvavio.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS", this.category);
                this.context.sendBroadcast(intent);
                notifyListener();
            }
            Analytics.logEvent("Sidebar", "addApp_Fav");
        } else {
            // Slot N launches apps.get(N-1). Any failure, such as an index past the end of the
            // list, is swallowed, so the handler is notified only after a launch that did not
            // throw, while the analytics event is logged either way. Slot 10 has no branch because
            // it can only be the add button.
            if (v == this.favoriteSlot1) {
                try {
                    AppLaunchUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(0)).activityInfo.packageName, ((ResolveInfo) this.apps.get(0)).activityInfo.name);
                    notifyListener();
                } catch (Exception e) {
                }
                Analytics.logEvent("Sidebar", "Favorite1 + Fav");
            }
            if (v == this.favoriteSlot2) {
                try {
                    AppLaunchUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(1)).activityInfo.packageName, ((ResolveInfo) this.apps.get(1)).activityInfo.name);
                    notifyListener();
                } catch (Exception e) {
                }
                Analytics.logEvent("Sidebar", "Favorite2 + Fav");
            }
            if (v == this.favoriteSlot3) {
                try {
                    AppLaunchUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(2)).activityInfo.packageName, ((ResolveInfo) this.apps.get(2)).activityInfo.name);
                    notifyListener();
                } catch (Exception e) {
                }
                Analytics.logEvent("Sidebar", "Favorite3 + Fav");
            }
            if (v == this.favoriteSlot4) {
                try {
                    AppLaunchUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(3)).activityInfo.packageName, ((ResolveInfo) this.apps.get(3)).activityInfo.name);
                    notifyListener();
                } catch (Exception e) {
                }
                Analytics.logEvent("Sidebar", "Favorite4 + Fav");
            }
            if (v == this.favoriteSlot5) {
                try {
                    AppLaunchUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(4)).activityInfo.packageName, ((ResolveInfo) this.apps.get(4)).activityInfo.name);
                    notifyListener();
                } catch (Exception e) {
                }
                Analytics.logEvent("Sidebar", "Favorite5 + Fav");
            }
            if (v == this.favoriteSlot6) {
                try {
                    AppLaunchUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(5)).activityInfo.packageName, ((ResolveInfo) this.apps.get(5)).activityInfo.name);
                    notifyListener();
                } catch (Exception e) {
                }
                Analytics.logEvent("Sidebar", "Favorite6 + Fav");
            }
            if (v == this.favoriteSlot7) {
                try {
                    AppLaunchUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(6)).activityInfo.packageName, ((ResolveInfo) this.apps.get(6)).activityInfo.name);
                    notifyListener();
                } catch (Exception e) {
                }
                Analytics.logEvent("Sidebar", "Favorite7 + Fav");
            }
            if (v == this.favoriteSlot8) {
                try {
                    AppLaunchUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(7)).activityInfo.packageName, ((ResolveInfo) this.apps.get(7)).activityInfo.name);
                    notifyListener();
                } catch (Exception e) {
                }
                Analytics.logEvent("Sidebar", "Favorite8 + Fav");
            }
            if (v == this.favoriteSlot9) {
                try {
                    AppLaunchUtils.launchApp(this.context, ((ResolveInfo) this.apps.get(8)).activityInfo.packageName, ((ResolveInfo) this.apps.get(8)).activityInfo.name);
                    notifyListener();
                } catch (Exception e) {
                }
                Analytics.logEvent("Sidebar", "Favorite9 + Fav");
            }
        }
    }

    /**
     * Posts message code 4097 to the handler's target when a handler was given; BatteryPanel sends
     * the same code.
     */
    private void notifyListener() {
        if (this.handler != null) {
            this.handler.obtainMessage(4097).sendToTarget();
        }
    }
}
