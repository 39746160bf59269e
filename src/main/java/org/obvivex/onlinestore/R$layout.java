package org.obvivex.onlinestore;

/**
 * Each field holds an Android resource id for a layout, in the form 0xPPTTEEEE: package byte 0x7f,
 * type byte 0x0d for layouts, then a 16-bit entry index. The fields are static but not final. That
 * means they are not compile-time constants, so Java will not accept them as switch case labels.
 * Callers read the current field value each time instead of having it copied into their own code.
 */
public final class R$layout {
    /**
     * Worked split of 0x7f0d0000: package 0x7f, type 0x0d, entry 0x0000. Pass these ids to layout
     * inflation or setContentView, never to string or plural lookups.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * Entry indices skip from 0x001b to 0x001f here, and gaps recur further down. Never derive one
     * layout id from another by adding an offset; always read the named field.
     */
    public static int activity_bg_manager = 0x7f0d001f;
    public static int activity_bg_store = 0x7f0d0020;
    public static int activity_online_store = 0x7f0d002d;
    public static int custom_dialog = 0x7f0d0058;
    public static int design_bottom_navigation_item = 0x7f0d0059;
    public static int design_bottom_sheet_dialog = 0x7f0d005a;
    public static int design_layout_snackbar = 0x7f0d005b;
    public static int design_layout_snackbar_include = 0x7f0d005c;
    public static int design_layout_tab_icon = 0x7f0d005d;
    public static int design_layout_tab_text = 0x7f0d005e;
    public static int design_menu_item_action_area = 0x7f0d005f;
    public static int design_navigation_item = 0x7f0d0060;
    public static int design_navigation_item_header = 0x7f0d0061;
    public static int design_navigation_item_separator = 0x7f0d0062;
    public static int design_navigation_item_subheader = 0x7f0d0063;
    public static int design_navigation_menu = 0x7f0d0064;
    public static int design_navigation_menu_item = 0x7f0d0065;
    public static int design_text_input_end_icon = 0x7f0d0066;
    public static int design_text_input_start_icon = 0x7f0d0067;
    /**
     * Ids must stay unique within the type byte. Two fields sharing an entry index would make both
     * names inflate the same layout.
     */
    public static int dialog_download = 0x7f0d0068;
    public static int material_chip_input_combo = 0x7f0d00a1;
    public static int material_clock_display = 0x7f0d00a2;
    public static int material_clock_display_divider = 0x7f0d00a3;
    public static int material_clock_period_toggle = 0x7f0d00a4;
    public static int material_clock_period_toggle_land = 0x7f0d00a5;
    public static int material_clockface_textview = 0x7f0d00a6;
    public static int material_clockface_view = 0x7f0d00a7;
    public static int material_radial_view_group = 0x7f0d00a8;
    public static int material_textinput_timepicker = 0x7f0d00a9;
    public static int material_time_chip = 0x7f0d00aa;
    public static int material_time_input = 0x7f0d00ab;
    public static int material_timepicker = 0x7f0d00ac;
    public static int material_timepicker_dialog = 0x7f0d00ad;
    public static int material_timepicker_textinput_display = 0x7f0d00ae;
    public static int mtrl_alert_dialog = 0x7f0d00ee;
    public static int mtrl_alert_dialog_actions = 0x7f0d00ef;
    public static int mtrl_alert_dialog_title = 0x7f0d00f0;
    public static int mtrl_alert_select_dialog_item = 0x7f0d00f1;
    public static int mtrl_alert_select_dialog_multichoice = 0x7f0d00f2;
    public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d00f3;
    public static int mtrl_calendar_day = 0x7f0d00f5;
    public static int mtrl_calendar_day_of_week = 0x7f0d00f6;
    public static int mtrl_calendar_days_of_week = 0x7f0d00f7;
    public static int mtrl_calendar_horizontal = 0x7f0d00f8;
    public static int mtrl_calendar_month = 0x7f0d00f9;
    public static int mtrl_calendar_month_labeled = 0x7f0d00fa;
    public static int mtrl_calendar_month_navigation = 0x7f0d00fb;
    public static int mtrl_calendar_months = 0x7f0d00fc;
    public static int mtrl_calendar_vertical = 0x7f0d00fd;
    public static int mtrl_calendar_year = 0x7f0d00fe;
    public static int mtrl_layout_snackbar = 0x7f0d00ff;
    public static int mtrl_layout_snackbar_include = 0x7f0d0100;
    public static int mtrl_navigation_rail_item = 0x7f0d0101;
    public static int mtrl_picker_actions = 0x7f0d0102;
    public static int mtrl_picker_dialog = 0x7f0d0103;
    public static int mtrl_picker_fullscreen = 0x7f0d0104;
    public static int mtrl_picker_header_dialog = 0x7f0d0105;
    public static int mtrl_picker_header_fullscreen = 0x7f0d0106;
    public static int mtrl_picker_header_selection_text = 0x7f0d0107;
    public static int mtrl_picker_header_title_text = 0x7f0d0108;
    public static int mtrl_picker_header_toggle = 0x7f0d0109;
    public static int mtrl_picker_text_input_date = 0x7f0d010a;
    public static int mtrl_picker_text_input_date_range = 0x7f0d010b;
    public static int notification_action = 0x7f0d0116;
    public static int notification_action_tombstone = 0x7f0d0117;
    public static int notification_template_custom_big = 0x7f0d0118;
    public static int notification_template_icon_group = 0x7f0d0119;
    public static int notification_template_part_chronometer = 0x7f0d011a;
    public static int notification_template_part_time = 0x7f0d011b;
    public static int progress_custom = 0x7f0d0125;
    public static int res_view_image_item = 0x7f0d0128;
    public static int res_view_widget_selectitem = 0x7f0d0129;
    public static int select_dialog_item_material = 0x7f0d012b;
    public static int select_dialog_multichoice_material = 0x7f0d012c;
    public static int select_dialog_singlechoice_material = 0x7f0d012d;
    public static int support_simple_spinner_dropdown_item = 0x7f0d0154;
    public static int view_bg_list_item = 0x7f0d0195;
    /**
     * Worked split of 0x7f0d01a3: package 0x7f, type 0x0d, entry 0x01a3, which is 419. No other
     * layout field here uses that entry.
     */
    public static int view_list_downl_item = 0x7f0d01a3;
}
