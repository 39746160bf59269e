package org.cyvirix.aiimage;

public final class R {

    /**
     * Each field holds an Android resource ID for a layout file, packed as 0xPPTTEEEE: package byte
     * 0x7f, type byte 0x0d for layout, and a 16-bit entry index. For example, 0x7f0d0058 is app
     * package, layout type, entry 0x58.
     */
    public static final class layout {
      /**
       * These values are assigned by the resource build step and can differ from one build to the
       * next, so code should reference the field and never copy the number into a literal or stored
       * data.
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
       * The jump from entry 0x001b to 0x0058 shows that indexes follow the full sorted resource table,
       * not this list, so entries in between exist under names not listed here.
       */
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
       * Entries are ordered by name, and each index is unique within the layout type. Two fields
       * sharing an index would make inflation load the wrong layout.
       */
      public static int mtrl_alert_dialog = 0x7f0d00ee;

      public static int mtrl_alert_dialog_actions = 0x7f0d00ef;

      public static int mtrl_alert_dialog_title = 0x7f0d00f0;

      public static int mtrl_alert_select_dialog_item = 0x7f0d00f1;

      public static int mtrl_alert_select_dialog_multichoice = 0x7f0d00f2;

      public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d00f3;

      /**
       * Index 0x00f4 is skipped here. Gaps are expected and carry no meaning, so no code should
       * compute an ID by adding to a neighbouring field.
       */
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

      /**
       * The fields are public, static and not final, so an assignment anywhere in the program would
       * change which layout every later lookup through this field resolves to.
       */
      public static int notification_action = 0x7f0d0116;

      public static int notification_action_tombstone = 0x7f0d0117;

      public static int notification_template_custom_big = 0x7f0d0118;

      public static int notification_template_icon_group = 0x7f0d0119;

      public static int notification_template_part_chronometer = 0x7f0d011a;

      public static int notification_template_part_time = 0x7f0d011b;

      public static int select_dialog_item_material = 0x7f0d012b;

      public static int select_dialog_multichoice_material = 0x7f0d012c;

      public static int select_dialog_singlechoice_material = 0x7f0d012d;

      public static int support_simple_spinner_dropdown_item = 0x7f0d0154;
    }

    /**
     * The type byte 0x10 marks a plurals resource. It must be read with a quantity-aware lookup, such
     * as getQuantityString, and not as a plain string.
     */
    public static final class plurals {
      /**
       * Entry index 0x0002 in the plurals type. Like the layout IDs, it is generated and may change
       * when resources are added or removed.
       */
      public static int mtrl_badge_content_description = 0x7f100002;
    }

    /**
     * String resource IDs use type byte 0x12, so every field here lies between 0x7f120000 and
     * 0x7f12ffff. For example, 0x7f120001 is entry 1 of the string type.
     */
    public static final class string {
      /**
       * The value is a lookup key and not the text itself. Resolving it through Resources returns the
       * string for the active locale and configuration.
       */
      public static int abc_action_bar_home_description = 0x7f120001;

      public static int abc_action_bar_up_description = 0x7f120002;

      public static int abc_action_menu_overflow_description = 0x7f120003;

      public static int abc_action_mode_done = 0x7f120004;

      public static int abc_activity_chooser_view_see_all = 0x7f120005;

      public static int abc_activitychooserview_choose_application = 0x7f120006;

      public static int abc_capital_off = 0x7f120007;

      public static int abc_capital_on = 0x7f120008;

      public static int abc_menu_alt_shortcut_label = 0x7f120009;

      public static int abc_menu_ctrl_shortcut_label = 0x7f12000a;

      public static int abc_menu_delete_shortcut_label = 0x7f12000b;

      public static int abc_menu_enter_shortcut_label = 0x7f12000c;

      public static int abc_menu_function_shortcut_label = 0x7f12000d;

      public static int abc_menu_meta_shortcut_label = 0x7f12000e;

      public static int abc_menu_shift_shortcut_label = 0x7f12000f;

      public static int abc_menu_space_shortcut_label = 0x7f120010;

      public static int abc_menu_sym_shortcut_label = 0x7f120011;

      public static int abc_prepend_shortcut_label = 0x7f120012;

      public static int abc_search_hint = 0x7f120013;

      public static int abc_searchview_description_clear = 0x7f120014;

      public static int abc_searchview_description_query = 0x7f120015;

      public static int abc_searchview_description_search = 0x7f120016;

      public static int abc_searchview_description_submit = 0x7f120017;

      public static int abc_searchview_description_voice = 0x7f120018;

      public static int abc_shareactionprovider_share_with = 0x7f120019;

      public static int abc_shareactionprovider_share_with_application = 0x7f12001a;

      public static int abc_toolbar_collapse_description = 0x7f12001b;

      /**
       * Values such as this are class names stored as strings, which layouts use to attach a behavior.
       * The text must stay a loadable class name, or layout inflation fails when it instantiates the
       * behavior.
       */
      public static int appbar_scrolling_view_behavior = 0x7f12005a;

      public static int bottom_sheet_behavior = 0x7f12006e;

      public static int character_counter_content_description = 0x7f12007f;

      public static int character_counter_overflowed_content_description = 0x7f120080;

      /**
       * The text is a format pattern. Arguments passed with it must match its placeholders in number
       * and type, or formatting throws at run time.
       */
      public static int character_counter_pattern = 0x7f120081;

      public static int clear_text_end_icon_content_description = 0x7f120082;

      public static int error_icon_content_description = 0x7f1200e0;

      public static int exposed_dropdown_menu_content_description = 0x7f1200f1;

      public static int fab_transformation_scrim_behavior = 0x7f1200f2;

      public static int fab_transformation_sheet_behavior = 0x7f1200f3;

      public static int hide_bottom_view_on_scroll_behavior = 0x7f120107;

      public static int icon_content_description = 0x7f120110;

      public static int item_view_role_description = 0x7f120114;

      public static int material_slider_range_end = 0x7f12014d;

      public static int material_slider_range_start = 0x7f12014e;

      public static int mtrl_badge_numberless_content_description = 0x7f120175;

      public static int mtrl_chip_close_icon_content_description = 0x7f120181;

      public static int mtrl_exceed_max_badge_number_content_description = 0x7f120182;

      public static int mtrl_exceed_max_badge_number_suffix = 0x7f120183;

      public static int mtrl_picker_a11y_next_month = 0x7f120184;

      public static int mtrl_picker_a11y_prev_month = 0x7f120185;

      /**
       * This is probably a format pattern too. Its placeholders are not shown, so check the resource
       * text before passing arguments.
       */
      public static int mtrl_picker_announce_current_selection = 0x7f120187;

      public static int mtrl_picker_cancel = 0x7f120189;

      public static int mtrl_picker_confirm = 0x7f12018a;

      public static int mtrl_picker_date_header_selected = 0x7f12018b;

      public static int mtrl_picker_date_header_title = 0x7f12018c;

      public static int mtrl_picker_date_header_unselected = 0x7f12018d;

      public static int mtrl_picker_day_of_week_column_header = 0x7f12018e;

      public static int mtrl_picker_invalid_format = 0x7f120190;

      public static int mtrl_picker_invalid_format_example = 0x7f120191;

      public static int mtrl_picker_invalid_format_use = 0x7f120192;

      public static int mtrl_picker_invalid_range = 0x7f120193;

      public static int mtrl_picker_navigate_to_year_description = 0x7f120195;

      public static int mtrl_picker_out_of_range = 0x7f120196;

      public static int mtrl_picker_range_header_only_end_selected = 0x7f120197;

      public static int mtrl_picker_range_header_only_start_selected = 0x7f120198;

      public static int mtrl_picker_range_header_selected = 0x7f120199;

      public static int mtrl_picker_range_header_title = 0x7f12019a;

      public static int mtrl_picker_range_header_unselected = 0x7f12019b;

      public static int mtrl_picker_save = 0x7f12019c;

      public static int mtrl_picker_text_input_date_hint = 0x7f12019e;

      public static int mtrl_picker_text_input_date_range_end_hint = 0x7f12019f;

      public static int mtrl_picker_text_input_date_range_start_hint = 0x7f1201a0;

      public static int mtrl_picker_text_input_day_abbr = 0x7f1201a1;

      public static int mtrl_picker_text_input_month_abbr = 0x7f1201a2;

      public static int mtrl_picker_text_input_year_abbr = 0x7f1201a3;

      public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1201a5;

      public static int mtrl_picker_toggle_to_day_selection = 0x7f1201a6;

      public static int mtrl_picker_toggle_to_text_input_mode = 0x7f1201a7;

      public static int mtrl_picker_toggle_to_year_selection = 0x7f1201a8;

      public static int password_toggle_content_description = 0x7f1201c6;

      /**
       * These are path data strings for vector drawables, not user-facing text. Translating or editing
       * them would break the icon geometry.
       */
      public static int path_password_eye = 0x7f1201c7;

      public static int path_password_eye_mask_strike_through = 0x7f1201c8;

      public static int path_password_eye_mask_visible = 0x7f1201c9;

      public static int path_password_strike_through = 0x7f1201ca;

      public static int search_menu_title = 0x7f1201eb;

      /**
       * Entry indexes skip many values between fields, for example from 0x01eb to 0x021a, because this
       * class lists only part of the sorted string table.
       */
      public static int status_bar_notification_info_overflow = 0x7f12021a;
    }
}
