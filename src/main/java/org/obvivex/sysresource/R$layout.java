package org.obvivex.sysresource;

/**
 * Each field holds an Android resource ID for a layout, packed as package byte, type byte and
 * entry index. In 0x7f0d0000 the top byte is 0x7f, the type byte is 0x0d and the entry index is
 * 0x0000. Every field here shares that 0x7f0d prefix, so the layout IDs all live in one type
 * block, and code that compares IDs can rely on the prefix being the same.
 */
public final class R$layout {
  /**
   * Fields are public, static and not final, so their values are read when the code runs and can
   * be reassigned, instead of being folded into callers as constants. A reassignment is seen by
   * every reader of the field. Because these are not compile-time constants, they cannot serve as
   * switch case labels.
   */
  public static int abc_action_bar_title_item=0x7f0d0000;
  
  public static int abc_action_bar_up_container=0x7f0d0001;
  
  public static int abc_action_menu_item_layout=0x7f0d0002;
  
  public static int abc_action_menu_layout=0x7f0d0003;
  
  public static int abc_action_mode_bar=0x7f0d0004;
  
  public static int abc_action_mode_close_item_material=0x7f0d0005;
  
  public static int abc_activity_chooser_view=0x7f0d0006;
  
  public static int abc_activity_chooser_view_list_item=0x7f0d0007;
  
  public static int abc_alert_dialog_button_bar_material=0x7f0d0008;
  
  public static int abc_alert_dialog_material=0x7f0d0009;
  
  public static int abc_alert_dialog_title_material=0x7f0d000a;
  
  public static int abc_cascading_menu_item_layout=0x7f0d000b;
  
  public static int abc_dialog_title_material=0x7f0d000c;
  
  public static int abc_expanded_menu_layout=0x7f0d000d;
  
  public static int abc_list_menu_item_checkbox=0x7f0d000e;
  
  public static int abc_list_menu_item_icon=0x7f0d000f;
  
  public static int abc_list_menu_item_layout=0x7f0d0010;
  
  public static int abc_list_menu_item_radio=0x7f0d0011;
  
  public static int abc_popup_menu_header_item_layout=0x7f0d0012;
  
  public static int abc_popup_menu_item_layout=0x7f0d0013;
  
  public static int abc_screen_content_include=0x7f0d0014;
  
  public static int abc_screen_simple=0x7f0d0015;
  
  public static int abc_screen_simple_overlay_action_mode=0x7f0d0016;
  
  public static int abc_screen_toolbar=0x7f0d0017;
  
  public static int abc_search_dropdown_item_icons_2line=0x7f0d0018;
  
  public static int abc_search_view=0x7f0d0019;
  
  public static int abc_select_dialog_material=0x7f0d001a;
  
  public static int abc_tooltip=0x7f0d001b;
  
  /**
   * Entry indexes jump here from 0x001b to 0x0058, so the IDs are not contiguous. Code must not
   * compute one layout ID from another by adding an offset, or step through a range of IDs
   * expecting each to exist here.
   */
  public static int custom_dialog=0x7f0d0058;
  
  public static int design_bottom_navigation_item=0x7f0d0059;
  
  public static int design_bottom_sheet_dialog=0x7f0d005a;
  
  public static int design_layout_snackbar=0x7f0d005b;
  
  public static int design_layout_snackbar_include=0x7f0d005c;
  
  public static int design_layout_tab_icon=0x7f0d005d;
  
  public static int design_layout_tab_text=0x7f0d005e;
  
  public static int design_menu_item_action_area=0x7f0d005f;
  
  public static int design_navigation_item=0x7f0d0060;
  
  public static int design_navigation_item_header=0x7f0d0061;
  
  public static int design_navigation_item_separator=0x7f0d0062;
  
  public static int design_navigation_item_subheader=0x7f0d0063;
  
  public static int design_navigation_menu=0x7f0d0064;
  
  public static int design_navigation_menu_item=0x7f0d0065;
  
  public static int design_text_input_end_icon=0x7f0d0066;
  
  public static int design_text_input_start_icon=0x7f0d0067;
  
  /**
   * Another gap, from 0x0067 to 0x00a1. Each value must stay exactly as assigned, because the
   * index is matched against the packaged resource table when a layout is inflated, and a changed
   * number would inflate a different layout or fail to find one.
   */
  public static int material_chip_input_combo=0x7f0d00a1;
  
  public static int material_clock_display=0x7f0d00a2;
  
  public static int material_clock_display_divider=0x7f0d00a3;
  
  public static int material_clock_period_toggle=0x7f0d00a4;
  
  public static int material_clock_period_toggle_land=0x7f0d00a5;
  
  public static int material_clockface_textview=0x7f0d00a6;
  
  public static int material_clockface_view=0x7f0d00a7;
  
  public static int material_radial_view_group=0x7f0d00a8;
  
  public static int material_textinput_timepicker=0x7f0d00a9;
  
  public static int material_time_chip=0x7f0d00aa;
  
  public static int material_time_input=0x7f0d00ab;
  
  public static int material_timepicker=0x7f0d00ac;
  
  public static int material_timepicker_dialog=0x7f0d00ad;
  
  public static int material_timepicker_textinput_display=0x7f0d00ae;
  
  public static int mtrl_alert_dialog=0x7f0d00ee;
  
  public static int mtrl_alert_dialog_actions=0x7f0d00ef;
  
  public static int mtrl_alert_dialog_title=0x7f0d00f0;
  
  public static int mtrl_alert_select_dialog_item=0x7f0d00f1;
  
  public static int mtrl_alert_select_dialog_multichoice=0x7f0d00f2;
  
  public static int mtrl_alert_select_dialog_singlechoice=0x7f0d00f3;
  
  /**
   * 0x00f4 is skipped between the singlechoice dialog entry and this one, so even neighbouring
   * names in alphabetical order need not have neighbouring IDs.
   */
  public static int mtrl_calendar_day=0x7f0d00f5;
  
  public static int mtrl_calendar_day_of_week=0x7f0d00f6;
  
  public static int mtrl_calendar_days_of_week=0x7f0d00f7;
  
  public static int mtrl_calendar_horizontal=0x7f0d00f8;
  
  public static int mtrl_calendar_month=0x7f0d00f9;
  
  public static int mtrl_calendar_month_labeled=0x7f0d00fa;
  
  public static int mtrl_calendar_month_navigation=0x7f0d00fb;
  
  public static int mtrl_calendar_months=0x7f0d00fc;
  
  public static int mtrl_calendar_vertical=0x7f0d00fd;
  
  public static int mtrl_calendar_year=0x7f0d00fe;
  
  public static int mtrl_layout_snackbar=0x7f0d00ff;
  
  public static int mtrl_layout_snackbar_include=0x7f0d0100;
  
  public static int mtrl_navigation_rail_item=0x7f0d0101;
  
  public static int mtrl_picker_actions=0x7f0d0102;
  
  public static int mtrl_picker_dialog=0x7f0d0103;
  
  public static int mtrl_picker_fullscreen=0x7f0d0104;
  
  public static int mtrl_picker_header_dialog=0x7f0d0105;
  
  public static int mtrl_picker_header_fullscreen=0x7f0d0106;
  
  public static int mtrl_picker_header_selection_text=0x7f0d0107;
  
  public static int mtrl_picker_header_title_text=0x7f0d0108;
  
  public static int mtrl_picker_header_toggle=0x7f0d0109;
  
  public static int mtrl_picker_text_input_date=0x7f0d010a;
  
  public static int mtrl_picker_text_input_date_range=0x7f0d010b;
  
  public static int notification_action=0x7f0d0116;
  
  public static int notification_action_tombstone=0x7f0d0117;
  
  public static int notification_template_custom_big=0x7f0d0118;
  
  public static int notification_template_icon_group=0x7f0d0119;
  
  public static int notification_template_part_chronometer=0x7f0d011a;
  
  public static int notification_template_part_time=0x7f0d011b;
  
  /**
   * Names appear in alphabetical order with rising IDs. Inserting a field by hand in the middle
   * cannot reuse a skipped index without risking a clash with an entry that is not listed here.
   */
  public static int progress_custom=0x7f0d0125;
  
  public static int res_view_image_item=0x7f0d0128;
  
  public static int res_view_widget_selectitem=0x7f0d0129;
  
  public static int select_dialog_item_material=0x7f0d012b;
  
  public static int select_dialog_multichoice_material=0x7f0d012c;
  
  public static int select_dialog_singlechoice_material=0x7f0d012d;
  
  public static int support_simple_spinner_dropdown_item=0x7f0d0154;
}
