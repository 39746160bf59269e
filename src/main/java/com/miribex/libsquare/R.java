package com.miribex.libsquare;

public final class R {

    /**
     * Holds the integer resource IDs of the drawables this module can see. Code passes these IDs to
     * calls such as getDrawable or setImageResource, and those calls resolve them at run time. The
     * class only carries numbers, so renaming a field breaks every caller that names it, while the
     * drawable file itself stays untouched.
     */
    /** Ids of the libsquare layouts, numbered as in the app's R. */
    public static final class id {
        public static int bg = 2131362030;
        public static int effect_button_filter = 2131362287;
        public static int effect_img_filter = 2131362290;
        public static int effect_img_shot = 2131362291;
        public static int effect_tool_layout = 2131362292;
        public static int horizontalListView2 = 2131362443;
        public static int viewSelectorFilter = 2131363545;
        public static int FrameLayout1 = 2131361800;
        public static int ad_banner = 2131361884;
        public static int bgList = 2131362031;
        public static int bg_function_area = 2131362032;
        public static int bg_sure = 2131362038;
        public static int bottom_button_fl = 2131362057;
        public static int btn_label_text = 2131362118;
        public static int button_back = 2131362125;
        public static int color_layout = 2131362190;
        public static int common_toolbar_container = 2131362193;
        public static int editToolView = 2131362277;
        public static int horizontalGradientListView = 2131362440;
        public static int horizontalListView1 = 2131362441;
        public static int horizontalListView22 = 2131362444;
        public static int hrzBackground = 2131362448;
        public static int image_back = 2131362527;
        public static int image_container = 2131362532;
        public static int image_new = 2131362540;
        public static int img_add = 2131362571;
        public static int img_bg = 2131362573;
        public static int img_blur = 2131362575;
        public static int img_facial = 2131362579;
        public static int img_icon = 2131362589;
        public static int img_pic = 2131362602;
        public static int img_pointer = 2131362603;
        public static int img_scaletype = 2131362607;
        public static int img_shadow = 2131362609;
        public static int img_text = 2131362611;
        public static int img_text_container = 2131362615;
        public static int indicator = 2131362627;
        public static int item_blur = 2131362650;
        public static int item_crop_view = 2131362651;
        public static int item_fill = 2131362653;
        public static int item_gradient = 2131362656;
        public static int item_horizontal = 2131362657;
        public static int item_left = 2131362664;
        public static int item_mirrorH = 2131362665;
        public static int item_mirrorV = 2131362666;
        public static int item_mosaic = 2131362667;
        public static int item_narrow = 2131362669;
        public static int item_orignial = 2131362670;
        public static int item_reset = 2131362671;
        public static int item_right = 2131362672;
        public static int item_right90 = 2131362673;
        public static int item_scaletype = 2131362674;
        public static int item_shadow = 2131362675;
        public static int item_square = 2131362676;
        public static int item_straw = 2131362678;
        public static int item_vertial = 2131362681;
        public static int item_zoom = 2131362682;
        public static int layout_mask = 2131362728;
        public static int layout_pager = 2131362729;
        public static int libsquare_bottom_bar = 2131362736;
        public static int ly_back = 2131362777;
        public static int ly_bg = 2131362778;
        public static int ly_blur = 2131362779;
        public static int ly_canvas = 2131362780;
        public static int ly_edit = 2131362782;
        public static int ly_effect = 2131362783;
        public static int ly_filter = 2131362784;
        public static int ly_leak = 2131362789;
        public static int ly_op = 2131362795;
        public static int ly_seekbar_background = 2131362800;
        public static int ly_share = 2131362801;
        public static int ly_sticker = 2131362805;
        public static int ly_text_container = 2131362806;
        public static int pager = 2131363148;
        public static int root_layout = 2131363247;
        public static int rotate_gradient = 2131363249;
        public static int scale_list = 2131363262;
        public static int scale_sure = 2131363263;
        public static int seekbar_background = 2131363286;
        public static int seekbar_gradient = 2131363288;
        public static int seekbarlayout = 2131363291;
        public static int show_text_view = 2131363322;
        public static int size = 2131363324;
        public static int text_root = 2131363429;
        public static int toolbar = 2131363448;
        public static int top_Bar = 2131363451;
        public static int txt_scaletype = 2131363516;
        public static int txtmessage = 2131363522;
        public static int vBack = 2131363529;
        public static int vMore = 2131363530;
        public static int vScrollclose = 2131363531;
        public static int vTopBack = 2131363535;
    }

    /** Layouts of the libsquare widgets, numbered as in the app's R. */
    public static final class layout {
        public static int square_sel_filter = 0x7F0D0136;
        public static int square_view_size_filter = 0x7F0D014B;
        public static int square_view_template_effect = 0x7F0D014D;
        public static int adapter_canvas_item = 0x7F0D0037;
        public static int square_activity_size = 0x7F0D0135;
        public static int square_ui_background_view = 0x7F0D0138;
        public static int square_ui_bg_toolbar_view = 0x7F0D0139;
        public static int square_ui_editor_toolbar_view = 0x7F0D013B;
        public static int square_view_bottom_bar = 0x7F0D0141;
        public static int square_view_gradient_icon_item = 0x7F0D0142;
        public static int square_view_image_bg_icon_item = 0x7F0D0143;
        public static int square_view_image_bg_view = 0x7F0D0144;
        public static int square_view_selector_gradient = 0x7F0D0146;
        public static int square_view_selector_sticker = 0x7F0D0147;
        public static int square_view_size = 0x7F0D0148;
        public static int square_view_size_common = 0x7F0D0149;
        public static int square_view_size_edit = 0x7F0D014A;
        public static int square_view_square_frame = 0x7F0D014C;
        public static int square_view_tools = 0x7F0D014F;
        public static int square_view_top_bar = 0x7F0D0150;
        public static int view_canvas_layout = 0x7F0D0197;
    }

    public static final class drawable
    {

        /**
         * These fields are static but not final, which matches how resource IDs are exposed for a
         * library module. The compiler cannot inline a non-final field, so each use reads the field at
         * run time. Because of that, the numbers can be reassigned when the library is merged into an
         * app without recompiling its callers. The same fact rules these fields out as switch case
         * labels, since those need compile-time constants.
         */
        public static int abc_ab_share_pack_mtrl_alpha = 2131230770;
        public static int abc_action_bar_item_background_material = 2131230771;
        public static int abc_btn_borderless_material = 2131230772;
        public static int abc_btn_check_material = 2131230773;
        public static int abc_btn_check_material_anim = 2131230774;
        public static int abc_btn_check_to_on_mtrl_000 = 2131230775;
        public static int abc_btn_check_to_on_mtrl_015 = 2131230776;
        public static int abc_btn_colored_material = 2131230777;
        public static int abc_btn_default_mtrl_shape = 2131230778;
        public static int abc_btn_radio_material = 2131230779;
        public static int abc_btn_radio_material_anim = 2131230780;
        public static int abc_btn_radio_to_on_mtrl_000 = 2131230781;
        public static int abc_btn_radio_to_on_mtrl_015 = 2131230782;
        public static int abc_btn_switch_to_on_mtrl_00001 = 2131230783;
        public static int abc_btn_switch_to_on_mtrl_00012 = 2131230784;
        public static int abc_cab_background_internal_bg = 2131230785;
        public static int abc_cab_background_top_material = 2131230786;
        public static int abc_cab_background_top_mtrl_alpha = 2131230787;
        public static int abc_control_background_material = 2131230788;
        public static int abc_dialog_material_background = 2131230789;
        public static int abc_edit_text_material = 2131230790;
        public static int abc_ic_ab_back_material = 2131230791;
        public static int abc_ic_arrow_drop_right_black_24dp = 2131230792;
        public static int abc_ic_clear_material = 2131230793;
        public static int abc_ic_commit_search_api_mtrl_alpha = 2131230794;
        public static int abc_ic_go_search_api_material = 2131230795;
        public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230796;
        public static int abc_ic_menu_cut_mtrl_alpha = 2131230797;
        public static int abc_ic_menu_overflow_material = 2131230798;
        public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230799;
        public static int abc_ic_menu_selectall_mtrl_alpha = 2131230800;
        public static int abc_ic_menu_share_mtrl_alpha = 2131230801;
        public static int abc_ic_search_api_material = 2131230802;
        public static int abc_ic_voice_search_api_material = 2131230803;
        public static int abc_item_background_holo_dark = 2131230804;
        public static int abc_item_background_holo_light = 2131230805;
        public static int abc_list_divider_material = 2131230806;
        public static int abc_list_divider_mtrl_alpha = 2131230807;
        public static int abc_list_focused_holo = 2131230808;
        public static int abc_list_longpressed_holo = 2131230809;
        public static int abc_list_pressed_holo_dark = 2131230810;
        public static int abc_list_pressed_holo_light = 2131230811;
        public static int abc_list_selector_background_transition_holo_dark = 2131230812;
        public static int abc_list_selector_background_transition_holo_light = 2131230813;
        public static int abc_list_selector_disabled_holo_dark = 2131230814;
        public static int abc_list_selector_disabled_holo_light = 2131230815;
        public static int abc_list_selector_holo_dark = 2131230816;
        public static int abc_list_selector_holo_light = 2131230817;
        public static int abc_menu_hardkey_panel_mtrl_mult = 2131230818;
        public static int abc_popup_background_mtrl_mult = 2131230819;
        public static int abc_ratingbar_indicator_material = 2131230820;
        public static int abc_ratingbar_material = 2131230821;
        public static int abc_ratingbar_small_material = 2131230822;
        public static int abc_scrubber_control_off_mtrl_alpha = 2131230823;
        public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230824;
        public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230825;
        public static int abc_scrubber_primary_mtrl_alpha = 2131230826;
        public static int abc_scrubber_track_mtrl_alpha = 2131230827;
        public static int abc_seekbar_thumb_material = 2131230828;
        public static int abc_seekbar_tick_mark_material = 2131230829;
        public static int abc_seekbar_track_material = 2131230830;
        public static int abc_spinner_mtrl_am_alpha = 2131230831;
        public static int abc_spinner_textfield_background_material = 2131230832;
        public static int abc_star_black_48dp = 2131230833;
        public static int abc_star_half_black_48dp = 2131230834;
        public static int abc_switch_thumb_material = 2131230835;
        public static int abc_switch_track_mtrl_alpha = 2131230836;
        public static int abc_tab_indicator_material = 2131230837;
        public static int abc_tab_indicator_mtrl_alpha = 2131230838;
        public static int abc_text_cursor_material = 2131230839;
        public static int abc_text_select_handle_left_mtrl = 2131230840;
        public static int abc_text_select_handle_middle_mtrl = 2131230841;
        public static int abc_text_select_handle_right_mtrl = 2131230842;
        public static int abc_textfield_activated_mtrl_alpha = 2131230843;
        public static int abc_textfield_default_mtrl_alpha = 2131230844;
        public static int abc_textfield_search_activated_mtrl_alpha = 2131230845;
        public static int abc_textfield_search_default_mtrl_alpha = 2131230846;
        public static int abc_textfield_search_material = 2131230847;
        public static int abc_vector_test = 2131230848;
        /**
         * The numbers are not contiguous: this entry follows 2131230848 with 2131230898. Drawables
         * that exist in the build but are not listed here fill the gap. Callers must not step from one
         * ID to the next to reach a neighbouring drawable.
         */
        public static int album_at_top_bg = 2131230898;
        public static int album_list_divider = 2131230899;
        public static int album_next_bg = 2131230900;
        public static int album_next_bg3 = 2131230901;
        public static int album_photo_big_bg = 2131230902;
        public static int album_select_pic_bg = 2131230903;
        public static int at_top_img = 2131230988;
        public static int avd_hide_password = 2131230989;
        public static int avd_show_password = 2131230990;
        public static int back_new_version = 2131230991;
        public static int back_new_version_press = 2131230992;
        public static int back_normal = 2131230993;
        public static int back_pressed = 2131230994;
        public static int basic_main_color = 2131230995;
        public static int basic_mian_bg_color = 2131230996;
        public static int basic_selector_color = 2131230997;
        public static int blackimg = 2131231014;
        public static int btn_back_new_version = 2131231017;
        public static int btn_back_version = 2131231018;
        public static int btn_checkbox_checked_mtrl = 2131231019;
        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231020;
        public static int btn_checkbox_unchecked_mtrl = 2131231021;
        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231022;
        public static int btn_editphoto = 2131231023;
        public static int btn_label_label = 2131231025;
        public static int btn_label_love = 2131231026;
        public static int btn_label_new_year = 2131231027;
        public static int btn_radio_off_mtrl = 2131231030;
        public static int btn_radio_off_to_on_mtrl_animation = 2131231031;
        public static int btn_radio_on_mtrl = 2131231032;
        public static int btn_radio_on_to_off_mtrl_animation = 2131231033;
        public static int button_selector_basic_switch = 2131231037;
        public static int button_selector_basic_toor = 2131231038;
        public static int button_selector_ll_back = 2131231039;
        public static int button_selector_ll_ok = 2131231040;
        public static int com_save_gopmu = 2131231062;
        public static int confirm_btn_color = 2131231085;
        public static int custom_tab_indicator = 2131231102;
        public static int custom_tab_indicator_divider = 2131231103;
        public static int custom_tab_indicator_selected = 2131231104;
        public static int custom_tab_indicator_selected_focused = 2131231105;
        public static int custom_tab_indicator_selected_pressed = 2131231106;
        public static int custom_tab_indicator_unselected = 2131231107;
        public static int custom_tab_indicator_unselected_focused = 2131231108;
        public static int custom_tab_indicator_unselected_pressed = 2131231109;
        public static int del = 2131231142;
        public static int design_fab_background = 2131231143;
        public static int design_ic_visibility = 2131231144;
        public static int design_ic_visibility_off = 2131231145;
        public static int design_password_eye = 2131231146;
        public static int design_snackbar_background = 2131231147;
        public static int download = 2131231153;
        public static int drop_down = 2131231154;
        public static int drop_up = 2131231155;
        public static int edit_ok_btn = 2131231156;
        public static int editor_tool_filter = 2131231157;
        public static int effect_frosted_glass = 2131231158;
        public static int effect_frosted_glass_press = 2131231159;
        public static int effect_frosted_glass_seekbar = 2131231160;
        public static int effect_frosted_glass_seekbar_white_color = 2131231161;
        public static int effect_frosted_glass_seekpart = 2131231162;
        public static int effect_frosted_glass_seekpoint = 2131231163;
        public static int effect_frosted_glass_seekpointselect = 2131231164;
        public static int effect_frosted_glass_seekthumb = 2131231165;
        public static int effect_frosted_glass_seektotal = 2131231166;
        public static int effect_img_selector = 2131231168;
        public static int ic_action_previous_item = 2131231231;
        public static int ic_clock_black_24dp = 2131231240;
        public static int ic_keyboard_black_24dp = 2131231245;
        public static int ic_launcher = 2131231246;
        public static int ic_mtrl_checked_circle = 2131231251;
        public static int ic_mtrl_chip_checked_black = 2131231252;
        public static int ic_mtrl_chip_checked_circle = 2131231253;
        public static int ic_mtrl_chip_close_circle = 2131231254;
        /**
         * These fields differ only by a numeric suffix in their names. Code that picks one of them has
         * to map each choice to its field explicitly. The suffixes carry no meaning to the resource
         * system, and the ID values do not follow the suffix order.
         */
        public static int icon_canvas_11 = 2131231269;
        public static int icon_canvas_12 = 2131231270;
        public static int icon_canvas_169 = 2131231271;
        public static int icon_canvas_21 = 2131231272;
        public static int icon_canvas_23 = 2131231273;
        public static int icon_canvas_32 = 2131231274;
        public static int icon_canvas_34 = 2131231275;
        public static int icon_canvas_43 = 2131231276;
        public static int icon_canvas_45 = 2131231277;
        public static int icon_canvas_916 = 2131231278;
        public static int icon_canvas_ori = 2131231279;
        /**
         * Each entry in this group has a counterpart in the group without "select" in its name. Only
         * the names pair them; nothing in the ID values links the two groups.
         */
        public static int icon_canvas_select_11 = 2131231280;
        public static int icon_canvas_select_12 = 2131231281;
        public static int icon_canvas_select_169 = 2131231282;
        public static int icon_canvas_select_21 = 2131231283;
        public static int icon_canvas_select_23 = 2131231284;
        public static int icon_canvas_select_32 = 2131231285;
        public static int icon_canvas_select_34 = 2131231286;
        public static int icon_canvas_select_43 = 2131231287;
        public static int icon_canvas_select_45 = 2131231288;
        public static int icon_canvas_select_916 = 2131231289;
        public static int icon_canvas_select_ori = 2131231290;
        public static int img_bg_del = 2131231298;
        public static int img_bg_downlaod = 2131231299;
        public static int img_blur_close = 2131231300;
        public static int img_bottom_item_bg = 2131231301;
        public static int img_bottom_item_select = 2131231302;
        public static int img_camera = 2131231303;
        public static int img_gradient_change = 2131231306;
        public static int img_item_override_select = 2131231307;
        public static int img_item_select = 2131231308;
        /**
         * Names in this run are sorted as text, so img_label_2 comes after img_label_21 and the IDs
         * follow that order. The order of the numbers is no guide to the numeric suffixes. For
         * example, img_label_10 has a smaller ID than img_label_2.
         */
        public static int img_label_10 = 2131231309;
        public static int img_label_10_2 = 2131231310;
        public static int img_label_11 = 2131231311;
        public static int img_label_11_2 = 2131231312;
        public static int img_label_12 = 2131231313;
        public static int img_label_14 = 2131231314;
        public static int img_label_14_2 = 2131231315;
        public static int img_label_15 = 2131231316;
        public static int img_label_16 = 2131231317;
        public static int img_label_17 = 2131231318;
        public static int img_label_18 = 2131231319;
        public static int img_label_19 = 2131231320;
        public static int img_label_2 = 2131231321;
        public static int img_label_20 = 2131231322;
        public static int img_label_21 = 2131231323;
        public static int img_label_3 = 2131231324;
        public static int img_label_4 = 2131231325;
        public static int img_label_7 = 2131231326;
        public static int img_label_8 = 2131231327;
        public static int img_label_9 = 2131231328;
        public static int img_label_9_2 = 2131231329;
        public static int img_label_label = 2131231330;
        public static int img_label_list_top = 2131231331;
        public static int img_label_love = 2131231332;
        public static int img_label_new_year = 2131231333;
        public static int img_label_top_bar_back = 2131231334;
        public static int img_online_bg_top_back = 2131231335;
        public static int img_online_bg_top_back_pressed = 2131231336;
        public static int img_picture_sticker = 2131231337;
        public static int img_picture_sticker_pressed = 2131231338;
        public static int img_remove = 2131231340;
        public static int img_right = 2131231341;
        public static int img_sticker_delete = 2131231342;
        public static int img_sticker_download = 2131231343;
        public static int img_text_sticker = 2131231344;
        public static int img_text_sticker_pressed = 2131231345;
        public static int imglike = 2131231346;
        public static int imgnew = 2131231347;
        public static int insta_text_text = 2131231349;
        public static int insta_text_text1 = 2131231350;
        public static int item_photo_camera = 2131231355;
        public static int label_back = 2131231360;
        public static int label_back_pressed = 2131231361;
        public static int label_ok = 2131231362;
        public static int label_ok_pressed = 2131231363;
        public static int label_pager_bottom_flag = 2131231364;
        public static int list_item = 2131231388;
        public static int main_instasquare_temp = 2131231424;
        public static int material_cursor_drawable = 2131231437;
        public static int material_ic_calendar_black_24dp = 2131231439;
        public static int material_ic_clear_black_24dp = 2131231440;
        public static int material_ic_edit_black_24dp = 2131231441;
        public static int material_ic_keyboard_arrow_left_black_24dp = 2131231442;
        public static int material_ic_keyboard_arrow_next_black_24dp = 2131231443;
        public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231444;
        public static int material_ic_keyboard_arrow_right_black_24dp = 2131231445;
        public static int material_ic_menu_arrow_down_black_24dp = 2131231446;
        public static int material_ic_menu_arrow_up_black_24dp = 2131231447;
        public static int mtrl_dialog_background = 2131231614;
        public static int mtrl_dropdown_arrow = 2131231615;
        public static int mtrl_ic_arrow_drop_down = 2131231616;
        public static int mtrl_ic_arrow_drop_up = 2131231617;
        public static int mtrl_ic_cancel = 2131231618;
        public static int mtrl_ic_error = 2131231622;
        public static int mtrl_navigation_bar_item_background = 2131231624;
        public static int mtrl_popupmenu_background = 2131231625;
        public static int mtrl_tabs_default_indicator = 2131231639;
        public static int mutil_picture_big = 2131231641;
        public static int mutil_picture_selector_mark = 2131231642;
        public static int navigation_empty_icon = 2131231645;
        public static int none = 2131231646;
        public static int notification_action_background = 2131231648;
        public static int notification_bg = 2131231649;
        public static int notification_bg_low = 2131231650;
        public static int notification_bg_low_normal = 2131231651;
        public static int notification_bg_low_pressed = 2131231652;
        public static int notification_bg_normal = 2131231653;
        public static int notification_bg_normal_pressed = 2131231654;
        public static int notification_icon_background = 2131231655;
        public static int notification_template_icon_bg = 2131231657;
        public static int notification_template_icon_low_bg = 2131231658;
        public static int notification_tile_bg = 2131231659;
        public static int notify_panel_notification_icon_bg = 2131231660;
        public static int off = 2131231661;
        public static int on = 2131231664;
        public static int online_basic_selector_color = 2131231665;
        public static int online_border_line = 2131231666;
        public static int online_font_download = 2131231667;
        public static int online_seekbar_black_color = 2131231668;
        public static int online_shadow_alpha_seekbar = 2131231669;
        public static int online_shadow_alpha_seekbar_color = 2131231670;
        public static int online_text_seekbar_button = 2131231671;
        public static int online_text_tool_bar_shape = 2131231672;
        public static int online_underline_buttom_offset = 2131231673;
        public static int online_underline_top_offset = 2131231674;
        public static int pager_off = 2131231679;
        public static int pager_on = 2131231680;
        public static int process_dlg_anim = 2131231684;
        /**
         * The suffixes here are also sorted as text, so process_dlg_icon_10 and _11 sit between _1 and
         * _2. Any code that walks these frames in numeric order has to list the fields by name rather
         * than rely on their ID order.
         */
        public static int process_dlg_icon_0 = 2131231685;
        public static int process_dlg_icon_1 = 2131231686;
        public static int process_dlg_icon_10 = 2131231687;
        public static int process_dlg_icon_11 = 2131231688;
        public static int process_dlg_icon_2 = 2131231689;
        public static int process_dlg_icon_3 = 2131231690;
        public static int process_dlg_icon_4 = 2131231691;
        public static int process_dlg_icon_5 = 2131231692;
        public static int process_dlg_icon_6 = 2131231693;
        public static int process_dlg_icon_7 = 2131231694;
        public static int process_dlg_icon_8 = 2131231695;
        public static int process_dlg_icon_9 = 2131231696;
        public static int progress_custom_bg = 2131231698;
        public static int res_tranparent = 2131231709;
        public static int scale_rotate = 2131231711;
        public static int seekbar_white_color = 2131231712;
        public static int seekpart = 2131231713;
        public static int seekpoint = 2131231715;
        public static int seekpointselect = 2131231718;
        public static int seektotal = 2131231719;
        public static int selected_border = 2131231721;
        public static int selecter_store_m_select = 2131231726;
        public static int selector_canvas_c11 = 2131231728;
        public static int selector_canvas_c12 = 2131231729;
        public static int selector_canvas_c169 = 2131231730;
        public static int selector_canvas_c21 = 2131231731;
        public static int selector_canvas_c23 = 2131231732;
        public static int selector_canvas_c32 = 2131231733;
        public static int selector_canvas_c34 = 2131231734;
        public static int selector_canvas_c43 = 2131231735;
        public static int selector_canvas_c45 = 2131231736;
        public static int selector_canvas_c916 = 2131231737;
        public static int selector_canvas_ori = 2131231738;
        public static int shadow_alpha_seekbar = 2131231744;
        public static int shadow_alpha_seekbar_color = 2131231745;
        public static int square_back = 2131231755;
        public static int square_back_new_version_new = 2131231756;
        public static int square_back_new_version_press_new = 2131231757;
        public static int square_back_press = 2131231758;
        public static int square_background = 2131231759;
        public static int square_background_select = 2131231760;
        public static int square_blur = 2131231761;
        public static int square_blur_select = 2131231762;
        public static int square_canvas = 2131231763;
        public static int square_collage_tool_star = 2131231764;
        public static int square_collage_tool_star_press = 2131231765;
        public static int square_com_tool_bg = 2131231766;
        public static int square_com_tool_bg_press = 2131231767;
        public static int square_com_tool_edit = 2131231768;
        public static int square_com_tool_edit_press = 2131231769;
        public static int square_com_tool_filter = 2131231770;
        public static int square_com_tool_filter_press = 2131231771;
        public static int square_com_tool_sticker = 2131231772;
        public static int square_com_tool_sticker_press = 2131231773;
        public static int square_com_tool_text = 2131231774;
        public static int square_com_tool_text_press = 2131231775;
        public static int square_editor = 2131231776;
        public static int square_editor_fill = 2131231777;
        public static int square_editor_fliph = 2131231778;
        public static int square_editor_flipv = 2131231779;
        public static int square_editor_inside = 2131231780;
        public static int square_editor_roatte_left = 2131231781;
        public static int square_editor_rotate_right = 2131231782;
        public static int square_editor_select = 2131231783;
        public static int square_eversion_new_version = 2131231784;
        public static int square_eversion_press_new_version = 2131231785;
        public static int square_filter = 2131231786;
        public static int square_filter_select = 2131231787;
        public static int square_frame = 2131231788;
        public static int square_frame_select = 2131231789;
        public static int square_go_new_version = 2131231790;
        public static int square_go_new_version_press = 2131231791;
        public static int square_image_bg_download_bitmap = 2131231792;
        public static int square_img_blur = 2131231793;
        public static int square_img_blur_add = 2131231794;
        public static int square_img_bottom_back = 2131231795;
        public static int square_img_bottom_back_pressed = 2131231796;
        public static int square_img_bottom_more = 2131231797;
        public static int square_img_bottom_more_pressed = 2131231798;
        public static int square_img_bottom_new = 2131231799;
        public static int square_img_common_mosaic = 2131231800;
        public static int square_img_common_scaletype_fill = 2131231801;
        public static int square_img_common_scaletype_inside = 2131231802;
        public static int square_img_gradient = 2131231803;
        public static int square_img_label_label = 2131231804;
        public static int square_img_label_love = 2131231805;
        public static int square_img_label_new_year = 2131231806;
        public static int square_img_label_return = 2131231807;
        public static int square_img_label_selected = 2131231808;
        public static int square_img_label_text = 2131231809;
        public static int square_img_shadow = 2131231810;
        public static int square_img_shadow_pressed = 2131231811;
        public static int square_img_straw = 2131231812;
        public static int square_narrow_new_version = 2131231813;
        public static int square_narrow_press_new_version = 2131231814;
        public static int square_original_new_version = 2131231815;
        public static int square_original_press_new_version = 2131231816;
        public static int square_reset = 2131231817;
        public static int square_right90_new_version = 2131231818;
        public static int square_right90_press_new_version = 2131231819;
        public static int square_selector_collage_star = 2131231820;
        public static int square_selector_com_bg = 2131231821;
        public static int square_selector_com_blur = 2131231822;
        public static int square_selector_com_edit = 2131231823;
        public static int square_selector_com_garnobex = 2131231824;
        public static int square_selector_com_filter = 2131231825;
        public static int square_selector_com_leak = 2131231826;
        public static int square_selector_com_sticker = 2131231827;
        public static int square_selector_com_text = 2131231828;
        public static int square_selector_tool_eversion_new_version = 2131231829;
        public static int square_selector_tool_narrow_new_version = 2131231830;
        public static int square_selector_tool_orignial_new_version = 2131231831;
        public static int square_selector_tool_right90_new_version = 2131231832;
        public static int square_selector_tool_upturn_new_version = 2131231833;
        public static int square_selector_tool_zoom_new_version = 2131231834;
        public static int square_share = 2131231835;
        public static int square_share_press = 2131231836;
        public static int square_sticker_btn_bottom_back = 2131231837;
        public static int square_sticker_btn_bottom_more = 2131231838;
        public static int square_sticks = 2131231839;
        public static int square_sticks_select = 2131231840;
        public static int square_sub_view_back = 2131231841;
        public static int square_text = 2131231845;
        public static int square_text_select = 2131231846;
        public static int square_top_back = 2131231847;
        public static int square_upturn_new_version = 2131231848;
        public static int square_upturn_press_new_version = 2131231849;
        public static int square_zoom_new_version = 2131231850;
        public static int square_zoom_press_new_version = 2131231851;
        public static int sticker_del = 2131231854;
        public static int sticker_zoom = 2131231860;
        public static int store_button_bar_bg_shape = 2131231867;
        public static int store_button_bg_top_back_selector = 2131231868;
        public static int store_button_text_bg_shape = 2131231869;
        public static int store_list_item_bg_shape = 2131231870;
        public static int sub_view_back = 2131231873;
        /**
         * The name alone does not show whether this drawable is meant only for testing. The ID is
         * generated the same way as every other entry here.
         */
        public static int test_level_drawable = 2131231875;
        public static int text_edit_bg = 2131231876;
        public static int text_edit_btn_nor = 2131231877;
        public static int text_edit_btn_pressed = 2131231878;
        public static int text_edit_normal = 2131231879;
        public static int text_seekbar_button = 2131231880;
        public static int text_tool_bar_shape = 2131231881;
        public static int tooltip_frame_dark = 2131231884;
        public static int tooltip_frame_light = 2131231885;
        public static int top_title = 2131231886;
        public static int tranparent = 2131231887;
        public static int translucent_background = 2131231888;
        public static int ui_new_bottom_sure = 2131232087;
        public static int underline_buttom_offset = 2131232088;
        public static int underline_top_offset = 2131232089;
        public static int vpi__tab_indicator = 2131232092;
        public static int vpi__tab_selected_focused_holo = 2131232093;
        public static int vpi__tab_selected_holo = 2131232094;
        public static int vpi__tab_selected_pressed_holo = 2131232095;
        public static int vpi__tab_unselected_focused_holo = 2131232096;
        public static int vpi__tab_unselected_holo = 2131232097;
        public static int vpi__tab_unselected_pressed_holo = 2131232098;
        public static int xml_seekbar = 2131232105;
        public static int xml_seekthumb = 2131232108;
        public static int xml_square_back = 2131232109;
        public static int xml_square_background = 2131232110;
        public static int xml_square_blur = 2131232111;
        public static int xml_square_editor = 2131232112;
        public static int xml_square_filter = 2131232113;
        public static int xml_square_frame = 2131232114;
        public static int xml_square_share = 2131232115;
        public static int xml_square_sticker = 2131232116;
        public static int xml_square_text = 2131232117;

        /**
         * The generated class is never meant to be instantiated, since all members are static. This
         * no-argument constructor has no effect, and creating an instance gives access to nothing
         * beyond the static fields.
         */
        public drawable()
        {
        }
    }

    /**
     * Table of string resource identifiers, one static int per string name. Each value is a handle
     * passed to Resources or Context lookups such as getString, not the text itself. The fields are
     * public static but not final, so Java does not fold them into callers as compile-time constants.
     * Every use reads the field at run time and gets whatever value it holds at that moment.
     * Reassigning a field therefore redirects every later lookup that goes through it.
     */
    public static final class string
    {

        /**
         * The class has no instance state and every member is static. An instance adds nothing, and
         * each field is reached through the class name.
         */
        public string()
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

    public static final class xml
    {

        public xml()
        {
        }

        /**
         * Identifier of an XML resource, read through Resources rather than used as data.
         */
        public static int image_share_filepaths = 2132082691;
    }

    /** Colours the libsquare widgets read; the numbers equal the app R's. */
    public static final class color {
        public static int gradient_square_end_color = 0x7f060137;
        public static int gradient_square_start_color = 0x7f060138;
    }

}
