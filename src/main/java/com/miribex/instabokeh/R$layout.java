package com.miribex.instabokeh;

/**
 * Holds the numeric IDs of every layout resource, one static field per layout file. In Java's
 * binary naming, R$layout is the nested class R.layout. Each ID has the Android form 0xPPTTEEEE.
 * PP is the package byte, TT is the resource-type byte and EEEE is the entry index. Every field
 * here shares PP = 0x7F and TT = 0x0D, and only the low 16 bits differ. The numbers must agree
 * with the resource table packaged with the app. A hand-edited value would make Resources look up
 * a different layout, or fail with Resources.NotFoundException.
 */
public final class R$layout {

    /**
     * The fields are static but not final, so none of them is a compile-time constant. They cannot
     * be used as case labels in a switch, and every use reads the field at run time instead of
     * having the number inlined. This is the first entry, with index 0x0000. It equals 0x7F0D0000,
     * which is 2131558400 if printed as a decimal int. The package byte 0x7F is below 0x80, so
     * every ID in this class is a positive int.
     */
    public static int abc_action_bar_title_item = 0x7F0D0000;
    /**
     * Indices rise by exactly one per field, with no gaps. The field names are in plain string
     * order, and the indices follow that order. A layout whose name sorts earlier than existing
     * ones would therefore move the index of every entry after it. Stored copies of these numbers,
     * for example in saved state or preferences, are only meaningful for the build that produced
     * them.
     */
    public static int abc_action_bar_up_container = 0x7F0D0001;
    public static int abc_action_menu_item_layout = 0x7F0D0002;
    public static int abc_action_menu_layout = 0x7F0D0003;
    public static int abc_action_mode_bar = 0x7F0D0004;
    public static int abc_action_mode_close_item_material = 0x7F0D0005;
    public static int abc_activity_chooser_view = 0x7F0D0006;
    public static int abc_activity_chooser_view_list_item = 0x7F0D0007;
    public static int abc_alert_dialog_button_bar_material = 0x7F0D0008;
    public static int abc_alert_dialog_material = 0x7F0D0009;
    public static int abc_alert_dialog_title_material = 0x7F0D000A;
    public static int abc_cascading_menu_item_layout = 0x7F0D000B;
    public static int abc_dialog_title_material = 0x7F0D000C;
    public static int abc_expanded_menu_layout = 0x7F0D000D;
    public static int abc_list_menu_item_checkbox = 0x7F0D000E;
    public static int abc_list_menu_item_icon = 0x7F0D000F;
    public static int abc_list_menu_item_layout = 0x7F0D0010;
    public static int abc_list_menu_item_radio = 0x7F0D0011;
    public static int abc_popup_menu_header_item_layout = 0x7F0D0012;
    public static int abc_popup_menu_item_layout = 0x7F0D0013;
    public static int abc_screen_content_include = 0x7F0D0014;
    public static int abc_screen_simple = 0x7F0D0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7F0D0016;
    public static int abc_screen_toolbar = 0x7F0D0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7F0D0018;
    public static int abc_search_view = 0x7F0D0019;
    public static int abc_select_dialog_material = 0x7F0D001A;
    public static int abc_tooltip = 0x7F0D001B;
    /**
     * The abc_ entries end at index 0x1B (27), and this entry takes 0x1C (28). Name prefixes get
     * no reserved ranges of their own; a prefix group starts wherever alphabetical order places
     * it.
     */
    public static int activity_ad_before_process_main = 0x7F0D001C;
    public static int activity_ai_effect_list = 0x7F0D001D;
    public static int activity_aistragger = 0x7F0D001E;
    public static int activity_bg_manager = 0x7F0D001F;
    public static int activity_bg_store = 0x7F0D0020;
    public static int activity_camera = 0x7F0D0021;
    public static int activity_cut_mask_adjust = 0x7F0D0022;
    public static int activity_effecter = 0x7F0D0023;
    public static int activity_empty = 0x7F0D0024;
    public static int activity_home_layout = 0x7F0D0025;
    public static int activity_home_old = 0x7F0D0026;
    public static int activity_internal_store_webpage = 0x7F0D0027;
    /**
     * Index 0x28 is 40, the forty-first entry. This is the kind of value LayoutInflater.inflate
     * and Activity.setContentView take as a layout ID.
     */
    public static int activity_main = 0x7F0D0028;
    public static int activity_main_process_before_ad_v2 = 0x7F0D0029;
    public static int activity_main_sticker = 0x7F0D002A;
    public static int activity_material_lib = 0x7F0D002B;
    public static int activity_material_setting = 0x7F0D002C;
    public static int activity_online_store = 0x7F0D002D;
    public static int activity_process_before_ad_main = 0x7F0D002E;
    public static int activity_ps_multi_selector = 0x7F0D002F;
    public static int activity_ps_single_selector = 0x7F0D0030;
    public static int activity_recommend = 0x7F0D0031;
    public static int activity_setting = 0x7F0D0032;
    public static int activity_share = 0x7F0D0033;
    public static int activity_showingad = 0x7F0D0034;
    public static int activity_stickers_lib = 0x7F0D0035;
    public static int activity_suqare_crop = 0x7F0D0036;
    public static int adapter_canvas_item = 0x7F0D0037;
    public static int admob_empty_layout = 0x7F0D0038;
    public static int applovin_debugger_list_item_detail = 0x7F0D0039;
    public static int applovin_exo_list_divider = 0x7F0D003A;
    public static int applovin_exo_player_control_view = 0x7F0D003B;
    public static int applovin_exo_player_view = 0x7F0D003C;
    public static int applovin_exo_styled_player_control_ffwd_button = 0x7F0D003D;
    public static int applovin_exo_styled_player_control_rewind_button = 0x7F0D003E;
    public static int applovin_exo_styled_player_control_view = 0x7F0D003F;
    public static int applovin_exo_styled_player_view = 0x7F0D0040;
    public static int applovin_exo_styled_settings_list = 0x7F0D0041;
    public static int applovin_exo_styled_settings_list_item = 0x7F0D0042;
    public static int applovin_exo_styled_sub_settings_list_item = 0x7F0D0043;
    public static int applovin_exo_track_selection_dialog = 0x7F0D0044;
    public static int applovin_native_ad_media_view = 0x7F0D0045;
    public static int bar_amenu_crop = 0x7F0D0046;
    public static int bar_amenu_main = 0x7F0D0047;
    public static int bar_bmenu_adjust = 0x7F0D0048;
    public static int bar_bmenu_edit = 0x7F0D0049;
    public static int bar_bmenu_editopacity = 0x7F0D004A;
    public static int bar_bmenu_filter = 0x7F0D004B;
    public static int bar_bmenu_layer = 0x7F0D004C;
    public static int bar_bmenu_layergroup = 0x7F0D004D;
    public static int bar_bmenu_opacity = 0x7F0D004E;
    public static int bar_top = 0x7F0D004F;
    public static int basic_view = 0x7F0D0050;
    public static int basic_view_color = 0x7F0D0051;
    public static int basic_view_shadow = 0x7F0D0052;
    public static int basic_view_stoke = 0x7F0D0053;
    public static int browser_actions_context_menu_page = 0x7F0D0054;
    public static int browser_actions_context_menu_row = 0x7F0D0055;
    public static int copy_online_edit_text_view = 0x7F0D0056;
    public static int creative_debugger_displayed_ad_detail_activity = 0x7F0D0057;
    public static int custom_dialog = 0x7F0D0058;
    public static int design_bottom_navigation_item = 0x7F0D0059;
    public static int design_bottom_sheet_dialog = 0x7F0D005A;
    public static int design_layout_snackbar = 0x7F0D005B;
    public static int design_layout_snackbar_include = 0x7F0D005C;
    public static int design_layout_tab_icon = 0x7F0D005D;
    public static int design_layout_tab_text = 0x7F0D005E;
    public static int design_menu_item_action_area = 0x7F0D005F;
    public static int design_navigation_item = 0x7F0D0060;
    public static int design_navigation_item_header = 0x7F0D0061;
    public static int design_navigation_item_separator = 0x7F0D0062;
    public static int design_navigation_item_subheader = 0x7F0D0063;
    public static int design_navigation_menu = 0x7F0D0064;
    public static int design_navigation_menu_item = 0x7F0D0065;
    public static int design_text_input_end_icon = 0x7F0D0066;
    public static int design_text_input_start_icon = 0x7F0D0067;
    public static int dialog_download = 0x7F0D0068;
    public static int dialog_enhance_cancel = 0x7F0D0069;
    public static int dialog_enhance_processing_cancel = 0x7F0D006A;
    public static int dialog_feedback_choose = 0x7F0D006B;
    public static int dialog_freetouser = 0x7F0D006C;
    public static int dialog_photoselector_tips = 0x7F0D006D;
    public static int dialog_rate_new = 0x7F0D006E;
    public static int dialog_rate_star = 0x7F0D006F;
    public static int dialog_task_ad_processing = 0x7F0D0070;
    public static int dialog_tsak_processing = 0x7F0D0071;
    public static int edit_label_view = 0x7F0D0072;
    public static int edit_text_view = 0x7F0D0073;
    public static int foto_collage_activity_share = 0x7F0D0074;
    public static int fragment_ai_effect_list = 0x7F0D0075;
    public static int fragment_cutpaster = 0x7F0D0076;
    public static int fragment_enhance_open = 0x7F0D0077;
    public static int fyber_ad_identifier_layout = 0x7F0D0078;
    public static int fyber_ad_identifier_relative_layout = 0x7F0D0079;
    /**
     * String order puts home_table before home_table2 because the shorter name is a prefix of the
     * longer one. The same rule orders the numbered ui_filter_view_content and
     * ui_filter_view_header entries further down.
     */
    public static int home_table = 0x7F0D007A;
    public static int home_table2 = 0x7F0D007B;
    public static int ia_buffering_overlay = 0x7F0D007C;
    public static int ia_click_overlay = 0x7F0D007D;
    public static int ia_default_video_end_card = 0x7F0D007E;
    public static int ia_fullscreen_activity = 0x7F0D007F;
    public static int ia_rich_media_video = 0x7F0D0080;
    public static int ia_video_view = 0x7F0D0081;
    public static int ia_video_view_new_design = 0x7F0D0082;
    public static int ime_base_split_test_activity = 0x7F0D0083;
    public static int ime_secondary_split_test_activity = 0x7F0D0084;
    public static int insta_text_view = 0x7F0D0085;
    public static int item_ai_list_view = 0x7F0D0086;
    public static int item_cut_lib = 0x7F0D0087;
    public static int item_cut_view_item = 0x7F0D0088;
    public static int item_cut_view_item_none = 0x7F0D0089;
    public static int item_four_bg = 0x7F0D008A;
    public static int item_list_view = 0x7F0D008B;
    public static int item_square_bg = 0x7F0D008C;
    public static int item_square_leak = 0x7F0D008D;
    public static int item_stickers_setting = 0x7F0D008E;
    public static int label_pager_view_x1 = 0x7F0D008F;
    public static int label_pager_view_x2 = 0x7F0D0090;
    public static int label_pager_view_x3 = 0x7F0D0091;
    public static int layout_cut_back = 0x7F0D0092;
    public static int layout_view_group_bg = 0x7F0D0093;
    public static int lib2_face_rate_dialog_rate = 0x7F0D0094;
    public static int lib2_face_rate_dialog_star_lottie = 0x7F0D0095;
    public static int lib2_face_rate_view_star_anim_lottie = 0x7F0D0096;
    public static int libs_view_square = 0x7F0D0097;
    public static int list_label_view = 0x7F0D0098;
    public static int loading = 0x7F0D0099;
    public static int loading_ad = 0x7F0D009A;
    public static int loading_alert = 0x7F0D009B;
    public static int m3_alert_dialog = 0x7F0D009C;
    public static int m3_alert_dialog_actions = 0x7F0D009D;
    public static int m3_alert_dialog_title = 0x7F0D009E;
    public static int m3_auto_complete_simple_item = 0x7F0D009F;
    public static int m3_side_sheet_dialog = 0x7F0D00A0;
    public static int material_chip_input_combo = 0x7F0D00A1;
    public static int material_clock_display = 0x7F0D00A2;
    public static int material_clock_display_divider = 0x7F0D00A3;
    public static int material_clock_period_toggle = 0x7F0D00A4;
    public static int material_clock_period_toggle_land = 0x7F0D00A5;
    public static int material_clockface_textview = 0x7F0D00A6;
    public static int material_clockface_view = 0x7F0D00A7;
    public static int material_radial_view_group = 0x7F0D00A8;
    public static int material_textinput_timepicker = 0x7F0D00A9;
    public static int material_time_chip = 0x7F0D00AA;
    public static int material_time_input = 0x7F0D00AB;
    public static int material_timepicker = 0x7F0D00AC;
    public static int material_timepicker_dialog = 0x7F0D00AD;
    public static int material_timepicker_textinput_display = 0x7F0D00AE;
    public static int max_hybrid_native_ad_view = 0x7F0D00AF;
    public static int max_native_ad_banner_icon_and_text_layout = 0x7F0D00B0;
    public static int max_native_ad_banner_view = 0x7F0D00B1;
    public static int max_native_ad_leader_view = 0x7F0D00B2;
    public static int max_native_ad_media_banner_view = 0x7F0D00B3;
    public static int max_native_ad_medium_template_1 = 0x7F0D00B4;
    public static int max_native_ad_mrec_view = 0x7F0D00B5;
    public static int max_native_ad_recycler_view_item = 0x7F0D00B6;
    public static int max_native_ad_small_template_1 = 0x7F0D00B7;
    public static int max_native_ad_vertical_banner_view = 0x7F0D00B8;
    public static int max_native_ad_vertical_leader_view = 0x7F0D00B9;
    public static int max_native_ad_vertical_media_banner_view = 0x7F0D00BA;
    public static int mbridge_bt_container = 0x7F0D00BB;
    public static int mbridge_cm_alertview = 0x7F0D00BC;
    public static int mbridge_cm_feedback_notice_layout = 0x7F0D00BD;
    public static int mbridge_cm_feedbackview = 0x7F0D00BE;
    public static int mbridge_cm_loading_layout = 0x7F0D00BF;
    public static int mbridge_interstitial_activity = 0x7F0D00C0;
    public static int mbridge_more_offer_activity = 0x7F0D00C1;
    public static int mbridge_nativex_fullbasescreen = 0x7F0D00C2;
    public static int mbridge_nativex_fullscreen_top = 0x7F0D00C3;
    public static int mbridge_nativex_mbmediaview = 0x7F0D00C4;
    public static int mbridge_nativex_playerview = 0x7F0D00C5;
    public static int mbridge_order_layout_item = 0x7F0D00C6;
    public static int mbridge_order_layout_list_landscape = 0x7F0D00C7;
    public static int mbridge_order_layout_list_portrait = 0x7F0D00C8;
    public static int mbridge_playercommon_player_view = 0x7F0D00C9;
    public static int mbridge_reward_activity_video_templete = 0x7F0D00CA;
    public static int mbridge_reward_activity_video_templete_transparent = 0x7F0D00CB;
    public static int mbridge_reward_clickable_cta = 0x7F0D00CC;
    public static int mbridge_reward_end_card_layout_landscape = 0x7F0D00CD;
    public static int mbridge_reward_end_card_layout_landscape_1302 = 0x7F0D00CE;
    public static int mbridge_reward_end_card_layout_portrait = 0x7F0D00CF;
    public static int mbridge_reward_end_card_layout_portrait_1302 = 0x7F0D00D0;
    public static int mbridge_reward_end_card_more_offer_item = 0x7F0D00D1;
    public static int mbridge_reward_endcard_h5 = 0x7F0D00D2;
    public static int mbridge_reward_endcard_native_half_landscape = 0x7F0D00D3;
    public static int mbridge_reward_endcard_native_half_portrait = 0x7F0D00D4;
    public static int mbridge_reward_endcard_native_hor = 0x7F0D00D5;
    public static int mbridge_reward_endcard_native_land = 0x7F0D00D6;
    public static int mbridge_reward_endcard_vast = 0x7F0D00D7;
    public static int mbridge_reward_layer_floor = 0x7F0D00D8;
    public static int mbridge_reward_layer_floor_302 = 0x7F0D00D9;
    /**
     * The numeric suffixes sort as text, not as numbers. So _302 comes before _5002010, which
     * comes before _802, _902 and _904, and _bottom comes last because letters sort after digits.
     * Renumbering a suffix can therefore reorder these entries and shift their IDs.
     */
    public static int mbridge_reward_layer_floor_5002010 = 0x7F0D00DA;
    public static int mbridge_reward_layer_floor_802 = 0x7F0D00DB;
    public static int mbridge_reward_layer_floor_902 = 0x7F0D00DC;
    public static int mbridge_reward_layer_floor_904 = 0x7F0D00DD;
    public static int mbridge_reward_layer_floor_bottom = 0x7F0D00DE;
    public static int mbridge_reward_more_offer_view = 0x7F0D00DF;
    public static int mbridge_reward_videoend_cover = 0x7F0D00E0;
    public static int mbridge_reward_videoview_item = 0x7F0D00E1;
    public static int mbridge_reward_view_tag_item = 0x7F0D00E2;
    public static int mbridge_same_choice_one_layout_landscape = 0x7F0D00E3;
    public static int mbridge_same_choice_one_layout_portrait = 0x7F0D00E4;
    public static int mbridge_splash_landscape = 0x7F0D00E5;
    public static int mbridge_splash_portrait = 0x7F0D00E6;
    public static int mediation_debugger_ad_unit_detail_activity = 0x7F0D00E7;
    public static int mediation_debugger_list_item_right_detail = 0x7F0D00E8;
    public static int mediation_debugger_list_section = 0x7F0D00E9;
    public static int mediation_debugger_list_section_centered = 0x7F0D00EA;
    public static int mediation_debugger_list_view = 0x7F0D00EB;
    public static int mediation_debugger_multi_ad_activity = 0x7F0D00EC;
    public static int mediation_debugger_text_view_activity = 0x7F0D00ED;
    public static int mtrl_alert_dialog = 0x7F0D00EE;
    public static int mtrl_alert_dialog_actions = 0x7F0D00EF;
    public static int mtrl_alert_dialog_title = 0x7F0D00F0;
    public static int mtrl_alert_select_dialog_item = 0x7F0D00F1;
    public static int mtrl_alert_select_dialog_multichoice = 0x7F0D00F2;
    public static int mtrl_alert_select_dialog_singlechoice = 0x7F0D00F3;
    public static int mtrl_auto_complete_simple_item = 0x7F0D00F4;
    public static int mtrl_calendar_day = 0x7F0D00F5;
    public static int mtrl_calendar_day_of_week = 0x7F0D00F6;
    public static int mtrl_calendar_days_of_week = 0x7F0D00F7;
    public static int mtrl_calendar_horizontal = 0x7F0D00F8;
    public static int mtrl_calendar_month = 0x7F0D00F9;
    public static int mtrl_calendar_month_labeled = 0x7F0D00FA;
    public static int mtrl_calendar_month_navigation = 0x7F0D00FB;
    public static int mtrl_calendar_months = 0x7F0D00FC;
    public static int mtrl_calendar_vertical = 0x7F0D00FD;
    public static int mtrl_calendar_year = 0x7F0D00FE;
    /**
     * Index 0x00FF is 255, the largest value that fits in one byte. The next entry, 0x0100 (256),
     * carries into the second byte of the 16-bit entry field and leaves the type byte 0x0D
     * unchanged. A single type can hold at most 0xFFFF + 1 = 65536 entries before its indices
     * would overflow into the type byte.
     */
    public static int mtrl_layout_snackbar = 0x7F0D00FF;
    /**
     * This is the first entry whose index needs both bytes of the entry field: 0x7F0D0100 is
     * 2131558656 in decimal.
     */
    public static int mtrl_layout_snackbar_include = 0x7F0D0100;
    public static int mtrl_navigation_rail_item = 0x7F0D0101;
    public static int mtrl_picker_actions = 0x7F0D0102;
    public static int mtrl_picker_dialog = 0x7F0D0103;
    public static int mtrl_picker_fullscreen = 0x7F0D0104;
    public static int mtrl_picker_header_dialog = 0x7F0D0105;
    public static int mtrl_picker_header_fullscreen = 0x7F0D0106;
    public static int mtrl_picker_header_selection_text = 0x7F0D0107;
    public static int mtrl_picker_header_title_text = 0x7F0D0108;
    public static int mtrl_picker_header_toggle = 0x7F0D0109;
    public static int mtrl_picker_text_input_date = 0x7F0D010A;
    public static int mtrl_picker_text_input_date_range = 0x7F0D010B;
    public static int mtrl_search_bar = 0x7F0D010C;
    public static int mtrl_search_view = 0x7F0D010D;
    public static int mult_image_grid_fragment = 0x7F0D010E;
    public static int native_ad_layout_admob = 0x7F0D010F;
    public static int native_ad_layout_admob2_ai = 0x7F0D0110;
    public static int native_ad_layout_admob_ai = 0x7F0D0111;
    public static int native_ad_layout_admob_coverview = 0x7F0D0112;
    public static int native_ad_layout_fb = 0x7F0D0113;
    public static int native_cutsome_view_s = 0x7F0D0114;
    public static int native_layout_container_fb = 0x7F0D0115;
    public static int notification_action = 0x7F0D0116;
    public static int notification_action_tombstone = 0x7F0D0117;
    public static int notification_template_custom_big = 0x7F0D0118;
    public static int notification_template_icon_group = 0x7F0D0119;
    public static int notification_template_part_chronometer = 0x7F0D011A;
    public static int notification_template_part_time = 0x7F0D011B;
    public static int offline_ads_dialog = 0x7F0D011C;
    public static int online_basic_view = 0x7F0D011D;
    public static int online_basic_view_color = 0x7F0D011E;
    public static int online_basic_view_shadow = 0x7F0D011F;
    public static int online_basic_view_stoke = 0x7F0D0120;
    public static int online_edit_text_view = 0x7F0D0121;
    public static int online_insta_text_view = 0x7F0D0122;
    public static int online_text_font_item_view = 0x7F0D0123;
    public static int opening_layout = 0x7F0D0124;
    public static int progress_custom = 0x7F0D0125;
    /**
     * The name is kept exactly as it stands. Renaming the field without renaming the layout
     * resource would separate the two, because the field name is derived from the resource name.
     */
    public static int q_munualadajust_dialog = 0x7F0D0126;
    public static int recyclerview_filteritem = 0x7F0D0127;
    public static int res_view_image_item = 0x7F0D0128;
    public static int res_view_widget_selectitem = 0x7F0D0129;
    public static int sel_filter = 0x7F0D012A;
    public static int select_dialog_item_material = 0x7F0D012B;
    public static int select_dialog_multichoice_material = 0x7F0D012C;
    public static int select_dialog_singlechoice_material = 0x7F0D012D;
    public static int selector_bar_view = 0x7F0D012E;
    public static int selector_item_view = 0x7F0D012F;
    public static int share_op = 0x7F0D0130;
    public static int show_text_view = 0x7F0D0131;
    public static int single_image_grid_fragment = 0x7F0D0132;
    public static int skip_rewarded_dialog = 0x7F0D0133;
    public static int splash_container_view = 0x7F0D0134;
    public static int square_activity_size = 0x7F0D0135;
    public static int square_sel_filter = 0x7F0D0136;
    public static int square_sticker_grid_fragment = 0x7F0D0137;
    public static int square_ui_background_view = 0x7F0D0138;
    public static int square_ui_bg_toolbar_view = 0x7F0D0139;
    public static int square_ui_blur_adust_view = 0x7F0D013A;
    public static int square_ui_editor_toolbar_view = 0x7F0D013B;
    public static int square_ui_filter_item = 0x7F0D013C;
    public static int square_ui_filter_view = 0x7F0D013D;
    public static int square_ui_frame_view = 0x7F0D013E;
    public static int square_ui_imagebg_toolbar_view = 0x7F0D013F;
    public static int square_ui_main_toolbar_view = 0x7F0D0140;
    public static int square_view_bottom_bar = 0x7F0D0141;
    public static int square_view_gradient_icon_item = 0x7F0D0142;
    public static int square_view_image_bg_icon_item = 0x7F0D0143;
    public static int square_view_image_bg_view = 0x7F0D0144;
    public static int square_view_image_bg_widget_selectitem = 0x7F0D0145;
    public static int square_view_selector_gradient = 0x7F0D0146;
    public static int square_view_selector_sticker = 0x7F0D0147;
    public static int square_view_size = 0x7F0D0148;
    public static int square_view_size_common = 0x7F0D0149;
    public static int square_view_size_edit = 0x7F0D014A;
    public static int square_view_size_filter = 0x7F0D014B;
    public static int square_view_square_frame = 0x7F0D014C;
    public static int square_view_template_effect = 0x7F0D014D;
    public static int square_view_template_icon_item = 0x7F0D014E;
    public static int square_view_tools = 0x7F0D014F;
    public static int square_view_top_bar = 0x7F0D0150;
    public static int sticker_grid_fragment = 0x7F0D0151;
    public static int stickers_group_item_new = 0x7F0D0152;
    public static int stickers_setting = 0x7F0D0153;
    public static int support_simple_spinner_dropdown_item = 0x7F0D0154;
    public static int systext_basic_view = 0x7F0D0155;
    public static int systext_basic_view_color = 0x7F0D0156;
    public static int systext_basic_view_shadow = 0x7F0D0157;
    public static int systext_basic_view_stoke = 0x7F0D0158;
    public static int systext_edit_text_view = 0x7F0D0159;
    public static int systext_online_basic_view_color = 0x7F0D015A;
    public static int systext_show_text_view = 0x7F0D015B;
    public static int systext_text_background_item = 0x7F0D015C;
    public static int systext_text_font_item_view = 0x7F0D015D;
    public static int systext_view_selector_font = 0x7F0D015E;
    public static int text_background_item = 0x7F0D015F;
    public static int text_basic_view = 0x7F0D0160;
    public static int text_basic_view3 = 0x7F0D0161;
    public static int text_basic_view_color = 0x7F0D0162;
    public static int text_basic_view_shadow = 0x7F0D0163;
    public static int text_basic_view_stoke = 0x7F0D0164;
    public static int text_copy_online_edit_text_view = 0x7F0D0165;
    public static int text_edit_label_view = 0x7F0D0166;
    public static int text_edit_text_view = 0x7F0D0167;
    public static int text_edit_text_view2 = 0x7F0D0168;
    public static int text_edit_text_view3 = 0x7F0D0169;
    public static int text_font_item_view = 0x7F0D016A;
    public static int text_image_background_item = 0x7F0D016B;
    public static int text_insta_text_view = 0x7F0D016C;
    public static int text_insta_text_view3 = 0x7F0D016D;
    public static int text_label_pager_view_x1 = 0x7F0D016E;
    public static int text_label_pager_view_x2 = 0x7F0D016F;
    public static int text_label_pager_view_x3 = 0x7F0D0170;
    public static int text_list_label_view = 0x7F0D0171;
    public static int text_online_basic_view = 0x7F0D0172;
    public static int text_online_basic_view_color = 0x7F0D0173;
    public static int text_online_basic_view_shadow = 0x7F0D0174;
    public static int text_online_basic_view_stoke = 0x7F0D0175;
    public static int text_online_edit_text_view = 0x7F0D0176;
    public static int text_online_insta_text_view = 0x7F0D0177;
    public static int text_online_text_font_item_view = 0x7F0D0178;
    public static int text_show_text_view = 0x7F0D0179;
    public static int text_text_emoji_item = 0x7F0D017A;
    public static int ui_cuttop_item = 0x7F0D017B;
    public static int ui_cutviewpager_item = 0x7F0D017C;
    public static int ui_filter_view_content = 0x7F0D017D;
    public static int ui_filter_view_content1 = 0x7F0D017E;
    public static int ui_filter_view_content2 = 0x7F0D017F;
    public static int ui_filter_view_content3 = 0x7F0D0180;
    public static int ui_filter_view_content4 = 0x7F0D0181;
    public static int ui_filter_view_content5 = 0x7F0D0182;
    public static int ui_filter_view_content6 = 0x7F0D0183;
    public static int ui_filter_view_content7 = 0x7F0D0184;
    public static int ui_filter_view_content8 = 0x7F0D0185;
    public static int ui_filter_view_content9 = 0x7F0D0186;
    public static int ui_filter_view_header = 0x7F0D0187;
    public static int ui_filter_view_header1 = 0x7F0D0188;
    public static int ui_filter_view_header2 = 0x7F0D0189;
    public static int ui_filter_view_header3 = 0x7F0D018A;
    public static int ui_filter_view_header4 = 0x7F0D018B;
    public static int ui_filter_view_header5 = 0x7F0D018C;
    public static int ui_filter_view_header6 = 0x7F0D018D;
    public static int ui_filter_view_header7 = 0x7F0D018E;
    public static int ui_filter_view_header8 = 0x7F0D018F;
    public static int ui_filter_view_header9 = 0x7F0D0190;
    public static int video_overlay = 0x7F0D0191;
    public static int view_ai_pic_show = 0x7F0D0192;
    public static int view_bg_grid_item = 0x7F0D0193;
    public static int view_bg_group_item = 0x7F0D0194;
    public static int view_bg_list_item = 0x7F0D0195;
    public static int view_blur_adjust = 0x7F0D0196;
    public static int view_canvas_layout = 0x7F0D0197;
    public static int view_colorgallery = 0x7F0D0198;
    public static int view_colorgradientgallery = 0x7F0D0199;
    public static int view_dialog_colorgradient = 0x7F0D019A;
    public static int view_dialog_colorpicker = 0x7F0D019B;
    public static int view_enhance_secondopen = 0x7F0D019C;
    public static int view_enhance_successful = 0x7F0D019D;
    public static int view_expandable = 0x7F0D019E;
    public static int view_item_lib_stickers = 0x7F0D019F;
    public static int view_item_material_banner = 0x7F0D01A0;
    public static int view_leak_layout = 0x7F0D01A1;
    public static int view_list_bucket = 0x7F0D01A2;
    public static int view_list_downl_item = 0x7F0D01A3;
    public static int view_main = 0x7F0D01A4;
    public static int view_main2 = 0x7F0D01A5;
    public static int view_material_lib_header = 0x7F0D01A6;
    public static int view_material_lib_title = 0x7F0D01A7;
    public static int view_photo_item = 0x7F0D01A8;
    public static int view_recommend_item = 0x7F0D01A9;
    public static int view_selector_font = 0x7F0D01AA;
    public static int view_sticker_download_dialog = 0x7F0D01AB;
    public static int view_sticker_icon_item = 0x7F0D01AC;
    public static int view_stickers_bar = 0x7F0D01AD;
    public static int view_stickers_download_view = 0x7F0D01AE;
    public static int view_text_switcher = 0x7F0D01AF;
    public static int view_video_ad_dialog = 0x7F0D01B0;
    public static int view_video_ad_dialog2 = 0x7F0D01B1;
    public static int view_widget_selectitem = 0x7F0D01B2;
    /**
     * This is the last entry, with index 0x01B3 (435), so the class holds 436 layout IDs. A new
     * layout whose name sorts after this one would get 0x7F0D01B4, and one sorting anywhere
     * earlier would shift this entry up by one. ID 0 never occurs here, because the package byte
     * alone makes every value at least 0x7F000000. Code can therefore treat 0 as meaning "no
     * layout" without colliding with any field in this class.
     */
    public static int xml_seekbar_layout = 0x7F0D01B3;
}
