/*
 * Holds 489 named int constants, named mostly for layout sizes, margins, paddings and text sizes.
 * Every value shares the upper half 0x7f0a. Nothing here computes anything or keeps changing
 * state: other code reads a field by name and passes the number on. Each field is a static final
 * compile-time constant, so the Java compiler copies its value into every class that refers to it.
 * A number changed here reaches those classes only after they are compiled again too.
 */
package com.telvavio.launcher;

/**
 * Being final with no declared constructor, the class gets the implicit public no-argument
 * constructor but cannot be subclassed. Every member is static, so an instance would carry no data
 * and callers go through the class name. Fields appear in character-code order of their names:
 * uppercase letters (0x41 to 0x5A) sort before the underscore (0x5F), and the underscore sorts
 * before lowercase letters.
 */
public final class R$dimen {
    /**
     * Each value splits into an 8-bit package field, an 8-bit type field and a 16-bit entry index,
     * the standard Android resource identifier layout. Here 0x7f0a002d gives package 0x7f, type
     * 0x0a and entry 0x002d, which is 45. In decimal the whole value is 127 × 16777216 + 10 ×
     * 65536 + 45 = 2131361837, the form Integer.toString prints; Integer.toHexString gives back
     * 7f0a002d.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0a002d;
    public static final int abc_action_bar_default_height_material = 0x7f0a002a;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0a002c;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0a002b;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a002e;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0033;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0032;
    /**
     * Values do not follow field order: the abc_ constants fall anywhere between 0x7f0a0005 and
     * 0x7f0a004a, and this one, entry 0x0008, sits among them out of sequence. Other prefixes
     * share that span, such as the highlight_alpha_material_ trio at 0x0002 to 0x0004 and the
     * cardview_ trio at 0x0027 to 0x0029. A name prefix therefore cannot be used to guess a
     * numeric block.
     */
    public static final int abc_action_bar_progress_bar_size = 0x7f0a0008;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a0007;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0006;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0030;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a002f;
    public static final int abc_action_button_min_height_material = 0x7f0a0036;
    public static final int abc_action_button_min_width_material = 0x7f0a0035;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a0034;
    /**
     * This field and alert_dialog_button_bar_height further down differ only by the abc_ prefix,
     * yet they are separate constants. This one is entry 0x0020 (32) and the other 0x01af (431),
     * so writing one name where the other was meant selects a different identifier without any
     * compile error.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f0a0020;
    public static final int abc_button_inset_horizontal_material = 0x7f0a0014;
    public static final int abc_button_inset_vertical_material = 0x7f0a0013;
    public static final int abc_button_padding_horizontal_material = 0x7f0a0016;
    public static final int abc_button_padding_vertical_material = 0x7f0a0015;
    public static final int abc_config_prefDialogWidth = 0x7f0a0005;
    public static final int abc_control_corner_material = 0x7f0a0019;
    public static final int abc_control_inset_material = 0x7f0a0017;
    public static final int abc_control_padding_material = 0x7f0a0018;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0a0021;
    public static final int abc_dialog_min_width_major = 0x7f0a0022;
    public static final int abc_dialog_min_width_minor = 0x7f0a0023;
    public static final int abc_dialog_padding_material = 0x7f0a001e;
    public static final int abc_dialog_padding_top_material = 0x7f0a001f;
    /**
     * Paired by suffix with disabled_alpha_material_dark further down, which is entry 0x0001 while
     * this one is 0x004a (74). The light variants differ in the same way: 0x0049 here against
     * 0x0000 there. The abc_ and unprefixed families are unrelated numbers despite matching names.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0a004a;
    public static final int abc_disabled_alpha_material_light = 0x7f0a0049;
    public static final int abc_dropdownitem_icon_width = 0x7f0a000e;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a000c;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a000d;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0a001c;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0a001a;
    public static final int abc_edit_text_inset_top_material = 0x7f0a001b;
    public static final int abc_floating_window_z = 0x7f0a0048;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0a0031;
    public static final int abc_panel_menu_list_width = 0x7f0a0009;
    public static final int abc_search_view_preferred_width = 0x7f0a000b;
    public static final int abc_search_view_text_min_width = 0x7f0a000a;
    public static final int abc_switch_padding = 0x7f0a001d;
    public static final int abc_text_size_body_1_material = 0x7f0a0042;
    public static final int abc_text_size_body_2_material = 0x7f0a0041;
    public static final int abc_text_size_button_material = 0x7f0a0044;
    public static final int abc_text_size_caption_material = 0x7f0a0043;
    public static final int abc_text_size_display_1_material = 0x7f0a003a;
    public static final int abc_text_size_display_2_material = 0x7f0a0039;
    public static final int abc_text_size_display_3_material = 0x7f0a0038;
    public static final int abc_text_size_display_4_material = 0x7f0a0037;
    public static final int abc_text_size_headline_material = 0x7f0a003b;
    public static final int abc_text_size_large_material = 0x7f0a0045;
    public static final int abc_text_size_medium_material = 0x7f0a0046;
    public static final int abc_text_size_menu_material = 0x7f0a0040;
    public static final int abc_text_size_small_material = 0x7f0a0047;
    public static final int abc_text_size_subhead_material = 0x7f0a003d;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a003f;
    public static final int abc_text_size_title_material = 0x7f0a003c;
    public static final int abc_text_size_title_material_toolbar = 0x7f0a003e;
    /**
     * Alphabetical neighbours can be far apart in value. This field is entry 0x0074 (116) and the
     * next is 0x0075, but alert_dialog_button_bar_height two lines on jumps to 0x01af (431). Code
     * that stores or compares these numbers has to treat them as opaque keys, not as ordered or
     * contiguous ranges.
     */
    public static final int activity_horizontal_margin = 0x7f0a0074;
    public static final int activity_vertical_margin = 0x7f0a0075;
    public static final int alert_dialog_button_bar_height = 0x7f0a01af;
    public static final int all_apps_background_canvas_height = 0x7f0a00e3;
    public static final int all_apps_background_canvas_width = 0x7f0a00e2;
    public static final int all_apps_empty_search_bg_top_offset = 0x7f0a00e1;
    public static final int all_apps_empty_search_message_top_offset = 0x7f0a00e0;
    public static final int all_apps_grid_section_text_size = 0x7f0a00d9;
    public static final int all_apps_grid_section_y_offset = 0x7f0a00d8;
    public static final int all_apps_grid_view_start_margin = 0x7f0a00d6;
    public static final int all_apps_grid_view_start_margin_with_sections = 0x7f0a00d7;
    public static final int all_apps_icon_size_with_sections = 0x7f0a00de;
    public static final int all_apps_icon_top_bottom_padding = 0x7f0a0079;
    public static final int all_apps_icon_width_gap = 0x7f0a00dc;
    public static final int all_apps_icon_width_gap_with_sections = 0x7f0a00dd;
    public static final int all_apps_list_top_bottom_padding = 0x7f0a00df;
    public static final int all_apps_prediction_bar_divider_offset = 0x7f0a00e4;
    public static final int all_apps_prediction_icon_bottom_padding = 0x7f0a01df;
    public static final int all_apps_prediction_icon_top_padding = 0x7f0a01de;
    public static final int all_apps_search_bar_height = 0x7f0a0078;
    public static final int all_apps_search_bar_prediction_bar_padding = 0x7f0a00db;
    public static final int all_apps_search_bar_width = 0x7f0a00da;
    public static final int app_bar_height = 0x7f0a0093;
    public static final int app_customize_pane_indicator_margin_bottom = 0x7f0a0117;
    public static final int app_drawer_scrubber_padding = 0x7f0a010a;
    /**
     * This field and app_icon_drawable_padding on the next line are distinct, with values 0x0183
     * (387) and 0x011e (286). Java names are case-sensitive and the underscore counts as a
     * character. A caller that mixes up the two spellings still compiles, but silently passes the
     * other identifier. The 'P' (0x50) before '_' (0x5F) is why this spelling is listed first.
     */
    public static final int app_icon_drawablePadding = 0x7f0a0183;
    public static final int app_icon_drawable_padding = 0x7f0a011e;
    public static final int app_icon_padding_top = 0x7f0a0118;
    public static final int app_icon_size = 0x7f0a00b0;
    public static final int app_icon_size_large = 0x7f0a01c9;
    public static final int app_list_unread_margin_right = 0x7f0a0153;
    public static final int app_list_unread_margin_top = 0x7f0a0152;
    public static final int app_widget_preview_label_margin_left = 0x7f0a0149;
    public static final int app_widget_preview_label_margin_right = 0x7f0a014a;
    public static final int app_widget_preview_label_margin_top = 0x7f0a0148;
    public static final int app_widget_preview_padding_left = 0x7f0a0145;
    public static final int app_widget_preview_padding_right = 0x7f0a0146;
    public static final int app_widget_preview_padding_top = 0x7f0a0147;
    /**
     * The thirteen apphub_ fields take entries 0x0123 through 0x012f, each of the thirteen values
     * exactly once, though in an order unrelated to the names. apphub_cell_width is the lowest at
     * 0x0123 (291) and apphub_video_padding_bottom the highest at 0x012f (303).
     */
    public static final int apphub_cell_width = 0x7f0a0123;
    public static final int apphub_game_padding_top = 0x7f0a012c;
    public static final int apphub_game_title_height = 0x7f0a012b;
    public static final int apphub_handle_button_height = 0x7f0a0126;
    public static final int apphub_move_out_area_top = 0x7f0a0127;
    public static final int apphub_recommend_apps_margin_top = 0x7f0a0129;
    public static final int apphub_show_more_button_height = 0x7f0a0128;
    public static final int apphub_slidingdrawer_height = 0x7f0a0124;
    public static final int apphub_slidingdrawer_margin_top = 0x7f0a0125;
    public static final int apphub_title_area_top = 0x7f0a012a;
    public static final int apphub_video_padding_bottom = 0x7f0a012f;
    public static final int apphub_video_padding_top = 0x7f0a012e;
    public static final int apphub_video_title_height = 0x7f0a012d;
    public static final int apps_customize_page_indicator_height = 0x7f0a0141;
    public static final int apps_customize_page_indicator_margin = 0x7f0a0142;
    public static final int apps_customize_page_indicator_offset = 0x7f0a0086;
    public static final int apps_customize_tab_bar_height = 0x7f0a013f;
    public static final int apps_customize_tab_bar_margin_top = 0x7f0a0140;
    public static final int apps_customize_tab_horizontalscrollview_margin = 0x7f0a0082;
    public static final int apps_select_cell_height = 0x7f0a018b;
    public static final int apps_select_cell_height_large = 0x7f0a01e7;
    public static final int apps_select_cell_width = 0x7f0a018a;
    public static final int apps_select_cell_width_large = 0x7f0a01e6;
    public static final int apps_select_icon_gap = 0x7f0a01ae;
    public static final int apps_select_view_padding = 0x7f0a0189;
    public static final int appwidget_remove_btn_size = 0x7f0a0157;
    /**
     * The five battery_ fields use entries 0x01d8 to 0x01dc in exactly the reverse of their listed
     * order. battery_charging is 0x01dc (476) and battery_widget_out_size is 0x01d8 (472), so the
     * first name in the file holds the largest number of the group.
     */
    public static final int battery_charging = 0x7f0a01dc;
    public static final int battery_im_percent_h = 0x7f0a01db;
    public static final int battery_im_percent_w = 0x7f0a01da;
    public static final int battery_widget_in_size = 0x7f0a01d9;
    public static final int battery_widget_out_size = 0x7f0a01d8;
    public static final int blur_size_click_shadow = 0x7f0a0104;
    public static final int blur_size_medium_outline = 0x7f0a0103;
    public static final int blur_size_thin_outline = 0x7f0a0102;
    /**
     * The five bottom_container_ fields fill entries 0x0197 through 0x019b. The listing puts
     * letterSize second, yet it holds the highest value, 0x019b (411), while height holds the
     * lowest, 0x0197 (407), because numeric order and name order are independent.
     */
    public static final int bottom_container_height = 0x7f0a0197;
    public static final int bottom_container_letterSize = 0x7f0a019b;
    public static final int bottom_container_marginLeft = 0x7f0a0198;
    public static final int bottom_container_marginRight = 0x7f0a0199;
    public static final int bottom_container_textSize = 0x7f0a019a;
    public static final int button_bar_height = 0x7f0a0121;
    public static final int button_bar_height_plus_padding = 0x7f0a0122;
    public static final int card_margin_left = 0x7f0a007c;
    public static final int card_margin_right = 0x7f0a007d;
    public static final int cardview_compat_inset_shadow = 0x7f0a0029;
    public static final int cardview_default_elevation = 0x7f0a0028;
    public static final int cardview_default_radius = 0x7f0a0027;
    public static final int circle_textSize = 0x7f0a01c0;
    public static final int circular_progress_border = 0x7f0a0072;
    public static final int click_shadow_high_shift = 0x7f0a0105;
    /**
     * Mixed-case names sit beside snake_case ones and are used exactly as spelled. Character
     * ordering puts this one before cling_migration_bg_shift. Its value, 0x0136 (310), is
     * unrelated to the 0x00c1 to 0x00c6 run held by the six cling_migration_ fields that follow.
     */
    public static final int clingPunchThroughGraphicCenterRadius = 0x7f0a0136;
    public static final int cling_migration_bg_shift = 0x7f0a00c4;
    public static final int cling_migration_bg_size = 0x7f0a00c3;
    public static final int cling_migration_content_margin = 0x7f0a00c5;
    public static final int cling_migration_content_width = 0x7f0a00c6;
    public static final int cling_migration_logo_height = 0x7f0a00c1;
    public static final int cling_migration_logo_width = 0x7f0a00c2;
    public static final int cling_text_block_offset_x = 0x7f0a0138;
    public static final int cling_text_block_offset_y = 0x7f0a0139;
    public static final int clock_widget_textsize = 0x7f0a007e;
    public static final int color_swatch_large = 0x7f0a009c;
    public static final int color_swatch_margins_large = 0x7f0a009d;
    public static final int color_swatch_margins_small = 0x7f0a009e;
    public static final int color_swatch_small = 0x7f0a009f;
    public static final int container_bounds_inset = 0x7f0a00cf;
    public static final int container_bounds_minus_quantum_panel_padding_inset = 0x7f0a0077;
    public static final int container_fastscroll_popup_size = 0x7f0a00d4;
    public static final int container_fastscroll_popup_text_size = 0x7f0a00d5;
    public static final int container_fastscroll_thumb_height = 0x7f0a00d2;
    public static final int container_fastscroll_thumb_max_width = 0x7f0a00d1;
    public static final int container_fastscroll_thumb_min_width = 0x7f0a00d0;
    public static final int container_fastscroll_thumb_touch_inset = 0x7f0a00d3;
    /**
     * customTitle is entry 0x004e and this field 0x004f, so for this pair numeric order is the
     * reverse of name order. The defaultPlaceholder pair just below inverts the same way:
     * ImageSize is 0x00a5 and TextSize is 0x00a4.
     */
    public static final int customEntry = 0x7f0a004f;
    public static final int customTitle = 0x7f0a004e;
    public static final int defaultPlaceholderImageSize = 0x7f0a00a5;
    public static final int defaultPlaceholderTextSize = 0x7f0a00a4;
    public static final int default_widget_padding = 0x7f0a00be;
    public static final int delete_zone_dialog_padingtop = 0x7f0a017e;
    public static final int delete_zone_pading_top = 0x7f0a017d;
    public static final int design_fab_elevation = 0x7f0a00a3;
    public static final int dialog_fixed_height_major = 0x7f0a0011;
    public static final int dialog_fixed_height_minor = 0x7f0a0012;
    public static final int dialog_fixed_width_major = 0x7f0a000f;
    public static final int dialog_fixed_width_minor = 0x7f0a0010;
    public static final int dialog_padding = 0x7f0a00bb;
    /**
     * This field holds the largest entry index in the class, 0x01e8 (488), so its decimal value is
     * 2131361792 + 488 = 2131362280. The smallest is disabled_alpha_material_light at 0x7f0a0000.
     * With 489 fields, if no two share a value, the entry indices fill 0 through 488 with no gap.
     */
    public static final int digital_clock_date_text_size = 0x7f0a01e8;
    public static final int dim_elevation = 0x7f0a00a2;
    /**
     * The smallest value here is 0x7f0a0000 = 2131361792, and the leading byte 0x7f keeps every
     * value below 0x80000000, so all of these ints are positive. A caller can therefore use 0 or
     * any negative int as a marker for no value without colliding with one of these constants.
     */
    public static final int disabled_alpha_material_dark = 0x7f0a0001;
    public static final int disabled_alpha_material_light = 0x7f0a0000;
    public static final int dragViewOffsetX = 0x7f0a0143;
    public static final int dragViewOffsetY = 0x7f0a0144;
    public static final int dragViewScale = 0x7f0a00f5;
    public static final int drag_elevation = 0x7f0a00f6;
    public static final int drag_grip_ridge_gap = 0x7f0a01b3;
    public static final int drag_grip_ridge_size = 0x7f0a01b2;
    public static final int drop_target_drag_padding = 0x7f0a00f2;
    public static final int drop_target_text_size = 0x7f0a00f3;
    public static final int dynamic_grid_all_apps_cell_padding = 0x7f0a00b1;
    public static final int dynamic_grid_edge_margin = 0x7f0a00b2;
    public static final int dynamic_grid_icon_drawable_padding = 0x7f0a007a;
    public static final int dynamic_grid_overview_bar_item_width = 0x7f0a00b9;
    public static final int dynamic_grid_overview_bar_spacer_width = 0x7f0a00ba;
    public static final int dynamic_grid_overview_max_icon_zone_height = 0x7f0a00b8;
    public static final int dynamic_grid_overview_min_icon_zone_height = 0x7f0a00b7;
    public static final int dynamic_grid_page_indicator_height = 0x7f0a00b5;
    public static final int dynamic_grid_search_bar_height = 0x7f0a00b4;
    public static final int dynamic_grid_search_bar_max_width = 0x7f0a00b3;
    /**
     * This name is used exactly as spelled. It shares the dynamic_grid_ prefix, but its entry
     * 0x01a4 (420) lies far from the rest of that group, which holds 0x007a and every entry from
     * 0x00b1 to 0x00ba.
     */
    public static final int dynamic_grid_search_widget_bart_heigh = 0x7f0a01a4;
    public static final int dynamic_grid_workspace_page_spacing = 0x7f0a00b6;
    public static final int dynamic_hotseat_page_indicator_height = 0x7f0a01ad;
    public static final int edit_icon_size = 0x7f0a01a6;
    public static final int fab_button_radius = 0x7f0a01a0;
    public static final int fab_button_size = 0x7f0a019f;
    public static final int fab_button_space = 0x7f0a019e;
    public static final int fab_light_button_radius = 0x7f0a01a2;
    public static final int fab_light_button_size = 0x7f0a01a1;
    public static final int fab_margin = 0x7f0a0094;
    public static final int fam_label_spacing = 0x7f0a00a1;
    public static final int fam_spacing = 0x7f0a00a0;
    public static final int fb_ad_viewpager_padding = 0x7f0a0096;
    public static final int feedback_message_size = 0x7f0a0092;
    public static final int feedback_time_size = 0x7f0a0091;
    public static final int folderClingMarginTop = 0x7f0a0137;
    public static final int folder_cell_width_land = 0x7f0a0164;
    public static final int folder_cell_width_port = 0x7f0a010d;
    public static final int folder_edit_btn_layout_marginRight = 0x7f0a015e;
    public static final int folder_edit_btn_layout_width = 0x7f0a015d;
    public static final int folder_edit_btn_marginTop = 0x7f0a015f;
    public static final int folder_extra_height = 0x7f0a01aa;
    /**
     * The folder_ fields spread across several ranges. folder_icon is 0x00fd (253) and
     * folder_icon_app_preview is 0x00fe, while folder_cell_width_land is 0x0164 (356) and
     * folder_extra_height is 0x01aa (426). A range check on the numbers cannot stand in for a
     * check on the prefix.
     */
    public static final int folder_icon = 0x7f0a00fd;
    public static final int folder_icon_app_preview = 0x7f0a00fe;
    public static final int folder_icon_padding_top = 0x7f0a0132;
    public static final int folder_icon_text_padding_top = 0x7f0a0131;
    public static final int folder_lock_icon = 0x7f0a00fb;
    public static final int folder_lock_margin = 0x7f0a00f9;
    public static final int folder_margin = 0x7f0a00fc;
    public static final int folder_name_padding = 0x7f0a00fa;
    public static final int folder_preview_offsetX = 0x7f0a0166;
    public static final int folder_preview_offsetY = 0x7f0a0167;
    public static final int folder_preview_padding = 0x7f0a00f8;
    public static final int folder_preview_size = 0x7f0a0130;
    public static final int folder_preview_subicon_gap = 0x7f0a0165;
    public static final int folder_title_input_width = 0x7f0a015c;
    public static final int folder_unread_margin_right = 0x7f0a014f;
    public static final int folder_unread_margin_top = 0x7f0a014e;
    public static final int folder_window_root_EditText_paddingRight = 0x7f0a0160;
    public static final int folder_window_root_imageview_layout_height = 0x7f0a0162;
    public static final int folder_window_root_imageview_layout_width = 0x7f0a0161;
    public static final int folder_window_root_imageview_marginTop = 0x7f0a0163;
    public static final int freeme_workspace_shadow_background_top = 0x7f0a0182;
    public static final int function_cleanData = 0x7f0a01bf;
    public static final int function_textSize = 0x7f0a01be;
    public static final int grid_custom_text = 0x7f0a00bd;
    public static final int grid_padding = 0x7f0a00bc;
    public static final int group_h = 0x7f0a01bb;
    public static final int hexTextSize = 0x7f0a009a;
    public static final int hide_app_button_height = 0x7f0a0088;
    public static final int hide_app_content_port_height = 0x7f0a0186;
    public static final int hide_app_content_port_height_small = 0x7f0a0188;
    public static final int hide_app_title_height = 0x7f0a0087;
    public static final int hide_app_title_height_small = 0x7f0a0187;
    public static final int hide_apps_select_icon_gap = 0x7f0a018c;
    public static final int highlight_alpha_material_colored = 0x7f0a0004;
    public static final int highlight_alpha_material_dark = 0x7f0a0003;
    public static final int highlight_alpha_material_light = 0x7f0a0002;
    public static final int home_icon_height = 0x7f0a016c;
    public static final int home_icon_offset_left = 0x7f0a0169;
    public static final int home_icon_offset_top = 0x7f0a016a;
    public static final int home_icon_width = 0x7f0a016b;
    public static final int home_target_icon_size = 0x7f0a01dd;
    public static final int hotseat_cell_height = 0x7f0a0120;
    public static final int hotseat_cell_width = 0x7f0a011f;
    public static final int hotseat_magin_bottom = 0x7f0a017f;
    public static final int hotseat_magin_bottom_inverse = 0x7f0a0180;
    public static final int hotseat_magin_navgationbar = 0x7f0a0181;
    public static final int hotseat_padding_bottom = 0x7f0a017c;
    public static final int hotseat_unread_margin_right = 0x7f0a014d;
    public static final int hotseat_unread_margin_top = 0x7f0a014c;
    public static final int icon_list_preference_preview_width = 0x7f0a01b8;
    public static final int image_h = 0x7f0a01bc;
    public static final int image_w = 0x7f0a01bd;
    public static final int indicator_margin_bottom = 0x7f0a0116;
    public static final int item_height = 0x7f0a007b;
    /**
     * Each field is a constant expression, so it may serve as a case label in a switch on an int.
     * Two case labels with equal values fail to compile, so a switch over several of these fields
     * gives a build-time check that the chosen constants differ.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a004b;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a004d;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a004c;
    public static final int kk_switchwidget_settings_dragview_margin = 0x7f0a01cd;
    public static final int kk_switchwidget_settings_padding = 0x7f0a01cc;
    public static final int kk_switchwidget_text_size = 0x7f0a01cb;
    public static final int launcher_startbar_height = 0x7f0a00f7;
    public static final int list_padding = 0x7f0a01b1;
    public static final int live_calendar_horizontal_percent = 0x7f0a0184;
    public static final int live_calendar_vertical_percent = 0x7f0a0185;
    /**
     * The 32 md_ fields occupy every entry from 0x0053 to 0x0073 except 0x0072, which belongs to
     * circular_progress_border. For example, md_dialog_frame_margin is the lowest at 0x0053 (83)
     * and md_default_dialog_width the highest at 0x0073 (115).
     */
    public static final int md_action_corner_radius = 0x7f0a006d;
    public static final int md_bg_corner_radius = 0x7f0a0071;
    public static final int md_button_frame_vertical_padding = 0x7f0a0062;
    public static final int md_button_height = 0x7f0a0063;
    public static final int md_button_inset_horizontal = 0x7f0a005a;
    public static final int md_button_inset_vertical = 0x7f0a0059;
    public static final int md_button_min_width = 0x7f0a0058;
    public static final int md_button_padding_frame_side = 0x7f0a005f;
    public static final int md_button_padding_horizontal = 0x7f0a005c;
    public static final int md_button_padding_horizontal_internalexternal = 0x7f0a005e;
    public static final int md_button_padding_vertical = 0x7f0a005d;
    public static final int md_button_textpadding_horizontal = 0x7f0a005b;
    public static final int md_button_textsize = 0x7f0a0066;
    public static final int md_content_padding_bottom = 0x7f0a0061;
    public static final int md_content_padding_top = 0x7f0a0056;
    public static final int md_content_textsize = 0x7f0a0065;
    public static final int md_default_dialog_width = 0x7f0a0073;
    public static final int md_dialog_frame_margin = 0x7f0a0053;
    public static final int md_divider_height = 0x7f0a006e;
    public static final int md_icon_margin = 0x7f0a006a;
    public static final int md_icon_max_size = 0x7f0a006b;
    public static final int md_listitem_control_margin = 0x7f0a0069;
    public static final int md_listitem_height = 0x7f0a0068;
    public static final int md_listitem_margin_left = 0x7f0a006c;
    public static final int md_listitem_textsize = 0x7f0a0067;
    public static final int md_neutral_button_margin = 0x7f0a0060;
    public static final int md_notitle_vertical_padding = 0x7f0a0055;
    public static final int md_simplelist_icon = 0x7f0a006f;
    public static final int md_simplelist_icon_margin = 0x7f0a0070;
    public static final int md_simplelistitem_padding_top = 0x7f0a0057;
    public static final int md_title_frame_margin_bottom = 0x7f0a0054;
    public static final int md_title_textsize = 0x7f0a0064;
    /**
     * The ten mdtp_ fields take entries 0x00a6 through 0x00af, each value once.
     * mdtp_ampm_label_size is 0x00a6 (166) and mdtp_time_label_right_padding is 0x00af (175).
     */
    public static final int mdtp_ampm_label_size = 0x7f0a00a6;
    public static final int mdtp_ampm_left_padding = 0x7f0a00a7;
    public static final int mdtp_date_picker_header_height = 0x7f0a00a8;
    public static final int mdtp_footer_height = 0x7f0a00a9;
    public static final int mdtp_header_height = 0x7f0a00aa;
    public static final int mdtp_left_side_width = 0x7f0a00ae;
    public static final int mdtp_separator_padding = 0x7f0a00ab;
    public static final int mdtp_time_label_right_padding = 0x7f0a00af;
    public static final int mdtp_time_label_size = 0x7f0a00ac;
    public static final int mdtp_time_label_subscript_size = 0x7f0a00ad;
    /**
     * The four memory fields hold entries 0x01c5 to 0x01c8, directly after the four storge fields
     * at 0x01c1 to 0x01c4. The two groups are adjacent in value yet far apart in the listing,
     * because each is placed by its name.
     */
    public static final int memory = 0x7f0a01c5;
    public static final int memory_circle = 0x7f0a01c6;
    public static final int memory_circle_roundWidth = 0x7f0a01c8;
    public static final int memory_circle_textSize = 0x7f0a01c7;
    public static final int navigation_bar_height = 0x7f0a01b0;
    public static final int notification_large_icon_height = 0x7f0a0025;
    public static final int notification_large_icon_width = 0x7f0a0024;
    public static final int notification_subtext_size = 0x7f0a0026;
    public static final int overview_dele_panel_height = 0x7f0a01a5;
    public static final int overview_dele_panel_offset = 0x7f0a0089;
    public static final int overview_mode_page_offset = 0x7f0a0084;
    public static final int overview_panel_bottom_padding = 0x7f0a0083;
    /**
     * This field and overview_panel_button_spacing on the next line differ only in case and
     * underscore, yet hold 0x013a (314) and 0x00cb (203). Choosing between them selects a
     * different identifier, and the compiler accepts either.
     */
    public static final int overview_panel_buttonSpacing = 0x7f0a013a;
    public static final int overview_panel_button_spacing = 0x7f0a00cb;
    public static final int overview_panel_list_header_height = 0x7f0a010b;
    public static final int overview_panel_list_item_height = 0x7f0a010c;
    public static final int overview_panel_list_padding = 0x7f0a00cc;
    public static final int overview_panel_textheight = 0x7f0a013c;
    public static final int overview_panel_textwidth = 0x7f0a013b;
    public static final int overview_panel_top_padding = 0x7f0a00ca;
    public static final int overview_scaling_padding = 0x7f0a00ce;
    public static final int pending_widget_elevation = 0x7f0a0107;
    public static final int pending_widget_min_padding = 0x7f0a0106;
    public static final int preference_fragment_padding_bottom = 0x7f0a0051;
    public static final int preference_fragment_padding_side = 0x7f0a0052;
    public static final int preference_header_min_height = 0x7f0a0097;
    public static final int preference_item_padding_inner = 0x7f0a0098;
    public static final int preference_item_padding_side = 0x7f0a0099;
    public static final int profile_badge_margin = 0x7f0a0100;
    public static final int profile_badge_minimum_top = 0x7f0a0101;
    public static final int profile_badge_size = 0x7f0a00ff;
    public static final int qa_arrow_padding_left = 0x7f0a01ab;
    public static final int qa_arrow_padding_right = 0x7f0a01ac;
    public static final int quantum_panel_outer_padding = 0x7f0a0076;
    public static final int resize_frame_background_padding = 0x7f0a00c0;
    public static final int ruler_font_size = 0x7f0a01a3;
    public static final int sample_button_spacing = 0x7f0a0050;
    public static final int scroll_zone = 0x7f0a00f4;
    public static final int scrubber_bottom_padding = 0x7f0a0108;
    public static final int scrubber_height = 0x7f0a0109;
    public static final int setting_prime_marginright = 0x7f0a01e1;
    public static final int setting_text_size = 0x7f0a01e3;
    public static final int setting_text_summary_size = 0x7f0a01e5;
    public static final int setting_title_padding_left = 0x7f0a01e0;
    public static final int setting_title_text_size = 0x7f0a01e4;
    public static final int settings_horizontal_padding = 0x7f0a009b;
    /**
     * Used exactly as spelled. It sorts after settings_horizontal_padding because "setti" precedes
     * "settt". Numerically it sits inside the setting_ group's run 0x01e0 to 0x01e5, at 0x01e2
     * (482), between setting_prime_marginright (0x01e1) and setting_text_size (0x01e3).
     */
    public static final int settting_title_hight = 0x7f0a01e2;
    public static final int shortcut_preview_padding_left = 0x7f0a00ef;
    public static final int shortcut_preview_padding_right = 0x7f0a00f0;
    public static final int shortcut_preview_padding_top = 0x7f0a00f1;
    public static final int sidebar_app_icon_size = 0x7f0a01d0;
    public static final int sidebar_clean_padding = 0x7f0a01b9;
    public static final int sidebar_clean_padding_left_not_full_screen = 0x7f0a008f;
    public static final int sidebar_clean_padding_right_not_full_screen = 0x7f0a0090;
    public static final int sidebar_cleanertool_height = 0x7f0a01d4;
    public static final int sidebar_cleanertool_padding_bottom = 0x7f0a01d7;
    public static final int sidebar_cleanertool_padding_top = 0x7f0a01d6;
    public static final int sidebar_icon_paddingtop = 0x7f0a01d1;
    public static final int sidebar_kktools_list_height = 0x7f0a01a9;
    public static final int sidebar_list_height = 0x7f0a01a8;
    public static final int sidebar_list_height_title = 0x7f0a01d3;
    public static final int sidebar_list_shortcut_height = 0x7f0a01ce;
    public static final int sidebar_margin_size = 0x7f0a01a7;
    public static final int sidebar_menu_margin = 0x7f0a008a;
    public static final int sidebar_menu_margin_not_full_screen = 0x7f0a008b;
    public static final int sidebar_shortcut_img_size = 0x7f0a01d5;
    public static final int sidebar_shortcut_right_arrow_padding = 0x7f0a01cf;
    public static final int sidebar_text_size = 0x7f0a01d2;
    public static final int sliding_panel_padding = 0x7f0a00cd;
    public static final int slidingmenu_offset = 0x7f0a0085;
    public static final int storge = 0x7f0a01c1;
    public static final int storge_circle = 0x7f0a01c2;
    public static final int storge_circle_roundWidth = 0x7f0a01c4;
    public static final int storge_circle_textSize = 0x7f0a01c3;
    /**
     * The three switch_widget_setting_ fields take 0x008c to 0x008e. The two
     * sidebar_clean_padding_*_not_full_screen fields continue the run at 0x008f and 0x0090, while
     * sidebar_clean_padding itself is 0x01b9 (441), so one prefix spans unrelated parts of the
     * range.
     */
    public static final int switch_widget_setting_checkbox_margin_right = 0x7f0a008c;
    public static final int switch_widget_setting_margin_left = 0x7f0a008d;
    public static final int switch_widget_setting_margin_right = 0x7f0a008e;
    public static final int text_margin = 0x7f0a0095;
    public static final int theme_icon_size = 0x7f0a01b6;
    public static final int theme_indicator_width = 0x7f0a0196;
    public static final int theme_install_choose_list_wigth = 0x7f0a018d;
    public static final int theme_list_img_height = 0x7f0a0193;
    public static final int theme_list_img_height_small = 0x7f0a0195;
    public static final int theme_list_img_widget = 0x7f0a0192;
    public static final int theme_list_img_widget_small = 0x7f0a0194;
    public static final int theme_list_themeonline_img_height = 0x7f0a018f;
    public static final int theme_list_themeonline_img_height_small = 0x7f0a0191;
    public static final int theme_list_themeonline_img_widget = 0x7f0a018e;
    public static final int theme_list_themeonline_img_widget_small = 0x7f0a0190;
    /**
     * thumbnail_height (0x01b5) and thumbnail_width (0x01b4) sit next to each other numerically.
     * thumbnail_item_height is 0x0113 (275) and the thumbnail_page_ fields are 0x010e to 0x0112,
     * so the five thumbnail_ names between them in the listing are not near them in value.
     */
    public static final int thumbnail_height = 0x7f0a01b5;
    public static final int thumbnail_item_height = 0x7f0a0113;
    public static final int thumbnail_page_horizontalSpacing = 0x7f0a0111;
    public static final int thumbnail_page_padding_left = 0x7f0a010e;
    public static final int thumbnail_page_padding_right = 0x7f0a010f;
    public static final int thumbnail_page_padding_top = 0x7f0a0110;
    public static final int thumbnail_page_verticalSpacing = 0x7f0a0112;
    public static final int thumbnail_width = 0x7f0a01b4;
    public static final int toast_text_size = 0x7f0a01ca;
    public static final int toolbar_button_horizontal_padding = 0x7f0a0080;
    public static final int toolbar_button_vertical_padding = 0x7f0a007f;
    public static final int toolbar_external_icon_height = 0x7f0a013e;
    public static final int toolbar_external_icon_width = 0x7f0a013d;
    public static final int top_menu_height = 0x7f0a019c;
    public static final int top_menu_marginRight = 0x7f0a019d;
    public static final int toucher_margin_width_offset = 0x7f0a01b7;
    public static final int uninstall_app_icon_height = 0x7f0a0159;
    public static final int uninstall_app_icon_width = 0x7f0a0158;
    public static final int uninstall_app_leftpadding = 0x7f0a015a;
    public static final int uninstall_app_toppadding = 0x7f0a015b;
    public static final int uninstall_apps_button_height = 0x7f0a0171;
    public static final int uninstall_apps_button_padding_left = 0x7f0a0172;
    public static final int uninstall_apps_button_padding_top = 0x7f0a017b;
    public static final int uninstall_apps_button_width = 0x7f0a0170;
    public static final int uninstall_apps_dialog_height = 0x7f0a0176;
    public static final int uninstall_apps_hint_height = 0x7f0a0177;
    public static final int uninstall_apps_image_height = 0x7f0a016d;
    public static final int uninstall_apps_image_padding_top = 0x7f0a0178;
    public static final int uninstall_apps_msg_padding_top = 0x7f0a016f;
    public static final int uninstall_apps_text_padding_left = 0x7f0a0179;
    public static final int uninstall_apps_text_padding_top = 0x7f0a017a;
    public static final int uninstall_apps_view_padding_left = 0x7f0a016e;
    public static final int uninstall_shadow_height = 0x7f0a0175;
    /**
     * Name order puts max before min, and the values follow it here: 0x0173 (371) for max and
     * 0x0174 (372) for min. The numbers carry no size meaning, so comparing the two identifiers
     * says nothing about which dimension is larger.
     */
    public static final int uninstall_text_max_size = 0x7f0a0173;
    public static final int uninstall_text_min_size = 0x7f0a0174;
    public static final int unread_minWidth = 0x7f0a014b;
    public static final int unread_text_margin = 0x7f0a0154;
    public static final int unread_text_number_size = 0x7f0a0155;
    public static final int unread_text_plus_size = 0x7f0a0156;
    public static final int vote_edit_margin = 0x7f0a01ba;
    /**
     * The three wallpaper fields fill 0x0133 to 0x0135 in the reverse of their listed order.
     * wallpaperItemIconSize is 0x0135 (309) and wallpaperThumbnailWidth is 0x0133 (307).
     */
    public static final int wallpaperItemIconSize = 0x7f0a0135;
    public static final int wallpaperThumbnailHeight = 0x7f0a0134;
    public static final int wallpaperThumbnailWidth = 0x7f0a0133;
    public static final int widget_container_inset = 0x7f0a00e5;
    public static final int widget_handle_margin = 0x7f0a00bf;
    public static final int widget_preview_horizontal_padding = 0x7f0a00e8;
    public static final int widget_preview_label_horizontal_padding = 0x7f0a00e7;
    public static final int widget_preview_label_vertical_padding = 0x7f0a00e6;
    public static final int widget_row_divider = 0x7f0a00ee;
    public static final int widget_row_padding = 0x7f0a00ed;
    public static final int widget_section_height = 0x7f0a00e9;
    public static final int widget_section_horizontal_padding = 0x7f0a00ec;
    public static final int widget_section_icon_size = 0x7f0a00ea;
    public static final int widget_section_vertical_padding = 0x7f0a00eb;
    /**
     * The two port-suffixed workspace_cell fields, workspace_top_padding_port and
     * workspace_height_gap_port fill 0x011a to 0x011d, with workspace_icon_text_size just before
     * at 0x0119. Other workspace_ fields such as workspace_page_spacing (0x0081) and
     * workspace_max_gap (0x00c7) lie elsewhere.
     */
    public static final int workspace_cell_height_port = 0x7f0a011a;
    public static final int workspace_cell_width_port = 0x7f0a011b;
    public static final int workspace_cycle_adapter_distance = 0x7f0a0115;
    public static final int workspace_height_gap_port = 0x7f0a011d;
    public static final int workspace_icon_drawable_padding = 0x7f0a0168;
    public static final int workspace_icon_text_size = 0x7f0a0119;
    public static final int workspace_max_gap = 0x7f0a00c7;
    public static final int workspace_overscroll_drawable_padding = 0x7f0a00c8;
    public static final int workspace_page_spacing = 0x7f0a0081;
    public static final int workspace_spring_loaded_page_spacing = 0x7f0a00c9;
    public static final int workspace_top_padding_port = 0x7f0a011c;
    public static final int workspace_unread_margin_right = 0x7f0a0151;
    public static final int workspace_unread_margin_top = 0x7f0a0150;
    /**
     * The z prefix makes this the last field in character order, but its value is mid-range: entry
     * 0x0114 (276), decimal 2131361792 + 276 = 2131362068. It falls between thumbnail_item_height
     * (0x0113) and workspace_cycle_adapter_distance (0x0115).
     */
    public static final int zzzz_remove_btn_size = 0x7f0a0114;
}
