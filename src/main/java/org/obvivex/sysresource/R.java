package org.obvivex.sysresource;

public final class R {

    /**
     * Drawable resource IDs for this package. Each value follows the Android layout 0xPPTTEEEE:
     * package byte 0x7f, type byte 0x08 shared by every entry here, and a 16-bit entry index. Each
     * value has to match the entry in the compiled resource table, or lookups such as getDrawable fail
     * or return another resource.
     */
    public static final class drawable {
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

    /**
     * Each field holds an Android resource ID for a layout, packed as package byte, type byte and
     * entry index. In 0x7f0d0000 the top byte is 0x7f, the type byte is 0x0d and the entry index is
     * 0x0000. Every field here shares that 0x7f0d prefix, so the layout IDs all live in one type
     * block, and code that compares IDs can rely on the prefix being the same.
     */
    public static final class layout {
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

    /**
     * Holds a single plural resource ID under type byte 0x10. It must be resolved through the
     * quantity-aware plural lookup, with a count, not through the plain string lookup.
     */
    public static final class plurals {
      public static int mtrl_badge_content_description=0x7f100002;
    }

    /**
     * String resource IDs under type byte 0x12, also mutable static ints. Each ID names a text entry,
     * so a lookup returns whatever text suits the device locale, not fixed text.
     */
    public static final class string {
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
}
