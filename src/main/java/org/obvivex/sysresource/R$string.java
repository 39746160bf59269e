package org.obvivex.sysresource;

/**
 * String resource IDs under type byte 0x12, also mutable static ints. Each ID names a text entry,
 * so a lookup returns whatever text suits the device locale, not fixed text.
 */
public final class R$string {
  public static int abc_action_bar_home_description=0x7f120001;
  
  public static int abc_action_bar_up_description=0x7f120002;
  
  public static int abc_action_menu_overflow_description=0x7f120003;
  
  public static int abc_action_mode_done=0x7f120004;
  
  public static int abc_activity_chooser_view_see_all=0x7f120005;
  
  public static int abc_activitychooserview_choose_application=0x7f120006;
  
  public static int abc_capital_off=0x7f120007;
  
  public static int abc_capital_on=0x7f120008;
  
  public static int abc_menu_alt_shortcut_label=0x7f120009;
  
  public static int abc_menu_ctrl_shortcut_label=0x7f12000a;
  
  public static int abc_menu_delete_shortcut_label=0x7f12000b;
  
  public static int abc_menu_enter_shortcut_label=0x7f12000c;
  
  public static int abc_menu_function_shortcut_label=0x7f12000d;
  
  public static int abc_menu_meta_shortcut_label=0x7f12000e;
  
  public static int abc_menu_shift_shortcut_label=0x7f12000f;
  
  public static int abc_menu_space_shortcut_label=0x7f120010;
  
  public static int abc_menu_sym_shortcut_label=0x7f120011;
  
  public static int abc_prepend_shortcut_label=0x7f120012;
  
  public static int abc_search_hint=0x7f120013;
  
  public static int abc_searchview_description_clear=0x7f120014;
  
  public static int abc_searchview_description_query=0x7f120015;
  
  public static int abc_searchview_description_search=0x7f120016;
  
  public static int abc_searchview_description_submit=0x7f120017;
  
  public static int abc_searchview_description_voice=0x7f120018;
  
  public static int abc_shareactionprovider_share_with=0x7f120019;
  
  public static int abc_shareactionprovider_share_with_application=0x7f12001a;
  
  public static int abc_toolbar_collapse_description=0x7f12001b;
  
  /**
   * IDs jump from 0x001b to 0x0056 here. As with the layouts, no ID should be derived by
   * arithmetic from another.
   */
  public static int alert_dialog_cancel=0x7f120056;
  
  public static int alert_dialog_ok=0x7f120057;
  
  public static int appbar_scrolling_view_behavior=0x7f12005a;
  
  public static int bottom_sheet_behavior=0x7f12006e;
  
  public static int bottomsheet_action_expand_halfway=0x7f120071;
  
  public static int character_counter_content_description=0x7f12007f;
  
  public static int character_counter_overflowed_content_description=0x7f120080;
  
  /**
   * The value behind this ID is looked up like any other string. Any placeholders in it are filled
   * in only by the caller passing format arguments with the ID.
   */
  public static int character_counter_pattern=0x7f120081;
  
  public static int clear_text_end_icon_content_description=0x7f120082;
  
  public static int dlg_processing=0x7f1200c3;
  
  public static int error_icon_content_description=0x7f1200e0;
  
  public static int exposed_dropdown_menu_content_description=0x7f1200f1;
  
  public static int fab_transformation_scrim_behavior=0x7f1200f2;
  
  public static int fab_transformation_sheet_behavior=0x7f1200f3;
  
  public static int hide_bottom_view_on_scroll_behavior=0x7f120107;
  
  public static int icon_content_description=0x7f120110;
  
  public static int item_view_role_description=0x7f120114;
  
  public static int material_clock_display_divider=0x7f120141;
  
  public static int material_clock_toggle_content_description=0x7f120142;
  
  public static int material_hour_selection=0x7f120144;
  
  public static int material_hour_suffix=0x7f120145;
  
  public static int material_minute_selection=0x7f120146;
  
  public static int material_minute_suffix=0x7f120147;
  
  /**
   * The material_motion_easing entries are string IDs even though their names describe easing.
   * Whatever they hold is read as text through this ID and must be parsed by whoever reads it.
   */
  public static int material_motion_easing_accelerated=0x7f120148;
  
  public static int material_motion_easing_decelerated=0x7f120149;
  
  public static int material_motion_easing_emphasized=0x7f12014a;
  
  public static int material_motion_easing_linear=0x7f12014b;
  
  public static int material_motion_easing_standard=0x7f12014c;
  
  public static int material_slider_range_end=0x7f12014d;
  
  public static int material_slider_range_start=0x7f12014e;
  
  public static int material_timepicker_am=0x7f120150;
  
  public static int material_timepicker_clock_mode_description=0x7f120151;
  
  public static int material_timepicker_hour=0x7f120152;
  
  public static int material_timepicker_minute=0x7f120153;
  
  public static int material_timepicker_pm=0x7f120154;
  
  public static int material_timepicker_select_time=0x7f120155;
  
  public static int material_timepicker_text_input_mode_description=0x7f120156;
  
  public static int menu_settings=0x7f120173;
  
  public static int mtrl_badge_numberless_content_description=0x7f120175;
  
  public static int mtrl_chip_close_icon_content_description=0x7f120181;
  
  public static int mtrl_exceed_max_badge_number_content_description=0x7f120182;
  
  public static int mtrl_exceed_max_badge_number_suffix=0x7f120183;
  
  public static int mtrl_picker_a11y_next_month=0x7f120184;
  
  public static int mtrl_picker_a11y_prev_month=0x7f120185;
  
  public static int mtrl_picker_announce_current_selection=0x7f120187;
  
  public static int mtrl_picker_cancel=0x7f120189;
  
  public static int mtrl_picker_confirm=0x7f12018a;
  
  public static int mtrl_picker_date_header_selected=0x7f12018b;
  
  public static int mtrl_picker_date_header_title=0x7f12018c;
  
  public static int mtrl_picker_date_header_unselected=0x7f12018d;
  
  public static int mtrl_picker_day_of_week_column_header=0x7f12018e;
  
  public static int mtrl_picker_invalid_format=0x7f120190;
  
  public static int mtrl_picker_invalid_format_example=0x7f120191;
  
  public static int mtrl_picker_invalid_format_use=0x7f120192;
  
  public static int mtrl_picker_invalid_range=0x7f120193;
  
  public static int mtrl_picker_navigate_to_year_description=0x7f120195;
  
  public static int mtrl_picker_out_of_range=0x7f120196;
  
  public static int mtrl_picker_range_header_only_end_selected=0x7f120197;
  
  public static int mtrl_picker_range_header_only_start_selected=0x7f120198;
  
  public static int mtrl_picker_range_header_selected=0x7f120199;
  
  public static int mtrl_picker_range_header_title=0x7f12019a;
  
  public static int mtrl_picker_range_header_unselected=0x7f12019b;
  
  public static int mtrl_picker_save=0x7f12019c;
  
  public static int mtrl_picker_text_input_date_hint=0x7f12019e;
  
  public static int mtrl_picker_text_input_date_range_end_hint=0x7f12019f;
  
  public static int mtrl_picker_text_input_date_range_start_hint=0x7f1201a0;
  
  public static int mtrl_picker_text_input_day_abbr=0x7f1201a1;
  
  public static int mtrl_picker_text_input_month_abbr=0x7f1201a2;
  
  public static int mtrl_picker_text_input_year_abbr=0x7f1201a3;
  
  public static int mtrl_picker_toggle_to_calendar_input_mode=0x7f1201a5;
  
  public static int mtrl_picker_toggle_to_day_selection=0x7f1201a6;
  
  public static int mtrl_picker_toggle_to_text_input_mode=0x7f1201a7;
  
  public static int mtrl_picker_toggle_to_year_selection=0x7f1201a8;
  
  public static int password_toggle_content_description=0x7f1201c6;
  
  /**
   * The path_password entries are also string IDs, and their text is read as it is stored.
   */
  public static int path_password_eye=0x7f1201c7;
  
  public static int path_password_eye_mask_strike_through=0x7f1201c8;
  
  public static int path_password_eye_mask_visible=0x7f1201c9;
  
  public static int path_password_strike_through=0x7f1201ca;
  
  public static int search_menu_title=0x7f1201eb;
  
  public static int status_bar_notification_info_overflow=0x7f12021a;
  
  public static int tag_app_from=0x7f120220;
  
  public static int tag_made_with=0x7f120221;
  
  /**
   * The warning_ entries form a block of consecutive IDs from 0x02c3 to 0x02ce. That run is
   * unbroken only as listed here, so it should not be counted on once entries are added or
   * removed.
   */
  public static int warning_failed_connectnet=0x7f1202c3;
  
  public static int warning_failed_download=0x7f1202c4;
  
  public static int warning_failed_save=0x7f1202c5;
  
  public static int warning_failed_wallpaper=0x7f1202c6;
  
  public static int warning_no_camera=0x7f1202c7;
  
  public static int warning_no_gallery=0x7f1202c8;
  
  public static int warning_no_image=0x7f1202c9;
  
  public static int warning_no_installed=0x7f1202ca;
  
  public static int warning_no_memory=0x7f1202cb;
  
  public static int warning_no_sd=0x7f1202cc;
  
  public static int warning_no_sdmemory=0x7f1202cd;
  
  /**
   * Last and highest string ID listed here.
   */
  public static int warning_weichat_no_installed=0x7f1202ce;
}
