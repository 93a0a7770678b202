/*
 * Holds 33 named public static final int constants and no behaviour; the values run without gaps
 * from 2131034112 to 2131034144, rising by one per field in declaration order, so no two fields
 * share a value. Each is a compile-time constant, so javac copies the number into every class that
 * reads it, and a changed value reaches callers only once they are recompiled.
 */
package com.telvavio.launcher;

public final class R$anim {
  /**
   * The constructor does nothing: every field is static, so an instance carries no state, and
   * callers read the constants through the class name.
   */
  public R$anim() {
	  
  }

  public static final int abc_fade_in = 2131034112;

  public static final int abc_fade_out = 2131034113;

  public static final int abc_grow_fade_in_from_bottom = 2131034114;

  public static final int abc_popup_enter = 2131034115;

  public static final int abc_popup_exit = 2131034116;

  public static final int abc_shrink_fade_out_from_bottom = 2131034117;

  public static final int abc_slide_in_bottom = 2131034118;

  public static final int abc_slide_in_top = 2131034119;

  public static final int abc_slide_out_bottom = 2131034120;

  public static final int abc_slide_out_top = 2131034121;

  public static final int app_open_animation_slide_up_in = 2131034122;
 
  public static final int app_open_animation_slide_up_out = 2131034123;

  public static final int cleaner_toast_enter = 2131034124;

  public static final int cleaner_toast_exit = 2131034125;

  public static final int decelerate_cubic = 2131034126;

  public static final int design_fab_in = 2131034127;

  public static final int design_fab_out = 2131034128;

  public static final int fade_in = 2131034129;

  public static final int fade_out = 2131034130;

  public static final int guestures_dock_down = 2131034131;
 
  public static final int guestures_dock_up = 2131034132;

  public static final int menu_customize_icon_down = 2131034133;

  public static final int menu_customize_icon_up = 2131034134;

  public static final int picks_anim = 2131034135;

  public static final int popup_enter = 2131034136;

  public static final int popup_exit = 2131034137;

  public static final int pulldown_animation = 2131034138;

  public static final int quickaction_above_enter = 2131034139;

  public static final int quickaction_above_exit = 2131034140;

  public static final int quickaction_below_enter = 2131034141;

  public static final int quickaction_below_exit = 2131034142;

  public static final int widget_weather_tween_rotate = 2131034143;
  /**
   * Last and largest value: 2131034144 is 2131034112 plus 32, which matches its place as the 33rd
   * field.
   */
  public static final int widget_weather_tween_updown = 2131034144;
}
