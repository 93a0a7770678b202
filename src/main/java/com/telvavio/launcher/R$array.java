/*
 * Holds 54 named int constants and no behaviour; their values fill 2131689472 to 2131689525, each
 * used exactly once, but the order of the values does not follow the order of declaration. The
 * fields are compile-time constants, so javac inlines them wherever they are used, and they can
 * serve as switch case labels without colliding. The whole block lies above every value in the
 * anim, bool and color constant classes beside it, so a value from here never equals one of
 * theirs.
 */
package com.telvavio.launcher;

public final class R$array {
  /**
   * The constructor has no body to run. The class is final, so it cannot be subclassed, and an
   * instance reaches nothing that the class name does not already reach.
   */
  public R$array() {
	  
  }

  public static final int config_virtualKeyVibePattern = 2131689508;

  public static final int dock_number_array = 2131689490;

  public static final int dock_pages_entries = 2131689511;

  public static final int dock_pages_entries_values = 2131689512;

  /**
   * Value order departs from name order here: drawer_color is 2131689476, drawer_fast_scroll_type
   * 2131689477 and drawer_direction 2131689478. No code should derive one field from another by
   * adding an offset.
   */
  public static final int drawer_color = 2131689476;

  public static final int drawer_direction = 2131689478;

  public static final int drawer_fast_scroll_type = 2131689477;

  public static final int drawer_style = 2131689475;

  public static final int folder_classify_name = 2131689509;

  public static final int pref_desktop_margin_entries = 2131689491;

  public static final int pref_desktop_margin_values = 2131689510;

  /**
   * An _entries field and its matching _values field are not a fixed distance apart. Here
   * 2131689502 and 2131689520 differ by 18, while pref_desktop_margin_entries and
   * pref_desktop_margin_values differ by 19.
   */
  public static final int pref_desktop_style_to_select_wallpaper_entries = 2131689502;

  public static final int pref_desktop_style_to_select_wallpaper_values = 2131689520;

  public static final int pref_desktop_transition_effect_entries = 2131689493;

  public static final int pref_desktop_transition_effect_icons = 2131689494;

  public static final int pref_desktop_transition_effect_primes = 2131689514;

  public static final int pref_desktop_transition_effect_values = 2131689513;

  public static final int pref_desktop_widget_padding_entries = 2131689507;

  public static final int pref_desktop_widget_padding_values = 2131689524;

  public static final int pref_dock_height_entries = 2131689505;

  public static final int pref_dock_height_values = 2131689522;

  public static final int pref_dock_width_margin_entries = 2131689506;

  public static final int pref_dock_width_margin_values = 2131689523;

  public static final int pref_drawer_color_entries = 2131689486;

  public static final int pref_drawer_color_values = 2131689489;

  public static final int pref_drawer_fast_scroller_entries = 2131689484;

  public static final int pref_drawer_fast_scroller_values = 2131689485;

  public static final int pref_drawer_floating_menu_style = 2131689487;

  public static final int pref_drawer_floating_menu_style_values = 2131689488;

  public static final int pref_drawer_landscape_grid_values = 2131689474;

  public static final int pref_drawer_portrait_grid_values = 2131689473;

  public static final int pref_drawer_style_entries = 2131689482;

  public static final int pref_drawer_style_values = 2131689483;

  public static final int pref_entries_folder_preview_background = 2131689498;

  public static final int pref_entries_folder_preview_style = 2131689495;

  public static final int pref_guesture_action_entries = 2131689492;

  public static final int pref_icons_folder_preview_background = 2131689497;

  public static final int pref_theme_app_open_animation_entries = 2131689496;

  public static final int pref_theme_app_open_animation_values = 2131689516;

  public static final int pref_theme_screen_orientation_entries = 2131689500;

  public static final int pref_theme_screen_orientation_icons = 2131689501;

  public static final int pref_theme_screen_orientation_values = 2131689519;

  public static final int pref_theme_scroll_speed_entries = 2131689499;

  public static final int pref_theme_scroll_speed_values = 2131689518;

  public static final int pref_theme_ui_size_mode_entries = 2131689503;

  public static final int pref_theme_ui_size_mode_icons = 2131689504;

  public static final int pref_theme_ui_size_mode_values = 2131689521;

  public static final int pref_values_folder_preview_background = 2131689517;

  public static final int pref_values_folder_preview_style = 2131689515;

  /**
   * Smallest value in the block, 2131689472, even though it is declared near the end.
   */
  public static final int preference_values = 2131689472;

  public static final int progress_color_options = 2131689480;

  public static final int progress_value_options = 2131689479;

  public static final int wallpapers = 2131689525;

  public static final int wheel_color_options = 2131689481;
}
