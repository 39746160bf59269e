package org.obvivex.instatextview;

/**
 * Holds layout resource IDs passed to an inflater or a setContentView call. Unlike the integer and
 * interpolator classes, each field gets its value directly in its initializer, so the value is set
 * as soon as the class initializes.
 */
public final class R$layout {
  /**
   * Entry index 0 of the layout type. Every later field adds its own entry index to the same base.
   */
  public static int abc_action_bar_title_item = 2131558400;
  
  public static int abc_action_bar_up_container = 2131558401;
  
  public static int abc_action_menu_item_layout = 2131558402;
  
  public static int abc_action_menu_layout = 2131558403;
  
  public static int abc_action_mode_bar = 2131558404;
  
  public static int abc_action_mode_close_item_material = 2131558405;
  
  public static int abc_activity_chooser_view = 2131558406;
  
  public static int abc_activity_chooser_view_list_item = 2131558407;
  
  public static int abc_alert_dialog_button_bar_material = 2131558408;
  
  public static int abc_alert_dialog_material = 2131558409;
  
  public static int abc_alert_dialog_title_material = 2131558410;
  
  public static int abc_cascading_menu_item_layout = 2131558411;
  
  public static int abc_dialog_title_material = 2131558412;
  
  public static int abc_expanded_menu_layout = 2131558413;
  
  public static int abc_list_menu_item_checkbox = 2131558414;
  
  public static int abc_list_menu_item_icon = 2131558415;
  
  public static int abc_list_menu_item_layout = 2131558416;
  
  public static int abc_list_menu_item_radio = 2131558417;
  
  public static int abc_popup_menu_header_item_layout = 2131558418;
  
  public static int abc_popup_menu_item_layout = 2131558419;
  
  public static int abc_screen_content_include = 2131558420;
  
  public static int abc_screen_simple = 2131558421;
  
  public static int abc_screen_simple_overlay_action_mode = 2131558422;
  
  public static int abc_screen_toolbar = 2131558423;
  
  public static int abc_search_dropdown_item_icons_2line = 2131558424;
  
  public static int abc_search_view = 2131558425;
  
  public static int abc_select_dialog_material = 2131558426;
  
  public static int abc_tooltip = 2131558427;
  
  /**
   * From here the values jump ahead, for example from 2131558427 to 2131558442. This class lists
   * only some of the layout entries, so a gap in the numbers does not mean an entry was deleted.
   */
  public static int activity_main_sticker = 2131558442;
  
  public static int basic_view = 2131558480;
  
  public static int basic_view_color = 2131558481;
  
  public static int basic_view_shadow = 2131558482;
  
  public static int basic_view_stoke = 2131558483;
  
  public static int copy_online_edit_text_view = 2131558486;
  
  public static int custom_dialog = 2131558488;
  
  public static int design_bottom_navigation_item = 2131558489;
  
  public static int design_bottom_sheet_dialog = 2131558490;
  
  public static int design_layout_snackbar = 2131558491;
  
  public static int design_layout_snackbar_include = 2131558492;
  
  public static int design_layout_tab_icon = 2131558493;
  
  public static int design_layout_tab_text = 2131558494;
  
  public static int design_menu_item_action_area = 2131558495;
  
  public static int design_navigation_item = 2131558496;
  
  public static int design_navigation_item_header = 2131558497;
  
  public static int design_navigation_item_separator = 2131558498;
  
  public static int design_navigation_item_subheader = 2131558499;
  
  public static int design_navigation_menu = 2131558500;
  
  public static int design_navigation_menu_item = 2131558501;
  
  public static int design_text_input_end_icon = 2131558502;
  
  public static int design_text_input_start_icon = 2131558503;
  
  public static int edit_label_view = 2131558514;
  
  public static int edit_text_view = 2131558515;
  
  /**
   * insta_text_view and text_insta_text_view, further down, are separate layouts with different
   * IDs. Inflating one in place of the other loads a different file even though the names are
   * close.
   */
  public static int insta_text_view = 2131558533;
  
  /**
   * The x1, x2 and x3 variants are three distinct layouts with consecutive IDs. Code that picks
   * one by arithmetic on the first ID relies on that order staying the same.
   */
  public static int label_pager_view_x1 = 2131558543;
  
  public static int label_pager_view_x2 = 2131558544;
  
  public static int label_pager_view_x3 = 2131558545;
  
  public static int list_label_view = 2131558552;
  
  public static int material_chip_input_combo = 2131558561;
  
  public static int material_clock_display = 2131558562;
  
  public static int material_clock_display_divider = 2131558563;
  
  public static int material_clock_period_toggle = 2131558564;
  
  public static int material_clock_period_toggle_land = 2131558565;
  
  public static int material_clockface_textview = 2131558566;
  
  public static int material_clockface_view = 2131558567;
  
  public static int material_radial_view_group = 2131558568;
  
  public static int material_textinput_timepicker = 2131558569;
  
  public static int material_time_chip = 2131558570;
  
  public static int material_time_input = 2131558571;
  
  public static int material_timepicker = 2131558572;
  
  public static int material_timepicker_dialog = 2131558573;
  
  public static int material_timepicker_textinput_display = 2131558574;
  
  public static int mtrl_alert_dialog = 2131558638;
  
  public static int mtrl_alert_dialog_actions = 2131558639;
  
  public static int mtrl_alert_dialog_title = 2131558640;
  
  public static int mtrl_alert_select_dialog_item = 2131558641;
  
  public static int mtrl_alert_select_dialog_multichoice = 2131558642;
  
  public static int mtrl_alert_select_dialog_singlechoice = 2131558643;
  
  public static int mtrl_calendar_day = 2131558645;
  
  public static int mtrl_calendar_day_of_week = 2131558646;
  
  public static int mtrl_calendar_days_of_week = 2131558647;
  
  public static int mtrl_calendar_horizontal = 2131558648;
  
  public static int mtrl_calendar_month = 2131558649;
  
  public static int mtrl_calendar_month_labeled = 2131558650;
  
  public static int mtrl_calendar_month_navigation = 2131558651;
  
  public static int mtrl_calendar_months = 2131558652;
  
  public static int mtrl_calendar_vertical = 2131558653;
  
  public static int mtrl_calendar_year = 2131558654;
  
  public static int mtrl_layout_snackbar = 2131558655;
  
  public static int mtrl_layout_snackbar_include = 2131558656;
  
  public static int mtrl_navigation_rail_item = 2131558657;
  
  public static int mtrl_picker_actions = 2131558658;
  
  public static int mtrl_picker_dialog = 2131558659;
  
  public static int mtrl_picker_fullscreen = 2131558660;
  
  public static int mtrl_picker_header_dialog = 2131558661;
  
  public static int mtrl_picker_header_fullscreen = 2131558662;
  
  public static int mtrl_picker_header_selection_text = 2131558663;
  
  public static int mtrl_picker_header_title_text = 2131558664;
  
  public static int mtrl_picker_header_toggle = 2131558665;
  
  public static int mtrl_picker_text_input_date = 2131558666;
  
  public static int mtrl_picker_text_input_date_range = 2131558667;
  
  public static int notification_action = 2131558678;
  
  public static int notification_action_tombstone = 2131558679;
  
  public static int notification_template_custom_big = 2131558680;
  
  public static int notification_template_icon_group = 2131558681;
  
  public static int notification_template_part_chronometer = 2131558682;
  
  public static int notification_template_part_time = 2131558683;
  
  /**
   * The online_ layouts parallel the basic_view family above, with their own IDs. Each name maps
   * to its own file, so they do not share a single layout.
   */
  public static int online_basic_view = 2131558685;
  
  public static int online_basic_view_color = 2131558686;
  
  public static int online_basic_view_shadow = 2131558687;
  
  public static int online_basic_view_stoke = 2131558688;
  
  public static int online_edit_text_view = 2131558689;
  
  public static int online_insta_text_view = 2131558690;
  
  public static int online_text_font_item_view = 2131558691;
  
  public static int progress_custom = 2131558693;
  
  public static int res_view_image_item = 2131558696;
  
  public static int res_view_widget_selectitem = 2131558697;
  
  public static int select_dialog_item_material = 2131558699;
  
  public static int select_dialog_multichoice_material = 2131558700;
  
  public static int select_dialog_singlechoice_material = 2131558701;
  
  public static int show_text_view = 2131558705;
  
  public static int sticker_grid_fragment = 2131558737;
  
  public static int support_simple_spinner_dropdown_item = 2131558740;
  
  public static int text_background_item = 2131558751;
  
  /**
   * text_basic_view and text_basic_view3 are distinct entries whose IDs differ by one. The 3
   * suffix is part of the resource name, not a count.
   */
  public static int text_basic_view = 2131558752;
  
  public static int text_basic_view3 = 2131558753;
  
  public static int text_basic_view_color = 2131558754;
  
  public static int text_basic_view_shadow = 2131558755;
  
  public static int text_basic_view_stoke = 2131558756;
  
  public static int text_copy_online_edit_text_view = 2131558757;
  
  public static int text_edit_label_view = 2131558758;

  /**
   * text_edit_text_view, text_edit_text_view2 and text_edit_text_view3 take consecutive IDs,
   * 2131558759 to 2131558761.
   */
  public static int text_edit_text_view = 2131558759;

  public static int text_edit_text_view2 = 2131558760;
  
  public static int text_edit_text_view3 = 2131558761;
  
  public static int text_font_item_view = 2131558762;

  public static int text_image_background_item = 2131558763;

  public static int text_insta_text_view = 2131558764;
  
  public static int text_insta_text_view3 = 2131558765;
  
  /**
   * The text_ prefixed pager layouts repeat the x1 to x3 pattern with their own consecutive IDs,
   * 2131558766 to 2131558768, separate from the unprefixed set.
   */
  public static int text_label_pager_view_x1 = 2131558766;
  
  public static int text_label_pager_view_x2 = 2131558767;
  
  public static int text_label_pager_view_x3 = 2131558768;
  
  public static int text_list_label_view = 2131558769;
  
  public static int text_online_basic_view = 2131558770;
  
  public static int text_online_basic_view_color = 2131558771;
  
  public static int text_online_basic_view_shadow = 2131558772;
  
  public static int text_online_basic_view_stoke = 2131558773;
  
  public static int text_online_edit_text_view = 2131558774;
  
  public static int text_online_insta_text_view = 2131558775;
  
  public static int text_online_text_font_item_view = 2131558776;
  
  public static int text_show_text_view = 2131558777;
  
  public static int text_text_emoji_item = 2131558778;
  
  /**
   * The view_ layouts skip indices between groups, for example from 2131558811 to 2131558826, for
   * the same reason as the gaps above.
   */
  public static int view_colorgallery = 2131558808;
  
  public static int view_colorgradientgallery = 2131558809;
  
  public static int view_dialog_colorgradient = 2131558810;
  
  public static int view_dialog_colorpicker = 2131558811;
  
  public static int view_selector_font = 2131558826;
  
  public static int view_sticker_icon_item = 2131558828;
}
