package com.miribex.libsquare;

/**
 * Table of string resource identifiers, one static int per string name. Each value is a handle
 * passed to Resources or Context lookups such as getString, not the text itself. The fields are
 * public static but not final, so Java does not fold them into callers as compile-time constants.
 * Every use reads the field at run time and gets whatever value it holds at that moment.
 * Reassigning a field therefore redirects every later lookup that goes through it.
 */
public final class R$string
{

    /**
     * The class has no instance state and every member is static. An instance adds nothing, and
     * each field is reached through the class name.
     */
    public R$string()
    {
    }

    /**
     * Values rise strictly with the field order, which is alphabetical by name, so no two fields
     * share an identifier. Comparing an id against these fields matches at most one name.
     * Neighbours often differ by one, but gaps occur. Never compute an identifier by adding an
     * offset to a nearby field; always read the named field.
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
    /**
     * The jump from the previous value shows that identifiers between these two are not listed in
     * this class. Code here can refer only to the names that appear.
     */
    public static int alert_dialog_cancel = 2131886166;
    public static int alert_dialog_ok = 2131886167;
    public static int app_name = 2131886169;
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
    public static int character_counter_pattern = 2131886209;
    public static int clear_text_end_icon_content_description = 2131886210;
    public static int click_change_color = 2131886211;
    public static int common_blur = 2131886218;
    public static int common_color = 2131886219;
    public static int common_gradient = 2131886235;
    public static int common_mosaic = 2131886236;
    public static int common_random = 2131886238;
    public static int common_reset = 2131886239;
    public static int common_scale = 2131886240;
    public static int common_scale_fill = 2131886241;
    public static int common_scale_inside = 2131886242;
    public static int common_shadow = 2131886243;
    public static int common_straw = 2131886246;
    public static int content = 2131886248;
    public static int copy_toast_msg = 2131886249;
    /**
     * The crop_ entries sort together because they share a prefix. Their order follows the names,
     * not the order in which any screen presents them.
     */
    public static int crop_abao = 2131886250;
    public static int crop_amaro = 2131886251;
    public static int crop_brannan = 2131886252;
    public static int crop_fennen = 2131886253;
    public static int crop_heibai = 2131886254;
    public static int crop_hudson = 2131886255;
    public static int crop_kelvin = 2131886257;
    public static int crop_landiao = 2131886258;
    public static int crop_lofi = 2131886259;
    public static int crop_lomo = 2131886260;
    public static int crop_nofilter = 2131886261;
    public static int crop_qingxin = 2131886262;
    public static int crop_rixi = 2131886263;
    public static int crop_weimei = 2131886264;
    public static int crop_xiaozhen = 2131886265;
    public static int crop_y1970 = 2131886266;
    public static int cute = 2131886267;
    public static int delete = 2131886270;
    public static int dialog_cancel = 2131886271;
    public static int dialog_message = 2131886272;
    public static int dialog_ok = 2131886273;
    public static int dialog_prompt = 2131886274;
    public static int dlg_processing = 2131886275;
    public static int download_failure = 2131886277;
    public static int downloaded = 2131886278;
    public static int effect_manager = 2131886298;
    public static int emoji = 2131886300;
    public static int error_icon_content_description = 2131886304;
    public static int exchangeimage = 2131886305;
    public static int exit_alert_cancle = 2131886306;
    public static int exit_alert_content_cancle = 2131886307;
    public static int exit_alert_title = 2131886308;
    public static int exit_no_new = 2131886309;
    public static int exit_prompt_new = 2131886310;
    public static int exit_yes_new = 2131886311;
    public static int exposed_dropdown_menu_content_description = 2131886321;
    public static int fab_transformation_scrim_behavior = 2131886322;
    public static int fab_transformation_sheet_behavior = 2131886323;
    public static int fallback_menu_item_copy_link = 2131886324;
    public static int fallback_menu_item_open_in_browser = 2131886325;
    public static int fallback_menu_item_share_link = 2131886326;
    public static int filter = 2131886333;
    public static int heart = 2131886341;
    public static int hello_world = 2131886342;
    public static int hide_bottom_view_on_scroll_behavior = 2131886343;
    public static int icon_content_description = 2131886352;
    public static int item_view_role_description = 2131886356;
    /**
     * These two names hold string resources like every other entry. Their text is fetched through
     * the identifier, and this table says nothing about its content.
     */
    public static int lens_blur_fragment_shader = 2131886361;
    public static int lens_blur_vertex_shader = 2131886362;
    public static int lib_album = 2131886372;
    public static int lib_album_collage = 2131886373;
    public static int lib_confirm = 2131886375;
    public static int makeup = 2131886399;
    public static int manager = 2131886400;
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
    public static int max_photo_selected = 2131886423;
    public static int menu_settings = 2131886451;
    /**
     * Entries with the mtrl_ and material_ prefixes sit among this library's own names. Lookups
     * treat them the same way, so a name clash between prefixes would resolve to one identifier.
     */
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
    public static int no_downloaded = 2131886518;
    public static int no_network = 2131886519;
    public static int no_new_material = 2131886521;
    public static int password_toggle_content_description = 2131886534;
    public static int path_password_eye = 2131886535;
    public static int path_password_eye_mask_strike_through = 2131886536;
    public static int path_password_eye_mask_visible = 2131886537;
    public static int path_password_strike_through = 2131886538;
    public static int photo_selected = 2131886541;
    public static int pic_not_exist = 2131886542;
    public static int please_select = 2131886544;
    public static int sd_not_exist = 2131886570;
    public static int search_menu_title = 2131886571;
    public static int select_all = 2131886575;
    public static int shot = 2131886579;
    /**
     * Names are matched exactly, including the double underscore and spellings such as canel.
     * Renaming a field without renaming the resource breaks the link between them.
     */
    public static int square__back_canel = 2131886587;
    public static int square_back_message = 2131886588;
    public static int square_back_title = 2131886589;
    public static int square_back_yes = 2131886590;
    /**
     * All square_ entries fall in one contiguous run here. Adding a new name with this prefix
     * would shift where it sorts, not the meaning of existing fields.
     */
    public static int square_background = 2131886591;
    public static int square_blur = 2131886592;
    public static int square_com_adjust = 2131886593;
    public static int square_com_bg = 2131886594;
    public static int square_com_canvas = 2131886595;
    public static int square_com_edit = 2131886596;
    public static int square_com_garnobex = 2131886597;
    public static int square_com_filter = 2131886598;
    public static int square_com_frame = 2131886599;
    public static int square_com_leak = 2131886600;
    public static int square_com_mirror = 2131886601;
    public static int square_com_sticker = 2131886602;
    public static int square_com_text = 2131886603;
    public static int square_editor = 2131886604;
    public static int square_editor_fill = 2131886605;
    public static int square_editor_horizontal = 2131886606;
    public static int square_editor_inside = 2131886607;
    public static int square_editor_left = 2131886608;
    public static int square_editor_right = 2131886609;
    public static int square_editor_vertical = 2131886610;
    public static int square_effect = 2131886611;
    public static int square_filter = 2131886612;
    public static int square_frame = 2131886613;
    public static int square_save_share = 2131886614;
    public static int square_sticker = 2131886615;
    public static int square_text = 2131886616;
    public static int star = 2131886617;
    public static int status_bar_notification_info_overflow = 2131886618;
    public static int stickers = 2131886619;
    public static int tag_app_from = 2131886624;
    public static int tag_made_with = 2131886625;
    public static int tool_adjust = 2131886626;
    public static int tool_crop = 2131886627;
    public static int tool_fliph = 2131886628;
    public static int tool_flipv = 2131886629;
    public static int tool_narrow = 2131886630;
    public static int tool_rotate = 2131886631;
    public static int tool_zoom = 2131886632;
    public static int top_label_bar_back = 2131886633;
    /**
     * Another gap follows the tool and label entries. The warning names continue the alphabetical
     * order at a higher value.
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
     * Last entry, and the largest identifier in this table.
     */
    public static int warning_weichat_no_installed = 2131886798;
}
