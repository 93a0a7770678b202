/*
 * Holds 41 named int constants with no behaviour; together they cover 2131230720 through
 * 2131230760, each value used once. The class is named for bool, but every field is an int, so
 * reading a field yields a number, never true or false. As compile-time constants, the values are
 * copied into reading classes when those classes are compiled.
 */
package com.telvavio.launcher;

public final class R$bool {
  /**
   * The empty constructor sets nothing, because all 41 fields are static and final and belong to
   * the class rather than to any instance.
   */
  public R$bool() {
	  
  }

  public static final int abc_action_bar_embed_tabs = 2131230720;

  public static final int abc_action_bar_embed_tabs_pre_jb = 2131230721;

  public static final int abc_action_bar_expanded_action_views_exclusive = 2131230722;

  /**
   * Declaration order and value order differ here: abc_config_actionMenuItemAllCaps is 2131230725,
   * the allow-text field below it is 2131230724, and
   * abc_config_showMenuShortcutsWhenKeyboardPresent is 2131230723.
   */
  public static final int abc_config_actionMenuItemAllCaps = 2131230725;

  public static final int abc_config_allowActionMenuItemTextWithIcon = 2131230724;

  public static final int abc_config_closeDialogWhenTouchOutside = 2131230726;

  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131230723;

  /**
   * accesibility_service_enabled, allow_rotation, config_useDropTargetDownTransition and
   * config_workspaceFadeAdjacentScreens hold 2131230757 to 2131230760, the top four values, even
   * though they sit in the middle of the list.
   */
  public static final int accesibility_service_enabled = 2131230757;

  public static final int allow_rotation = 2131230758;

  public static final int config_largeHeap = 2131230729;

  public static final int config_useDropTargetDownTransition = 2131230759;

  public static final int config_workspaceFadeAdjacentScreens = 2131230760;

  public static final int debug_memory_enabled = 2131230734;

  public static final int enable_backup = 2131230732;

  public static final int ga_autoActivityTracking = 2131230755;

  public static final int ga_debug = 2131230754;

  public static final int ga_reportUncaughtExceptions = 2131230756;

  public static final int hotseat_transpose_layout_with_orientation = 2131230733;

  public static final int is_large_tablet = 2131230731;

  public static final int is_tablet = 2131230730;

  public static final int md_dark_theme = 2131230728;

  public static final int md_is_tablet = 2131230727;

  /**
   * preferences_interface_allow_rotation (2131230747) is a separate key from allow_rotation
   * (2131230758); a lookup by one never finds the other.
   */
  public static final int preferences_interface_allow_rotation = 2131230747;

  public static final int preferences_interface_drawer_compact_default = 2131230739;

  public static final int preferences_interface_drawer_dark_default = 2131230740;

  public static final int preferences_interface_drawer_direction_default = 2131230751;

  public static final int preferences_interface_drawer_infinite_scroll = 2131230746;

  public static final int preferences_interface_drawer_no_card = 2131230752;

  public static final int preferences_interface_drawer_remote_apps_default = 2131230749;

  public static final int preferences_interface_drawer_scrolling_fade_adjacent_default = 2131230753;

  public static final int preferences_interface_drawer_search_default = 2131230745;

  public static final int preferences_interface_drawer_show_icon_labels_default = 2131230738;

  public static final int preferences_interface_general_icons_large_default = 2131230741;

  public static final int preferences_interface_homescreen_remote_folder_default = 2131230748;

  public static final int preferences_interface_homescreen_scrolling_wallpaper_scroll_default = 2131230736;

  public static final int preferences_interface_homescreen_search_default = 2131230735;

  public static final int preferences_interface_homescreen_search_screen_left_default = 2131230750;

  public static final int preferences_interface_homescreen_show_icon_labels_default = 2131230737;

  public static final int preferences_interface_use_floating_menu_default = 2131230743;

  public static final int preferences_interface_use_horizontal_scrubber_default = 2131230744;

  public static final int preferences_interface_use_scroller_default = 2131230742;
}
