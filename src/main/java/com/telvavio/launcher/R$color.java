/*
 * Holds 254 named int constants and nothing else; the values fill 2131296256 through 2131296509,
 * each used exactly once, but declaration order does not follow the numbers. Because they are
 * compile-time constants, javac copies each value into the code that reads it, so a renumbered
 * field takes effect in callers only after they are recompiled. Paired names such as _dark and
 * _light, or _normal and _pressed, share no common offset, so each value must be read through its
 * own field.
 */
package com.telvavio.launcher;

public final class R$color {
  /**
   * There is nothing to initialise: all 254 fields are static, so any instance made here shares
   * them and holds no per-object state.
   */
  public R$color() {
	  
  }

  /**
   * First field but not the first value: 2131296497 sits near the top of the range, and its _light
   * partner follows at 2131296498.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131296497;

  public static final int abc_background_cache_hint_selector_material_light = 2131296498;

  public static final int abc_input_method_navigation_guard = 2131296259;

  public static final int abc_primary_text_disable_only_material_dark = 2131296499;

  public static final int abc_primary_text_disable_only_material_light = 2131296500;

  public static final int abc_primary_text_material_dark = 2131296501;

  public static final int abc_primary_text_material_light = 2131296502;

  public static final int abc_search_url_text = 2131296503;

  /**
   * Lowest value in the class, 2131296256. The three abc_search_url_text_ states run normal
   * 2131296256, pressed 2131296258 and selected 2131296257, so their value order differs from
   * their declaration order.
   */
  public static final int abc_search_url_text_normal = 2131296256;

  public static final int abc_search_url_text_pressed = 2131296258;

  public static final int abc_search_url_text_selected = 2131296257;

  public static final int abc_secondary_text_material_dark = 2131296504;

  public static final int abc_secondary_text_material_light = 2131296505;

  /**
   * Here the dark variant is one above the light one (2131296277 against 2131296276), whereas
   * background_material_dark (2131296266) is one below its light partner (2131296267). Code cannot
   * turn one variant into the other by adding 1.
   */
  public static final int accent_material_dark = 2131296277;

  public static final int accent_material_light = 2131296276;

  public static final int all_apps_empty_search_text_color = 2131296386;

  /**
   * The _dark variant follows directly: 2131296417 for the plain field and 2131296418 for the dark
   * one.
   */
  public static final int all_apps_grid_section_text_color = 2131296417;

  public static final int all_apps_grid_section_text_color_dark = 2131296418;

  public static final int all_apps_menu_text_color = 2131296454;

  public static final int all_apps_search_market_button_focused_bg_color = 2131296419;

  /**
   * The three app_scrubber_ fields take 2131296429 to 2131296431, but gray holds the highest of
   * them even though it is declared first.
   */
  public static final int app_scrubber_gray_color = 2131296431;

  public static final int app_scrubber_highlight_color = 2131296429;

  public static final int app_scrubber_highlight_color_dark = 2131296430;

  public static final int app_search_ruler_text_color = 2131296451;

  public static final int app_search_ruler_text_color_light = 2131296452;

  public static final int apps_customize_icon_text_color = 2131296434;

  public static final int appwidget_error_color = 2131296460;

  public static final int background_floating_material_dark = 2131296268;

  public static final int background_floating_material_light = 2131296269;

  public static final int background_material_dark = 2131296266;

  public static final int background_material_light = 2131296267;

  public static final int background_tab_pressed = 2131296471;

  /**
   * The battery_main_bg_ colours are declared green, red, yellow yet numbered 2131296487,
   * 2131296485 and 2131296486, with battery_widget_bg next at 2131296488.
   */
  public static final int battery_main_bg_green = 2131296487;

  public static final int battery_main_bg_red = 2131296485;

  public static final int battery_main_bg_yellow = 2131296486;

  public static final int battery_widget_bg = 2131296488;

  /**
   * blue_light, blue_normal and blue_pressed take 2131296477 to 2131296479, and the run continues
   * at red_normal 2131296480 and red_pressed 2131296481, far lower in the file. Adjacent values do
   * not mean adjacent declarations.
   */
  public static final int blue_light = 2131296477;

  public static final int blue_normal = 2131296478;

  public static final int blue_pressed = 2131296479;

  public static final int bottom_container_dark_textcolor = 2131296448;

  public static final int bottom_container_textcolor = 2131296447;

  public static final int bright_foreground_disabled_material_dark = 2131296286;

  public static final int bright_foreground_disabled_material_light = 2131296287;

  public static final int bright_foreground_inverse_material_dark = 2131296288;

  public static final int bright_foreground_inverse_material_light = 2131296289;

  public static final int bright_foreground_material_dark = 2131296284;

  public static final int bright_foreground_material_light = 2131296285;

  public static final int btn_text_color = 2131296506;

  public static final int bubble_dark_background = 2131296459;

  public static final int button_material_dark = 2131296278;

  public static final int button_material_light = 2131296279;

  public static final int button_olive_green = 2131296491;

  /**
   * cardIdleBackground (2131296364) is distinct from windowBackground (2131296363) and
   * window_background (2131296361). Those last two differ only in case and underscore, yet they
   * are separate fields with separate values.
   */
  public static final int cardIdleBackground = 2131296364;

  public static final int card_background = 2131296358;

  public static final int card_shadow = 2131296359;

  public static final int cardview_dark_background = 2131296261;

  public static final int cardview_light_background = 2131296260;

  public static final int cardview_shadow_end_color = 2131296263;

  public static final int cardview_shadow_start_color = 2131296262;

  public static final int centerColor = 2131296484;

  public static final int charging_battery_bg = 2131296362;

  public static final int charging_color = 2131296355;

  public static final int cling_scrim_background = 2131296400;

  /**
   * colorAccent, colorPrimary and colorPrimaryDark hold 2131296353, 2131296351 and 2131296352. The
   * theme_color_accent trio further down holds 2131296365 to 2131296367, so the two sets never
   * compare equal.
   */
  public static final int colorAccent = 2131296353;

  public static final int colorControlActivatedHalf = 2131296369;

  public static final int colorControlNormalHalf = 2131296368;

  public static final int colorPrimary = 2131296351;

  public static final int colorPrimaryDark = 2131296352;

  public static final int colorThumbActivated = 2131296371;

  public static final int colorThumbNormal = 2131296370;

  public static final int color_item_press = 2131296337;

  public static final int color_news_item_normal = 2131296338;

  public static final int container_fastscroll_popup_bg = 2131296445;

  /**
   * Thumb colours pair by state and theme: inactive 2131296408, active 2131296409, inactive_dark
   * 2131296410 and active_dark 2131296411. In this group each _dark value is 2 above its plain
   * twin.
   */
  public static final int container_fastscroll_thumb_active_color = 2131296409;

  public static final int container_fastscroll_thumb_active_color_dark = 2131296411;

  public static final int container_fastscroll_thumb_inactive_color = 2131296408;

  public static final int container_fastscroll_thumb_inactive_color_dark = 2131296410;

  public static final int dark_drawer_color = 2131296422;

  public static final int darktheme_textcolor = 2131296439;

  public static final int default_list_background_color = 2131296436;

  public static final int default_shadow_color = 2131296469;

  public static final int delete_target_hover_tint = 2131296397;

  /**
   * The seven design_fab_ fields count down by one per line, from shadow_end at 2131296379 to
   * stroke_top_outer at 2131296373, the reverse of their declaration order.
   */
  public static final int design_fab_shadow_end_color = 2131296379;

  public static final int design_fab_shadow_mid_color = 2131296378;

  public static final int design_fab_shadow_start_color = 2131296377;

  public static final int design_fab_stroke_end_inner_color = 2131296376;

  public static final int design_fab_stroke_end_outer_color = 2131296375;

  public static final int design_fab_stroke_top_inner_color = 2131296374;

  public static final int design_fab_stroke_top_outer_color = 2131296373;

  /**
   * The dim_foreground_ values run from 2131296290 to 2131296293, but the two disabled fields
   * declared first hold the upper pair, 2131296292 and 2131296293.
   */
  public static final int dim_foreground_disabled_material_dark = 2131296292;

  public static final int dim_foreground_disabled_material_light = 2131296293;

  public static final int dim_foreground_material_dark = 2131296290;

  public static final int dim_foreground_material_light = 2131296291;

  public static final int drawer_divider_dark = 2131296421;

  public static final int drawer_divider_light = 2131296420;

  public static final int drawer_toolbar_color = 2131296456;

  public static final int dynamic_grid_preview_background = 2131296427;

  public static final int dynamic_grid_preview_foreground = 2131296428;

  public static final int fab_description_bg = 2131296444;

  public static final int fab_menu_bg_bottom = 2131296443;

  public static final int fab_menu_bg_light = 2131296442;

  public static final int fab_menu_text_color = 2131296446;

  /**
   * The eight feedback_ fields together occupy 2131296343 through 2131296350 in shuffled order;
   * for example, client_message is 2131296348 and server_message is 2131296350.
   */
  public static final int feedback_bg_color = 2131296343;

  public static final int feedback_client_message = 2131296348;

  public static final int feedback_et_color = 2131296344;

  public static final int feedback_hint_color = 2131296346;

  public static final int feedback_server_message = 2131296350;

  public static final int feedback_server_new_message = 2131296349;

  public static final int feedback_title_color = 2131296347;

  public static final int feedback_tv_color = 2131296345;

  /**
   * fill_color 2131296482, roundColor 2131296483 and centerColor 2131296484 are consecutive
   * values, even though they are declared far apart.
   */
  public static final int fill_color = 2131296482;

  public static final int first_run_cling_title_color = 2131296383;

  public static final int focused_background = 2131296401;

  public static final int folder_edge_effect_color = 2131296404;

  public static final int folder_name_highlight_text_color = 2131296384;

  public static final int folder_name_hint_text_color = 2131296385;

  public static final int foreground_material_dark = 2131296264;

  public static final int foreground_material_light = 2131296265;

  public static final int gray = 2131296354;

  public static final int gray_white = 2131296441;

  public static final int green_light = 2131296475;

  public static final int hide_apps_bg_color_grey = 2131296435;

  public static final int hide_focus = 2131296341;

  public static final int hide_normal = 2131296340;

  public static final int highlighted_text_material_dark = 2131296296;

  public static final int highlighted_text_material_light = 2131296297;

  public static final int hint_foreground_material_dark = 2131296294;

  public static final int hint_foreground_material_light = 2131296295;

  public static final int holo_blue_light = 2131296464;

  public static final int icon_layou_set_gray = 2131296440;

  public static final int icon_selected_color_dark = 2131296449;

  public static final int icon_selected_color_light = 2131296450;

  public static final int iconlayout_text_color = 2131296458;

  public static final int info_target_hover_tint = 2131296399;

  public static final int launcher_accent_color = 2131296438;

  public static final int launcher_theme_color = 2131296437;

  public static final int light_drawer_color = 2131296423;

  public static final int lite_blue = 2131296360;

  /**
   * material_blue_grey_800, 900 and 950 take 2131296315, 2131296316 and 2131296317, rising with
   * the numbers in their names.
   */
  public static final int material_blue_grey_800 = 2131296315;

  public static final int material_blue_grey_900 = 2131296316;

  public static final int material_blue_grey_950 = 2131296317;

  public static final int material_deep_teal_200 = 2131296313;

  public static final int material_deep_teal_500 = 2131296314;

  /**
   * Across the seven material_grey_ fields the value falls by one as the shade number rises, from
   * material_grey_50 at 2131296312 to material_grey_900 at 2131296306. This is the opposite of the
   * blue grey trio above.
   */
  public static final int material_grey_100 = 2131296311;

  public static final int material_grey_300 = 2131296310;

  public static final int material_grey_50 = 2131296312;

  public static final int material_grey_600 = 2131296309;

  public static final int material_grey_800 = 2131296308;

  public static final int material_grey_850 = 2131296307;

  public static final int material_grey_900 = 2131296306;

  public static final int material_indigo_500 = 2131296325;

  public static final int material_indigo_600 = 2131296326;

  public static final int material_red_400 = 2131296328;

  public static final int material_teal_500 = 2131296327;

  /**
   * The md_ fields fill 2131296318 through 2131296324, with md_edittext_error taking the top value
   * although two blue fields are declared after it.
   */
  public static final int md_btn_selected = 2131296318;

  public static final int md_btn_selected_dark = 2131296319;

  public static final int md_divider_black = 2131296320;

  public static final int md_divider_white = 2131296321;

  public static final int md_edittext_error = 2131296324;

  public static final int md_material_blue_600 = 2131296322;

  public static final int md_material_blue_800 = 2131296323;

  public static final int menu_customize_image_bg_color = 2131296470;

  public static final int migration_cling_background_color = 2131296387;

  public static final int migration_cling_copy_apps_text_color = 2131296389;

  public static final int migration_cling_description_text_color = 2131296388;

  public static final int migration_cling_use_default_text_color = 2131296390;

  public static final int orange_light = 2131296476;

  public static final int outline_color = 2131296407;

  public static final int overview_panel_background_color = 2131296394;

  public static final int pref_scroll_indicator_preview_tint = 2131296372;

  /**
   * primary_dark_material_dark and its light partner hold 2131296272 and 2131296273, two above
   * primary_material_dark and primary_material_light at 2131296270 and 2131296271.
   */
  public static final int primary_dark_material_dark = 2131296272;

  public static final int primary_dark_material_light = 2131296273;

  public static final int primary_material_dark = 2131296270;

  public static final int primary_material_light = 2131296271;

  /**
   * Each secondary_text_ field is exactly one above its primary_text_ counterpart. For example,
   * primary_text_default_material_dark is 2131296300 and secondary_text_default_material_dark is
   * 2131296301, and the disabled light pair is 2131296302 and 2131296303.
   */
  public static final int primary_text_default_material_dark = 2131296300;

  public static final int primary_text_default_material_light = 2131296298;

  public static final int primary_text_disabled_material_dark = 2131296304;

  public static final int primary_text_disabled_material_light = 2131296302;

  /**
   * quantum_panel_bg_color (2131296329) and its _dark variant (2131296406) are 77 apart, while the
   * text pair (2131296332 and 2131296405) is 73 apart, so no dark offset is shared even within one
   * group.
   */
  public static final int quantum_panel_bg_color = 2131296329;

  public static final int quantum_panel_bg_color_dark = 2131296406;

  public static final int quantum_panel_text_color = 2131296332;

  public static final int quantum_panel_text_color_dark = 2131296405;

  public static final int red_light = 2131296474;

  public static final int red_normal = 2131296480;

  public static final int red_pressed = 2131296481;

  public static final int rippelColor = 2131296342;

  public static final int ripple_material_dark = 2131296274;

  public static final int ripple_material_light = 2131296275;

  public static final int roundColor = 2131296483;

  public static final int scrubber_background = 2131296432;

  public static final int scrubber_container_text_color = 2131296395;

  public static final int scrubber_text_color = 2131296396;

  public static final int scrubbler_background_light = 2131296433;

  public static final int search_box_input_hint_text_color = 2131296331;

  public static final int search_box_input_text_color = 2131296330;

  public static final int search_home_bg = 2131296334;

  public static final int search_home_text_color = 2131296333;

  public static final int search_list_divider_color = 2131296472;

  public static final int search_prompt_text_color = 2131296335;

  public static final int search_status_color = 2131296336;

  public static final int search_view_press = 2131296339;

  public static final int secondary_text_default_material_dark = 2131296301;

  public static final int secondary_text_default_material_light = 2131296299;

  public static final int secondary_text_disabled_material_dark = 2131296305;

  public static final int secondary_text_disabled_material_light = 2131296303;

  /**
   * setting_actionbar_color and setting_actionbar_text_color take 2131296493 and 2131296494, next
   * to setting_color at 2131296492. Yet setting_text_color below is 2131296455, so the setting_
   * prefix does not mark a block of values.
   */
  public static final int setting_actionbar_color = 2131296493;

  public static final int setting_actionbar_text_color = 2131296494;

  public static final int setting_color = 2131296492;

  public static final int setting_line_color = 2131296496;

  public static final int setting_status_color = 2131296457;

  public static final int setting_text_color = 2131296455;

  public static final int setting_text_summary_color = 2131296495;

  public static final int setting_view_transparent = 2131296463;

  /**
   * The settings_ fields are scattered: settings_bg_color, header and selected hold 2131296413 to
   * 2131296415, settings_header_text holds 2131296412 and settings_transition_selected_color
   * 2131296416, while the three gesture fields sit at 2131296465 to 2131296467.
   */
  public static final int settings_bg_color = 2131296413;

  public static final int settings_bg_header_color = 2131296414;

  public static final int settings_bg_selected_color = 2131296415;

  public static final int settings_button_text_color = 2131296393;

  public static final int settings_gesture_button_bg = 2131296466;

  public static final int settings_gesture_button_fg = 2131296467;

  public static final int settings_gesture_view_bg = 2131296465;

  public static final int settings_header_text = 2131296412;

  public static final int settings_transition_selected_color = 2131296416;

  /**
   * Every switch_thumb_ pair holds dark one below light: disabled 2131296282 and 2131296283,
   * normal 2131296280 and 2131296281, material 2131296507 and 2131296508.
   */
  public static final int switch_thumb_disabled_material_dark = 2131296282;

  public static final int switch_thumb_disabled_material_light = 2131296283;

  public static final int switch_thumb_material_dark = 2131296507;

  public static final int switch_thumb_material_light = 2131296508;

  public static final int switch_thumb_normal_material_dark = 2131296280;

  public static final int switch_thumb_normal_material_light = 2131296281;

  /**
   * switcher_bg is 2131296356, while switcher_bg_pressed and switcher_bg_pref are 2131296489 and
   * 2131296490, so the plain field is not a base for the other two.
   */
  public static final int switcher_bg = 2131296356;

  public static final int switcher_bg_pref = 2131296490;

  public static final int switcher_bg_pressed = 2131296489;

  /**
   * Highest value in the class, 2131296509, declared near the end; together with 2131296256 it
   * bounds the 254 values.
   */
  public static final int tab_editmode_text_color_selector = 2131296509;

  public static final int text_shadow = 2131296468;

  public static final int theme_color_accent = 2131296365;

  public static final int theme_color_primary = 2131296366;

  public static final int theme_color_primary_dark = 2131296367;

  public static final int title_color = 2131296473;

  public static final int transparent = 2131296357;

  public static final int uninstall_target_hover_tint = 2131296398;

  public static final int wallpaper_button_text_color = 2131296391;

  public static final int wallpaper_picker_translucent_gray = 2131296462;

  public static final int widget_button_text_color = 2131296392;

  public static final int widgets_cell_color = 2131296426;

  public static final int widgets_view_item_text_color = 2131296425;

  public static final int widgets_view_section_text_color = 2131296424;

  public static final int windowBackground = 2131296363;

  public static final int window_background = 2131296361;

  public static final int workspace_all_apps_and_delete_zone_text_color = 2131296461;

  public static final int workspace_all_apps_and_delete_zone_text_shadow_color = 2131296453;

  /**
   * Declared in the order description, dismiss, title, but numbered title 2131296380, description
   * 2131296381, dismiss 2131296382.
   */
  public static final int workspace_cling_longpress_description_color = 2131296381;

  public static final int workspace_cling_longpress_dismiss_text_color = 2131296382;

  public static final int workspace_cling_longpress_title_color = 2131296380;

  /**
   * workspace_edge_effect_color (2131296403) sits between workspace_icon_text_color (2131296402)
   * and folder_edge_effect_color (2131296404), so the last field in the file is not the largest
   * value.
   */
  public static final int workspace_edge_effect_color = 2131296403;

  public static final int workspace_icon_text_color = 2131296402;
}
