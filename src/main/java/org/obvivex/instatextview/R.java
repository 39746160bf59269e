package org.obvivex.instatextview;

public final class R {

    /**
     * Holds integer resource IDs for this package, looked up by name from code that passes them to a
     * Resources or Context call. Each field is a lookup key, not the integer value itself; the value
     * lives in the resource tables and is read at run time.
     */
    public static final class integer {
        public static int abc_config_activityDefaultDur;
        public static int abc_config_activityShortDur;
        public static int app_bar_elevation_anim_duration;
        public static int bottom_sheet_slide_duration;
        public static int cancel_button_image_alpha;
        public static int config_tooltipAnimTime;
        public static int default_circle_indicator_orientation;
        public static int default_title_indicator_footer_indicator_style;
        public static int default_title_indicator_line_position;
        public static int default_underline_indicator_fade_delay;
        public static int default_underline_indicator_fade_length;
        public static int design_snackbar_text_max_lines;
        public static int design_tab_indicator_anim_duration_ms;
        public static int hide_password_duration;
        public static int material_motion_duration_long_1;
        public static int material_motion_duration_long_2;
        public static int material_motion_duration_medium_1;
        public static int material_motion_duration_medium_2;
        public static int material_motion_duration_short_1;
        public static int material_motion_duration_short_2;
        public static int material_motion_path;
        public static int mtrl_badge_max_character_count;
        public static int mtrl_btn_anim_delay_ms;
        public static int mtrl_btn_anim_duration_ms;
        public static int mtrl_calendar_header_orientation;
        public static int mtrl_calendar_selection_text_lines;
        public static int mtrl_calendar_year_selector_span;
        public static int mtrl_card_anim_delay_ms;
        public static int mtrl_card_anim_duration_ms;
        public static int mtrl_chip_anim_duration;
        public static int mtrl_tab_indicator_anim_duration_ms;
        public static int show_password_duration;
        public static int status_bar_notification_info_maxnum;

        static {
            // Assignment order here does not matter: each field is set exactly once and no line reads
            // another field. All the values share the same upper bits, which mark them as one package
            // and one resource type, and differ only in the low entry index.
            integer.design_tab_indicator_anim_duration_ms = 2131427342;
            integer.default_title_indicator_footer_indicator_style = 2131427337;
            integer.default_circle_indicator_orientation = 2131427336;
            integer.status_bar_notification_info_maxnum = 2131427405;
            integer.design_snackbar_text_max_lines = 2131427341;
            integer.app_bar_elevation_anim_duration = 2131427332;
            integer.cancel_button_image_alpha = 2131427334;
            integer.bottom_sheet_slide_duration = 2131427333;
            integer.mtrl_card_anim_duration_ms = 2131427390;
            integer.mtrl_btn_anim_duration_ms = 2131427385;
            integer.mtrl_card_anim_delay_ms = 2131427389;
            integer.mtrl_btn_anim_delay_ms = 2131427384;
            integer.default_title_indicator_line_position = 2131427338;
            // This is the lowest value in the block, entry index 0 of this type. Adding or removing an
            // integer resource can shift every index above it, so these numbers must be regenerated
            // together with the resource tables rather than edited by hand.
            integer.abc_config_activityDefaultDur = 2131427328;
            integer.default_underline_indicator_fade_delay = 2131427339;
            integer.abc_config_activityShortDur = 2131427329;
            integer.mtrl_calendar_selection_text_lines = 2131427387;
            integer.mtrl_calendar_header_orientation = 2131427386;
            integer.config_tooltipAnimTime = 2131427335;
            integer.mtrl_tab_indicator_anim_duration_ms = 2131427400;
            integer.mtrl_chip_anim_duration = 2131427391;
            integer.default_underline_indicator_fade_length = 2131427340;
            integer.mtrl_badge_max_character_count = 2131427383;
            integer.mtrl_calendar_year_selector_span = 2131427388;
            integer.hide_password_duration = 2131427344;
            integer.show_password_duration = 2131427404;
            integer.material_motion_duration_short_1 = 2131427380;
            integer.material_motion_duration_short_2 = 2131427381;
            integer.material_motion_duration_medium_1 = 2131427378;
            integer.material_motion_duration_medium_2 = 2131427379;
            integer.material_motion_duration_long_1 = 2131427376;
            integer.material_motion_duration_long_2 = 2131427377;
            integer.material_motion_path = 2131427382;
        }
    }

    /**
     * Holds interpolator resource IDs for this package; each field is a key passed to an animation
     * loader, not a curve itself.
     */
    public static final class interpolator {
        public static int btn_checkbox_checked_mtrl_animation_interpolator_0;
        public static int btn_checkbox_checked_mtrl_animation_interpolator_1;
        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0;
        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1;
        public static int btn_radio_to_off_mtrl_animation_interpolator_0;
        public static int btn_radio_to_on_mtrl_animation_interpolator_0;
        public static int fast_out_slow_in;
        public static int mtrl_fast_out_linear_in;
        public static int mtrl_fast_out_slow_in;
        public static int mtrl_linear;
        public static int mtrl_linear_out_slow_in;

        static {
            interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131492864;
            interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131492865;
            interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131492866;
            interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131492867;
            interpolator.btn_radio_to_off_mtrl_animation_interpolator_0 = 2131492868;
            interpolator.btn_radio_to_on_mtrl_animation_interpolator_0 = 2131492869;
            interpolator.fast_out_slow_in = 2131492870;
            interpolator.mtrl_fast_out_linear_in = 2131492878;
            interpolator.mtrl_fast_out_slow_in = 2131492879;
            interpolator.mtrl_linear = 2131492880;
            interpolator.mtrl_linear_out_slow_in = 2131492881;
        }
    }

    /**
     * Holds layout resource IDs passed to an inflater or a setContentView call. Unlike the integer and
     * interpolator classes, each field gets its value directly in its initializer, so the value is set
     * as soon as the class initializes.
     */
    public static final class layout {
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

    /**
     * Holds the one plurals resource ID. A quantity string needs a count argument when it is resolved,
     * unlike a plain string.
     */
    public static final class plurals {
      public static int mtrl_badge_content_description = 2131755010;
    }

    /**
     * Holds string resource IDs. Each value is resolved to text for the current locale at run time, so
     * code must store the ID, not a string it read once, if it wants the text to follow a locale
     * change.
     */
    public static final class string {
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

    public static final class id {
      public static int font_name1 = 2131362374;
      public static int font_name2 = 2131362375;
      public static int btn_label_text = 2131362118;
      public static int button_back = 2131362125;
      public static int basic_color = 2131362020;
      public static int basic_color_layout = 2131362021;
      public static int basic_shadow = 2131362022;
      public static int basic_shadow_layout = 2131362023;
      public static int basic_stoke = 2131362024;
      public static int basic_stoke_layout = 2131362025;
      public static int bg_layout = 2131362034;
      public static int bg_list = 2131362035;
      public static int bottom_basic = 2131362053;
      public static int bottom_bubble = 2131362056;
      public static int bottom_finish = 2131362067;
      public static int bottom_key = 2131362068;
      public static int bottom_typeface = 2131362075;
      public static int editText1 = 2131362276;
      public static int edit_layout = 2131362280;
      public static int font_list = 2131362373;
      public static int image_basic = 2131362529;
      public static int image_bubble = 2131362531;
      public static int image_finish = 2131362534;
      public static int image_key = 2131362535;
      public static int image_typeface = 2131362541;
      public static int img_text_basic_color = 2131362612;
      public static int img_text_basic_shadow = 2131362613;
      public static int img_text_basic_stoke = 2131362614;
      public static int list_layout = 2131362759;
      public static int seekbar_bg_transparency = 2131363287;
      public static int text_basic_layout = 2131363422;
    }

    public static final class color {
      public static int font_color = 0x7f060129;
      public static int fontselect_color = 0x7f06012b;
    }
}
