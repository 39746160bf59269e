package org.obvivex.sysresource;

/**
 * Drawable resource IDs for this package. Each value follows the Android layout 0xPPTTEEEE:
 * package byte 0x7f, type byte 0x08 shared by every entry here, and a 16-bit entry index. Each
 * value has to match the entry in the compiled resource table, or lookups such as getDrawable fail
 * or return another resource.
 */
public final class R$drawable {
  /**
   * The fields are static but not final, so they are not compile-time constants. Readers get the
   * value held at run time, and none of these fields can serve as a switch case label.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080032;
  public static int abc_action_bar_item_background_material = 0x7f080033;
  public static int abc_btn_borderless_material = 0x7f080034;
  public static int abc_btn_check_material = 0x7f080035;
  public static int abc_btn_check_material_anim = 0x7f080036;
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f080037;
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f080038;
  public static int abc_btn_colored_material = 0x7f080039;
  public static int abc_btn_default_mtrl_shape = 0x7f08003a;
  public static int abc_btn_radio_material = 0x7f08003b;
  public static int abc_btn_radio_material_anim = 0x7f08003c;
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08003d;
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f08003e;
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003f;
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080040;
  public static int abc_cab_background_internal_bg = 0x7f080041;
  public static int abc_cab_background_top_material = 0x7f080042;
  public static int abc_cab_background_top_mtrl_alpha = 0x7f080043;
  public static int abc_control_background_material = 0x7f080044;
  public static int abc_dialog_material_background = 0x7f080045;
  public static int abc_edit_text_material = 0x7f080046;
  public static int abc_ic_ab_back_material = 0x7f080047;
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080048;
  public static int abc_ic_clear_material = 0x7f080049;
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004a;
  public static int abc_ic_go_search_api_material = 0x7f08004b;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004c;
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08004d;
  public static int abc_ic_menu_overflow_material = 0x7f08004e;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004f;
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080050;
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080051;
  public static int abc_ic_search_api_material = 0x7f080052;
  public static int abc_ic_voice_search_api_material = 0x7f080053;
  public static int abc_item_background_holo_dark = 0x7f080054;
  public static int abc_item_background_holo_light = 0x7f080055;
  public static int abc_list_divider_material = 0x7f080056;
  public static int abc_list_divider_mtrl_alpha = 0x7f080057;
  public static int abc_list_focused_holo = 0x7f080058;
  public static int abc_list_longpressed_holo = 0x7f080059;
  public static int abc_list_pressed_holo_dark = 0x7f08005a;
  public static int abc_list_pressed_holo_light = 0x7f08005b;
  public static int abc_list_selector_background_transition_holo_dark = 0x7f08005c;
  public static int abc_list_selector_background_transition_holo_light = 0x7f08005d;
  public static int abc_list_selector_disabled_holo_dark = 0x7f08005e;
  public static int abc_list_selector_disabled_holo_light = 0x7f08005f;
  public static int abc_list_selector_holo_dark = 0x7f080060;
  public static int abc_list_selector_holo_light = 0x7f080061;
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080062;
  public static int abc_popup_background_mtrl_mult = 0x7f080063;
  public static int abc_ratingbar_indicator_material = 0x7f080064;
  public static int abc_ratingbar_material = 0x7f080065;
  public static int abc_ratingbar_small_material = 0x7f080066;
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080067;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080068;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080069;
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f08006a;
  public static int abc_scrubber_track_mtrl_alpha = 0x7f08006b;
  public static int abc_seekbar_thumb_material = 0x7f08006c;
  public static int abc_seekbar_tick_mark_material = 0x7f08006d;
  public static int abc_seekbar_track_material = 0x7f08006e;
  public static int abc_spinner_mtrl_am_alpha = 0x7f08006f;
  public static int abc_spinner_textfield_background_material = 0x7f080070;
  public static int abc_star_black_48dp = 0x7f080071;
  public static int abc_star_half_black_48dp = 0x7f080072;
  public static int abc_switch_thumb_material = 0x7f080073;
  public static int abc_switch_track_mtrl_alpha = 0x7f080074;
  public static int abc_tab_indicator_material = 0x7f080075;
  public static int abc_tab_indicator_mtrl_alpha = 0x7f080076;
  public static int abc_text_cursor_material = 0x7f080077;
  public static int abc_text_select_handle_left_mtrl = 0x7f080078;
  public static int abc_text_select_handle_middle_mtrl = 0x7f080079;
  public static int abc_text_select_handle_right_mtrl = 0x7f08007a;
  public static int abc_textfield_activated_mtrl_alpha = 0x7f08007b;
  public static int abc_textfield_default_mtrl_alpha = 0x7f08007c;
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08007d;
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f08007e;
  public static int abc_textfield_search_material = 0x7f08007f;
  public static int abc_vector_test = 0x7f080080;
  /**
   * The entry index jumps from 0x0080 to 0x010d here, and similar gaps recur below. An ID
   * therefore cannot be reached by adding an offset to a neighbouring field.
   */
  public static int avd_hide_password = 0x7f08010d;
  public static int avd_show_password = 0x7f08010e;
  public static int blackimg = 0x7f080126;
  public static int btn_checkbox_checked_mtrl = 0x7f08012b;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08012c;
  public static int btn_checkbox_unchecked_mtrl = 0x7f08012d;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08012e;
  public static int btn_radio_off_mtrl = 0x7f080136;
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080137;
  public static int btn_radio_on_mtrl = 0x7f080138;
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080139;
  public static int design_fab_background = 0x7f0801a7;
  public static int design_ic_visibility = 0x7f0801a8;
  public static int design_ic_visibility_off = 0x7f0801a9;
  public static int design_password_eye = 0x7f0801aa;
  public static int design_snackbar_background = 0x7f0801ab;
  public static int download = 0x7f0801b1;
  public static int ic_clock_black_24dp = 0x7f080208;
  public static int ic_keyboard_black_24dp = 0x7f08020d;
  public static int ic_mtrl_checked_circle = 0x7f080213;
  public static int ic_mtrl_chip_checked_black = 0x7f080214;
  public static int ic_mtrl_chip_checked_circle = 0x7f080215;
  public static int ic_mtrl_chip_close_circle = 0x7f080216;
  public static int img_item_override_select = 0x7f08024b;
  public static int img_item_select = 0x7f08024c;
  public static int imglike = 0x7f080272;
  public static int imgnew = 0x7f080273;
  public static int material_cursor_drawable = 0x7f0802cd;
  public static int material_ic_calendar_black_24dp = 0x7f0802cf;
  public static int material_ic_clear_black_24dp = 0x7f0802d0;
  public static int material_ic_edit_black_24dp = 0x7f0802d1;
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802d2;
  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802d3;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802d4;
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802d5;
  public static int material_ic_menu_arrow_down_black_24dp = 0x7f0802d6;
  public static int material_ic_menu_arrow_up_black_24dp = 0x7f0802d7;
  public static int mtrl_dialog_background = 0x7f08037e;
  public static int mtrl_dropdown_arrow = 0x7f08037f;
  public static int mtrl_ic_arrow_drop_down = 0x7f080380;
  public static int mtrl_ic_arrow_drop_up = 0x7f080381;
  public static int mtrl_ic_cancel = 0x7f080382;
  public static int mtrl_ic_error = 0x7f080386;
  public static int mtrl_navigation_bar_item_background = 0x7f080388;
  public static int mtrl_popupmenu_background = 0x7f080389;
  public static int mtrl_tabs_default_indicator = 0x7f080397;
  public static int navigation_empty_icon = 0x7f08039d;
  public static int notification_action_background = 0x7f0803a0;
  public static int notification_bg = 0x7f0803a1;
  public static int notification_bg_low = 0x7f0803a2;
  public static int notification_bg_low_normal = 0x7f0803a3;
  public static int notification_bg_low_pressed = 0x7f0803a4;
  public static int notification_bg_normal = 0x7f0803a5;
  public static int notification_bg_normal_pressed = 0x7f0803a6;
  public static int notification_icon_background = 0x7f0803a7;
  public static int notification_template_icon_bg = 0x7f0803a9;
  public static int notification_template_icon_low_bg = 0x7f0803aa;
  public static int notification_tile_bg = 0x7f0803ab;
  public static int notify_panel_notification_icon_bg = 0x7f0803ac;
  /**
   * The animation and its frames sit in consecutive slots 0x03c4 to 0x03d0. The slots follow name
   * order, not frame order.
   */
  public static int process_dlg_anim = 0x7f0803c4;
  /**
   * Frame IDs cannot be computed as process_dlg_icon_0 plus a frame number. For example,
   * 0x7f0803c5 + 2 = 0x7f0803c7, which is process_dlg_icon_10, not process_dlg_icon_2. Refer to
   * each frame field by name.
   */
  public static int process_dlg_icon_0 = 0x7f0803c5;
  public static int process_dlg_icon_1 = 0x7f0803c6;
  /**
   * process_dlg_icon_10 and process_dlg_icon_11 sort between 1 and 2 by name, so they take indexes
   * 0x03c7 and 0x03c8. As a result, icon_2 through icon_9 are each shifted two slots later than
   * their number suggests.
   */
  public static int process_dlg_icon_10 = 0x7f0803c7;
  public static int process_dlg_icon_11 = 0x7f0803c8;
  public static int process_dlg_icon_2 = 0x7f0803c9;
  public static int process_dlg_icon_3 = 0x7f0803ca;
  public static int process_dlg_icon_4 = 0x7f0803cb;
  public static int process_dlg_icon_5 = 0x7f0803cc;
  public static int process_dlg_icon_6 = 0x7f0803cd;
  public static int process_dlg_icon_7 = 0x7f0803ce;
  public static int process_dlg_icon_8 = 0x7f0803cf;
  public static int process_dlg_icon_9 = 0x7f0803d0;
  /**
   * The index skips 0x03d1 between process_dlg_icon_9 and this entry. This is another reason not
   * to step through these IDs arithmetically.
   */
  public static int progress_custom_bg = 0x7f0803d2;
  public static int res_tranparent = 0x7f0803dd;
  public static int tooltip_frame_dark = 0x7f08048c;
  public static int tooltip_frame_light = 0x7f08048d;
}
