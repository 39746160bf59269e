package org.obvivex.instatextview;

/**
 * Holds string resource IDs. Each value is resolved to text for the current locale at run time, so
 * code must store the ID, not a string it read once, if it wants the text to follow a locale
 * change.
 */
public final class R$string {
  /**
   * Entry index 1 of the string type, not 0. The entry at index 0 has no field in this class.
   */
  public static int abc_action_bar_home_description = 2131886081;
  
  public static int abc_action_bar_up_description = 2131886082;
  
  public static int abc_action_menu_overflow_description = 2131886083;
  
  public static int abc_action_mode_done = 2131886084;
  
  public static int abc_activity_chooser_view_see_all = 2131886085;
  
  public static int abc_activitychooserview_choose_application = 2131886086;
  
  public static int abc_capital_off = 2131886087;
  
  public static int abc_capital_on = 2131886088;
  
  public static int abc_menu_alt_shortcut_label = 2131886089;
  
  public static int abc_menu_ctrl_shortcut_label = 2131886090;
  
  public static int abc_menu_delete_shortcut_label = 2131886091;
  
  public static int abc_menu_enter_shortcut_label = 2131886092;
  
  public static int abc_menu_function_shortcut_label = 2131886093;
  
  public static int abc_menu_meta_shortcut_label = 2131886094;
  
  public static int abc_menu_shift_shortcut_label = 2131886095;
  
  public static int abc_menu_space_shortcut_label = 2131886096;
  
  public static int abc_menu_sym_shortcut_label = 2131886097;
  
  public static int abc_prepend_shortcut_label = 2131886098;
  
  public static int abc_search_hint = 2131886099;
  
  public static int abc_searchview_description_clear = 2131886100;
  
  public static int abc_searchview_description_query = 2131886101;
  
  public static int abc_searchview_description_search = 2131886102;
  
  public static int abc_searchview_description_submit = 2131886103;
  
  public static int abc_searchview_description_voice = 2131886104;
  
  public static int abc_shareactionprovider_share_with = 2131886105;
  
  public static int abc_shareactionprovider_share_with_application = 2131886106;
  
  public static int abc_toolbar_collapse_description = 2131886107;
  
  public static int alert_dialog_cancel = 2131886166;
  
  public static int alert_dialog_ok = 2131886167;
  
  /**
   * Several names here, such as appbar_scrolling_view_behavior and bottom_sheet_behavior, are
   * string resources even though they read like class roles. Code that uses them reads them as
   * text.
   */
  public static int appbar_scrolling_view_behavior = 2131886170;
  
  public static int back = 2131886182;
  
  public static int basic_align = 2131886183;

  public static int basic_shadow = 2131886184;

  public static int basic_space = 2131886185;

  public static int basic_stroke = 2131886186;

  public static int basic_underline = 2131886187;

  public static int bottom_sheet_behavior = 2131886190;
  
  public static int bottomsheet_action_expand_halfway = 2131886193;
  
  public static int button_sure = 2131886196;

  public static int character_counter_content_description = 2131886207;
  
  public static int character_counter_overflowed_content_description = 2131886208;
  
  /**
   * character_counter_pattern is looked up as a string resource. Its text can contain format
   * placeholders that must match the arguments the caller passes.
   */
  public static int character_counter_pattern = 2131886209;
  
  public static int clear_text_end_icon_content_description = 2131886210;
  
  public static int click_change_color = 2131886211;
  
  public static int cute = 2131886267;
  
  public static int dlg_processing = 2131886275;
  
  public static int emoji = 2131886300;
  
  public static int error_icon_content_description = 2131886304;
  
  public static int exposed_dropdown_menu_content_description = 2131886321;
  
  public static int fab_transformation_scrim_behavior = 2131886322;
  
  public static int fab_transformation_sheet_behavior = 2131886323;
  
  public static int heart = 2131886341;
  
  public static int hide_bottom_view_on_scroll_behavior = 2131886343;
  
  public static int icon_content_description = 2131886352;
  
  public static int item_view_role_description = 2131886356;
  
  public static int material_clock_display_divider = 2131886401;
  
  public static int material_clock_toggle_content_description = 2131886402;
  
  public static int material_hour_selection = 2131886404;
  
  public static int material_hour_suffix = 2131886405;
  
  public static int material_minute_selection = 2131886406;
  
  public static int material_minute_suffix = 2131886407;
  
  public static int material_motion_easing_accelerated = 2131886408;
  
  public static int material_motion_easing_decelerated = 2131886409;
  
  public static int material_motion_easing_emphasized = 2131886410;
  
  public static int material_motion_easing_linear = 2131886411;
  
  public static int material_motion_easing_standard = 2131886412;
  
  public static int material_slider_range_end = 2131886413;
  
  public static int material_slider_range_start = 2131886414;
  
  public static int material_timepicker_am = 2131886416;
  
  public static int material_timepicker_clock_mode_description = 2131886417;
  
  public static int material_timepicker_hour = 2131886418;
  
  public static int material_timepicker_minute = 2131886419;
  
  public static int material_timepicker_pm = 2131886420;
  
  public static int material_timepicker_select_time = 2131886421;
  
  public static int material_timepicker_text_input_mode_description = 2131886422;
  
  public static int menu_settings = 2131886451;
  
  public static int mtrl_badge_numberless_content_description = 2131886453;
  
  public static int mtrl_chip_close_icon_content_description = 2131886465;
  
  public static int mtrl_exceed_max_badge_number_content_description = 2131886466;
  
  public static int mtrl_exceed_max_badge_number_suffix = 2131886467;
  
  public static int mtrl_picker_a11y_next_month = 2131886468;
  
  public static int mtrl_picker_a11y_prev_month = 2131886469;
  
  public static int mtrl_picker_announce_current_selection = 2131886471;
  
  public static int mtrl_picker_cancel = 2131886473;
  
  public static int mtrl_picker_confirm = 2131886474;
  
  public static int mtrl_picker_date_header_selected = 2131886475;
  
  public static int mtrl_picker_date_header_title = 2131886476;
  
  public static int mtrl_picker_date_header_unselected = 2131886477;
  
  public static int mtrl_picker_day_of_week_column_header = 2131886478;
  
  public static int mtrl_picker_invalid_format = 2131886480;
  
  public static int mtrl_picker_invalid_format_example = 2131886481;
  
  public static int mtrl_picker_invalid_format_use = 2131886482;
  
  public static int mtrl_picker_invalid_range = 2131886483;
  
  public static int mtrl_picker_navigate_to_year_description = 2131886485;
  
  public static int mtrl_picker_out_of_range = 2131886486;
  
  public static int mtrl_picker_range_header_only_end_selected = 2131886487;
  
  public static int mtrl_picker_range_header_only_start_selected = 2131886488;
  
  public static int mtrl_picker_range_header_selected = 2131886489;
  
  public static int mtrl_picker_range_header_title = 2131886490;
  
  public static int mtrl_picker_range_header_unselected = 2131886491;
  
  public static int mtrl_picker_save = 2131886492;
  
  public static int mtrl_picker_text_input_date_hint = 2131886494;
  
  public static int mtrl_picker_text_input_date_range_end_hint = 2131886495;
  
  public static int mtrl_picker_text_input_date_range_start_hint = 2131886496;
  
  public static int mtrl_picker_text_input_day_abbr = 2131886497;
  
  public static int mtrl_picker_text_input_month_abbr = 2131886498;
  
  public static int mtrl_picker_text_input_year_abbr = 2131886499;
  
  public static int mtrl_picker_toggle_to_calendar_input_mode = 2131886501;
  
  public static int mtrl_picker_toggle_to_day_selection = 2131886502;
  
  public static int mtrl_picker_toggle_to_text_input_mode = 2131886503;
  
  public static int mtrl_picker_toggle_to_year_selection = 2131886504;

  /**
   * The values keep rising across the class but with gaps, for example from 2131886504 to
   * 2131886519, because only some string entries appear as fields.
   */
  public static int no_network = 2131886519;
  
  public static int password_toggle_content_description = 2131886534;
  
  /**
   * The path_password names are string resources, even though the names suggest drawing paths.
   * They resolve to text, not to drawables.
   */
  public static int path_password_eye = 2131886535;
  
  public static int path_password_eye_mask_strike_through = 2131886536;
  
  public static int path_password_eye_mask_visible = 2131886537;
  
  public static int path_password_strike_through = 2131886538;
  
  public static int search_menu_title = 2131886571;
  
  public static int star = 2131886617;
  
  /**
   * This string is separate from the integer resource status_bar_notification_info_maxnum. The two
   * share part of a name but live in different resource types with unrelated IDs.
   */
  public static int status_bar_notification_info_overflow = 2131886618;
  
  public static int stickers = 2131886619;
  
  public static int tag_app_from = 2131886624;
  
  public static int tag_made_with = 2131886625;
  
  public static int top_label_bar_back = 2131886633;
  
  /**
   * The warning_ strings take consecutive IDs from 2131886787 to 2131886798, one per name in this
   * block.
   */
  public static int warning_failed_connectnet = 2131886787;
  
  public static int warning_failed_download = 2131886788;

  public static int warning_failed_save = 2131886789;

  public static int warning_failed_wallpaper = 2131886790;

  public static int warning_no_camera = 2131886791;

  public static int warning_no_gallery = 2131886792;

  public static int warning_no_image = 2131886793;

  public static int warning_no_installed = 2131886794;

  public static int warning_no_memory = 2131886795;

  public static int warning_no_sd = 2131886796;

  public static int warning_no_sdmemory = 2131886797;

  /**
   * This is the highest string ID in this class, 2131886798. The values stay within the int range,
   * so no field overflows.
   */
  public static int warning_weichat_no_installed = 2131886798;
}
