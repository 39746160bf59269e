package org.obvivex.systext;

/**
 * Holds the integer-resource identifiers. They are in the 0x7F0C.... range, so type byte 0x0C is
 * distinct from the 0x0B used by ids. For example, 2131427328 = 0x7F0C0000. Each field is a
 * resource ID to resolve through the resources API, not the integer value itself.
 */
public final class R$integer {
  /**
   * Initialized inline, unlike the id class, but still not final. The same limits apply: no switch
   * labels, and copies go stale if the field is reassigned.
   */
  public static int abc_config_activityDefaultDur = 2131427328;
  
  public static int abc_config_activityShortDur = 2131427329;
  
  public static int app_bar_elevation_anim_duration = 2131427332;
  
  public static int bottom_sheet_slide_duration = 2131427333;
  
  public static int cancel_button_image_alpha = 2131427334;
  
  public static int config_tooltipAnimTime = 2131427335;
  
  public static int default_circle_indicator_orientation = 2131427336;
  
  public static int default_title_indicator_footer_indicator_style = 2131427337;
  
  public static int default_title_indicator_line_position = 2131427338;
  
  public static int default_underline_indicator_fade_delay = 2131427339;
  
  public static int default_underline_indicator_fade_length = 2131427340;
  
  public static int design_snackbar_text_max_lines = 2131427341;
  
  public static int design_tab_indicator_anim_duration_ms = 2131427342;
  
  public static int hide_password_duration = 2131427344;
  
  public static int material_motion_duration_long_1 = 2131427376;
  
  public static int material_motion_duration_long_2 = 2131427377;
  
  public static int material_motion_duration_medium_1 = 2131427378;
  
  public static int material_motion_duration_medium_2 = 2131427379;
  
  public static int material_motion_duration_short_1 = 2131427380;
  
  public static int material_motion_duration_short_2 = 2131427381;
  
  public static int material_motion_path = 2131427382;
  
  public static int mtrl_badge_max_character_count = 2131427383;
  
  public static int mtrl_btn_anim_delay_ms = 2131427384;
  
  public static int mtrl_btn_anim_duration_ms = 2131427385;
  
  public static int mtrl_calendar_header_orientation = 2131427386;
  
  public static int mtrl_calendar_selection_text_lines = 2131427387;
  
  public static int mtrl_calendar_year_selector_span = 2131427388;
  
  public static int mtrl_card_anim_delay_ms = 2131427389;
  
  public static int mtrl_card_anim_duration_ms = 2131427390;
  
  public static int mtrl_chip_anim_duration = 2131427391;
  
  /**
   * Skips from 2131427391 to 2131427400, so entry numbers here are not contiguous either.
   */
  public static int mtrl_tab_indicator_anim_duration_ms = 2131427400;
  
  public static int show_password_duration = 2131427404;
  
  public static int status_bar_notification_info_maxnum = 2131427405;
}
