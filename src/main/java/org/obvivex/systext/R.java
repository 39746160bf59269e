package org.obvivex.systext;

public final class R {
    public static final class drawable {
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
        public static int avd_hide_password = 2131230989;
        public static int avd_show_password = 2131230990;
        public static int back_new_version = 2131230991;
        public static int back_new_version_press = 2131230992;
        public static int basic_main_color = 2131230995;
        public static int basic_mian_bg_color = 2131230996;
        public static int basic_selector_color = 2131230997;
        public static int blackimg = 2131231014;
        public static int btn_back_new_version = 2131231017;
        public static int btn_checkbox_checked_mtrl = 2131231019;
        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231020;
        public static int btn_checkbox_unchecked_mtrl = 2131231021;
        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231022;
        public static int btn_editphoto = 2131231023;
        public static int btn_radio_off_mtrl = 2131231030;
        public static int btn_radio_off_to_on_mtrl_animation = 2131231031;
        public static int btn_radio_on_mtrl = 2131231032;
        public static int btn_radio_on_to_off_mtrl_animation = 2131231033;
        public static int button_selector_basic_switch = 2131231037;
        public static int button_selector_basic_toor = 2131231038;
        public static int custom_tab_indicator = 2131231102;
        public static int custom_tab_indicator_divider = 2131231103;
        public static int custom_tab_indicator_selected = 2131231104;
        public static int custom_tab_indicator_selected_focused = 2131231105;
        public static int custom_tab_indicator_selected_pressed = 2131231106;
        public static int custom_tab_indicator_unselected = 2131231107;
        public static int custom_tab_indicator_unselected_focused = 2131231108;
        public static int custom_tab_indicator_unselected_pressed = 2131231109;
        public static int design_fab_background = 2131231143;
        public static int design_ic_visibility = 2131231144;
        public static int design_ic_visibility_off = 2131231145;
        public static int design_password_eye = 2131231146;
        public static int design_snackbar_background = 2131231147;
        public static int download = 2131231153;
        public static int ic_clock_black_24dp = 2131231240;
        public static int ic_keyboard_black_24dp = 2131231245;
        public static int ic_mtrl_checked_circle = 2131231251;
        public static int ic_mtrl_chip_checked_black = 2131231252;
        public static int ic_mtrl_chip_checked_circle = 2131231253;
        public static int ic_mtrl_chip_close_circle = 2131231254;
        public static int img_gradient_change = 2131231306;
        public static int img_item_override_select = 2131231307;
        public static int img_item_select = 2131231308;
        public static int imglike = 2131231346;
        public static int imgnew = 2131231347;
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
        public static int process_dlg_anim = 2131231684;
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
        public static int shadow_alpha_seekbar = 2131231744;
        public static int shadow_alpha_seekbar_color = 2131231745;
        public static int sticker_del = 2131231854;
        public static int sticker_zoom = 2131231860;
        public static int text_seekbar_button = 2131231880;
        public static int text_tool_bar_shape = 2131231881;
        public static int tooltip_frame_dark = 2131231884;
        public static int tooltip_frame_light = 2131231885;
        public static int translucent_background = 2131231888;
        public static int vpi__tab_indicator = 2131232092;
        public static int vpi__tab_selected_focused_holo = 2131232093;
        public static int vpi__tab_selected_holo = 2131232094;
        public static int vpi__tab_selected_pressed_holo = 2131232095;
        public static int vpi__tab_unselected_focused_holo = 2131232096;
        public static int vpi__tab_unselected_holo = 2131232097;
        public static int vpi__tab_unselected_pressed_holo = 2131232098;
        public drawable() {
        }
    }

    /**
     * Holds the view and enum-value identifiers of this package as plain ints. Each value is the
     * resource ID the build assigned for the name. Pass a value to a lookup such as findViewById
     * rather than storing it. A value differs between builds, so it is not stable across releases.
     */
    public static final class id {
      /**
       * Fields are static but not final, so they are not compile-time constants. They cannot be used
       * as switch case labels, and code that copies a value keeps the old number if the field is
       * reassigned.
       */
      public static int BOTTOM_END;

      public static int BOTTOM_START;

      public static int ChangeStyleImage;

      public static int FrameLayout1;

      public static int FrameLayout1_share;

      public static int NO_DEBUG;

      public static int SHOW_ALL;

      public static int SHOW_PATH;

      public static int SHOW_PROGRESS;

      public static int TOP_END;

      public static int TOP_START;

      public static int accelerate;

      public static int accessibility_action_clickable_span;

      public static int accessibility_custom_action_0;

      public static int accessibility_custom_action_1;

      public static int accessibility_custom_action_10;

      public static int accessibility_custom_action_11;

      public static int accessibility_custom_action_12;

      public static int accessibility_custom_action_13;

      public static int accessibility_custom_action_14;

      public static int accessibility_custom_action_15;

      public static int accessibility_custom_action_16;

      public static int accessibility_custom_action_17;

      public static int accessibility_custom_action_18;

      public static int accessibility_custom_action_19;

      public static int accessibility_custom_action_2;

      public static int accessibility_custom_action_20;

      public static int accessibility_custom_action_21;

      public static int accessibility_custom_action_22;

      public static int accessibility_custom_action_23;

      public static int accessibility_custom_action_24;

      public static int accessibility_custom_action_25;

      public static int accessibility_custom_action_26;

      public static int accessibility_custom_action_27;

      public static int accessibility_custom_action_28;

      public static int accessibility_custom_action_29;

      public static int accessibility_custom_action_3;

      public static int accessibility_custom_action_30;

      public static int accessibility_custom_action_31;

      public static int accessibility_custom_action_4;

      public static int accessibility_custom_action_5;

      public static int accessibility_custom_action_6;

      public static int accessibility_custom_action_7;

      public static int accessibility_custom_action_8;

      public static int accessibility_custom_action_9;

      public static int action_bar;

      public static int action_bar_activity_content;

      public static int action_bar_container;

      public static int action_bar_root;

      public static int action_bar_spinner;

      public static int action_bar_subtitle;

      public static int action_bar_title;

      public static int action_container;

      public static int action_context_bar;

      public static int action_divider;

      public static int action_image;

      public static int action_menu_divider;

      public static int action_menu_presenter;

      public static int action_mode_bar;

      public static int action_mode_bar_stub;

      public static int action_mode_close_button;

      public static int action_text;

      public static int actions;

      public static int activity_chooser_view_content;

      public static int add;

      public static int alertTitle;

      public static int aligned;

      public static int animateToEnd;

      public static int animateToStart;

      public static int arc;

      public static int asConfigured;

      public static int async;

      public static int auto;

      public static int autoComplete;

      public static int autoCompleteToEnd;

      public static int autoCompleteToStart;

      public static int backImg;

      public static int barrier;

      public static int baseline;

      public static int basic_bottom_line;

      public static int basic_color;

      public static int basic_color_layout;

      public static int basic_shadow;

      public static int basic_shadow_layout;

      public static int basic_stoke;

      public static int basic_stoke_layout;

      public static int basic_top_line;

      public static int bg_function_area;

      public static int bg_layout;

      public static int bg_list;

      public static int bg_seekbar_layout;

      public static int blocking;

      public static int bottom;

      public static int bottom_basic;

      public static int bottom_bubble;

      public static int bottom_finish;

      public static int bottom_key;

      public static int bottom_typeface;

      public static int bounce;

      public static int bt_sel_buttons;

      public static int buttonPanel;

      public static int button_basic_Stroke;

      public static int button_bottom_shadow;

      public static int button_bottom_shadow_img;

      public static int button_left_bottom_shadow;

      public static int button_left_bottom_shadow_img;

      public static int button_left_top_shadow;

      public static int button_left_top_shadow_img;

      public static int button_right_bottom_shadow;

      public static int button_right_bottom_shadow_img;

      public static int button_right_top_shadow;

      public static int button_right_top_shadow_img;

      public static int button_top_shadow;

      public static int button_top_shadow_img;

      public static int button_underline_dashed;

      public static int button_underline_double;

      public static int button_underline_single;

      public static int cancel_button;

      public static int center;

      public static int chain;

      public static int checkbox;

      public static int checked;

      public static int chronometer;

      public static int circle_center;

      public static int clear_text;

      public static int clockwise;

      public static int color1;

      public static int color1Image;

      public static int color2;

      public static int color2Image;

      public static int color_gallery_view;

      public static int color_grid;

      public static int color_picker_view;

      public static int confirm_button;

      public static int container;

      public static int content;

      public static int contentPanel;

      public static int contiguous;

      public static int coordinator;

      public static int cos;

      public static int counterclockwise;

      public static int custom;

      public static int customPanel;

      public static int cut;

      public static int date_picker_actions;

      public static int decelerate;

      public static int decelerateAndComplete;

      public static int decor_content_parent;

      public static int default_activity_button;

      public static int deltaRelative;

      public static int design_bottom_sheet;

      public static int design_menu_item_action_area;

      public static int design_menu_item_action_area_stub;

      public static int design_menu_item_text;

      public static int design_navigation_view;

      public static int dialog_button;

      public static int disjoint;

      public static int dragDown;

      public static int dragEnd;

      public static int dragLeft;

      public static int dragRight;

      public static int dragStart;

      public static int dragUp;

      public static int dropdown_menu;

      public static int easeIn;

      public static int easeInOut;

      public static int easeOut;

      public static int editText1;

      public static int edit_layout;

      public static int edit_query;

      public static int elastic;

      public static int end;

      public static int endToStart;

      public static int expand_activities_button;

      public static int expanded_menu;

      public static int fade;

      public static int fill;

      public static int filled;

      public static int fixed;

      public static int flip;

      public static int floating;

      public static int font_list;

      public static int font_name1;

      public static int font_name2;

      public static int forever;

      public static int fragment_container_view_tag;

      public static int frm_container;

      public static int gallery;

      public static int gallerybottom;

      public static int gallerytop;

      public static int ghost_view;

      public static int ghost_view_holder;

      public static int gone;

      public static int gradient;

      public static int gradientContent;

      public static int gradientImage;

      public static int group_divider;

      public static int header_title;

      public static int hex_val;

      public static int home;

      public static int honorRequest;

      public static int horizontalListView2;

      public static int icon;

      public static int icon_group;

      public static int ignore;

      public static int ignoreRequest;

      public static int image;

      public static int imageBackGround;

      public static int imageDownload;

      public static int imageLike;

      public static int imageNew;

      public static int imageOverrideSelect;

      public static int imageView2;

      public static int imageView3;

      public static int imageView4;

      public static int imageView6;

      public static int imageView7;

      public static int image_basic;

      public static int image_bubble;

      public static int image_finish;

      public static int image_key;

      public static int image_typeface;

      public static int imgItemSelect;

      public static int img_icon;

      public static int img_text_basic_color;

      public static int img_text_basic_shadow;

      public static int img_text_basic_stoke;

      public static int indicator;

      public static int info;

      public static int invisible;

      public static int inward;

      public static int italic;

      public static int item_icon;

      public static int item_image;

      public static int item_layout;

      public static int item_text;

      public static int item_touch_helper_previous_elevation;

      public static int jumpToEnd;

      public static int jumpToStart;

      public static int labeled;

      public static int layout;

      public static int layout_bg;

      public static int layout_mask;

      public static int layout_pager;

      public static int layout_selection;

      public static int layout_trans;

      public static int left;

      public static int leftToRight;

      public static int line1;

      public static int line3;

      public static int linear;

      public static int linearLayout1;

      public static int linear_layout;

      public static int listMode;

      public static int list_item;

      public static int list_layout;

      public static int masked;

      public static int material_clock_display;

      public static int material_clock_face;

      public static int material_clock_hand;

      public static int material_clock_period_am_button;

      public static int material_clock_period_pm_button;

      public static int material_clock_period_toggle;

      public static int material_hour_text_input;

      public static int material_hour_tv;

      public static int material_label;

      public static int material_minute_text_input;

      public static int material_minute_tv;

      public static int material_textinput_timepicker;

      public static int material_timepicker_cancel_button;

      public static int material_timepicker_container;

      public static int material_timepicker_mode_button;

      public static int material_timepicker_ok_button;

      public static int material_timepicker_view;

      public static int material_value_index;

      public static int message;

      public static int middle;

      public static int mini;

      public static int month_grid;

      public static int month_navigation_bar;

      public static int month_navigation_fragment_toggle;

      public static int month_navigation_next;

      public static int month_navigation_previous;

      public static int month_title;

      public static int motion_base;

      public static int mtrl_anchor_parent;

      public static int mtrl_calendar_day_selector_frame;

      public static int mtrl_calendar_days_of_week;

      public static int mtrl_calendar_frame;

      public static int mtrl_calendar_main_pane;

      public static int mtrl_calendar_months;

      public static int mtrl_calendar_selection_frame;

      public static int mtrl_calendar_text_input_frame;

      public static int mtrl_calendar_year_selector_frame;

      public static int mtrl_card_checked_layer_id;

      public static int mtrl_child_content_container;

      public static int mtrl_internal_children_alpha_tag;

      public static int mtrl_motion_snapshot_view;

      public static int mtrl_picker_fullscreen;

      public static int mtrl_picker_header;

      public static int mtrl_picker_header_selection_text;

      public static int mtrl_picker_header_title_and_selection;

      public static int mtrl_picker_header_toggle;

      public static int mtrl_picker_text_input_date;

      public static int mtrl_picker_text_input_range_end;

      public static int mtrl_picker_text_input_range_start;

      public static int mtrl_picker_title_text;

      public static int mtrl_view_tag_bottom_padding;

      public static int multiply;

      public static int navigation_bar_item_icon_view;

      public static int navigation_bar_item_labels_group;

      public static int navigation_bar_item_large_label_view;

      public static int navigation_bar_item_small_label_view;

      public static int navigation_header_container;

      public static int new_color_panel;

      public static int none;

      public static int normal;

      public static int notification_background;

      public static int notification_main_column;

      public static int notification_main_column_container;

      public static int off;

      public static int old_color_panel;

      public static int on;

      public static int outline;

      public static int outward;

      public static int packed;

      public static int pager;

      public static int parallax;

      public static int parent;

      public static int parentPanel;

      public static int parentRelative;

      public static int parent_matrix;

      public static int password_toggle;

      public static int path;

      public static int pathRelative;

      public static int percent;

      public static int pin;

      public static int pointer;

      public static int position;

      public static int postLayout;

      public static int progressBar;

      public static int progress_circular;

      public static int progress_horizontal;

      public static int radio;

      public static int rectangles;

      public static int reverseSawtooth;

      public static int right;

      public static int rightToLeft;

      public static int right_icon;

      public static int right_side;

      public static int rounded;

      public static int row_index_key;

      public static int save_non_transition_alpha;

      public static int save_overlay_view;

      public static int sawtooth;

      public static int scale;

      public static int screen;

      public static int scrollIndicatorDown;

      public static int scrollIndicatorUp;

      public static int scrollView;

      public static int scrollable;

      public static int search_badge;

      public static int search_bar;

      public static int search_button;

      public static int search_close_btn;

      public static int search_edit_frame;

      public static int search_go_btn;

      public static int search_mag_icon;

      public static int search_plate;

      public static int search_src_text;

      public static int search_voice_btn;

      public static int seekBar1;

      public static int seekBarTrans;

      public static int seekbar_bg_transparency;

      public static int seekbar_text_horizontal_offset;

      public static int seekbar_text_vertical_offset;

      public static int select_dialog_listview;

      public static int selected;

      public static int selection_type;

      public static int shadow_align_centre;

      public static int shadow_align_centre_img;

      public static int shadow_align_left;

      public static int shadow_align_left_img;

      public static int shadow_align_right;

      public static int shadow_align_right_img;

      public static int shortcut;

      public static int sin;

      public static int slide;

      public static int snackbar_action;

      public static int snackbar_text;

      public static int spacer;

      public static int special_effects_controller_view_tag;

      public static int spinnerImageView;

      public static int spline;

      public static int split_action_bar;

      public static int spread;

      public static int spread_inside;

      public static int square;

      public static int src_atop;

      public static int src_in;

      public static int src_over;

      public static int standard;

      public static int start;

      public static int startHorizontal;

      public static int startToEnd;

      public static int startVertical;

      public static int staticLayout;

      public static int staticPostLayout;

      public static int sticker_gridView;

      public static int stoke_color_gallery_view;

      public static int stop;

      public static int stretch;

      public static int submenuarrow;

      public static int submit_area;

      public static int tabMode;

      public static int tag_accessibility_actions;

      public static int tag_accessibility_clickable_spans;

      public static int tag_accessibility_heading;

      public static int tag_accessibility_pane_title;

      public static int tag_on_apply_window_listener;

      public static int tag_on_receive_content_listener;

      public static int tag_on_receive_content_mime_types;

      public static int tag_screen_reader_focusable;

      public static int tag_state_description;

      public static int tag_transition_group;

      public static int tag_unhandled_key_event_manager;

      public static int tag_unhandled_key_listeners;

      public static int tag_window_insets_animation_callback;

      public static int text;

      public static int text2;

      public static int textSpacerNoButtons;

      public static int textSpacerNoTitle;

      public static int textView1;

      public static int textView2;

      public static int textView3;

      public static int text_basic_layout;

      public static int text_bg_iamge;

      public static int text_hex_wrapper;

      public static int text_input_end_icon;

      public static int text_input_error_icon;

      public static int text_input_start_icon;

      public static int text_surface_view;

      public static int textinput_counter;

      public static int textinput_error;

      public static int textinput_helper_text;

      public static int textinput_placeholder;

      public static int textinput_prefix_text;

      public static int textinput_suffix_text;

      public static int time;

      public static int title;

      public static int titleDividerNoCustom;

      public static int title_template;

      public static int top;

      public static int topPanel;

      public static int topbar;

      public static int touch_outside;

      public static int transition_current_scene;

      public static int transition_layout_save;

      public static int transition_position;

      public static int transition_scene_layoutid_cache;

      public static int transition_transform;

      public static int triangle;

      public static int tx_my_text;

      public static int unchecked;

      public static int underline;

      public static int uniform;

      public static int unlabeled;

      public static int up;

      public static int vSel_shape;

      public static int vSel_trans;

      public static int vShape;

      public static int vTopBack;

      public static int vTrans;

      public static int view_offset_helper;

      public static int view_tree_lifecycle_owner;

      public static int view_tree_saved_state_registry_owner;

      public static int view_tree_view_model_store_owner;

      public static int visible;

      public static int visible_removing_fragment_view_tag;

      public static int withinBounds;

      public static int wrap;

      public static int wrap_content;

      static {
        // Every value here is in the 0x7F0B.... range: 0x7F is the application package byte and 0x0B
        // is the type byte for ids. For example, 2131361794 = 0x7F0B0002, entry 2 of that type. No
        // assignment reads another field, so reordering these statements does not change any value.
        BOTTOM_START = 2131361794;
        ChangeStyleImage = 2131361796;
        FrameLayout1 = 2131361800;
        FrameLayout1_share = 2131361801;
        NO_DEBUG = 2131361807;
        SHOW_ALL = 2131361809;
        SHOW_PATH = 2131361810;
        SHOW_PROGRESS = 2131361811;
        TOP_END = 2131361814;
        TOP_START = 2131361815;
        // Assigned after the other upper-case names even though its value (0x7F0B0001) is below
        // BOTTOM_START's (0x7F0B0002). This is harmless because each statement stands alone. Its entry
        // number, not its position in this block, is what matches the resource table.
        BOTTOM_END = 2131361793;
        accelerate = 2131361816;
        accessibility_action_clickable_span = 2131361817;
        // The accessibility_custom_action ids follow string order of their names, not numeric order.
        // For example, _10 (2131361820) comes before _2 (2131361830). Do not compute one of these ids
        // from another by adding an index.
        accessibility_custom_action_0 = 2131361818;
        accessibility_custom_action_1 = 2131361819;
        accessibility_custom_action_10 = 2131361820;
        accessibility_custom_action_11 = 2131361821;
        accessibility_custom_action_12 = 2131361822;
        accessibility_custom_action_13 = 2131361823;
        accessibility_custom_action_14 = 2131361824;
        accessibility_custom_action_15 = 2131361825;
        accessibility_custom_action_16 = 2131361826;
        accessibility_custom_action_17 = 2131361827;
        accessibility_custom_action_18 = 2131361828;
        accessibility_custom_action_19 = 2131361829;
        accessibility_custom_action_2 = 2131361830;
        accessibility_custom_action_20 = 2131361831;
        accessibility_custom_action_21 = 2131361832;
        accessibility_custom_action_22 = 2131361833;
        accessibility_custom_action_23 = 2131361834;
        accessibility_custom_action_24 = 2131361835;
        accessibility_custom_action_25 = 2131361836;
        accessibility_custom_action_26 = 2131361837;
        accessibility_custom_action_27 = 2131361838;
        accessibility_custom_action_28 = 2131361839;
        accessibility_custom_action_29 = 2131361840;
        accessibility_custom_action_3 = 2131361841;
        accessibility_custom_action_30 = 2131361842;
        accessibility_custom_action_31 = 2131361843;
        accessibility_custom_action_4 = 2131361844;
        accessibility_custom_action_5 = 2131361845;
        accessibility_custom_action_6 = 2131361846;
        accessibility_custom_action_7 = 2131361847;
        accessibility_custom_action_8 = 2131361848;
        accessibility_custom_action_9 = 2131361849;
        // Numbers jump here and in many later places, so entries are not contiguous. Never derive an
        // id by offset from a neighbouring field.
        action_bar = 2131361853;
        action_bar_activity_content = 2131361854;
        action_bar_container = 2131361855;
        action_bar_root = 2131361856;
        action_bar_spinner = 2131361857;
        action_bar_subtitle = 2131361858;
        action_bar_title = 2131361859;
        action_container = 2131361860;
        action_context_bar = 2131361861;
        action_divider = 2131361862;
        action_image = 2131361863;
        action_menu_divider = 2131361864;
        action_menu_presenter = 2131361865;
        action_mode_bar = 2131361866;
        action_mode_bar_stub = 2131361867;
        action_mode_close_button = 2131361868;
        action_text = 2131361871;
        actions = 2131361872;
        activity_chooser_view_content = 2131361874;
        add = 2131361896;
        alertTitle = 2131361966;
        aligned = 2131361967;
        animateToEnd = 2131361971;
        animateToStart = 2131361972;
        arc = 2131361997;
        asConfigured = 2131361998;
        async = 2131361999;
        auto = 2131362001;
        autoComplete = 2131362002;
        autoCompleteToEnd = 2131362003;
        autoCompleteToStart = 2131362004;
        backImg = 2131362011;
        barrier = 2131362017;
        baseline = 2131362018;
        basic_bottom_line = 2131362019;
        basic_color = 2131362020;
        basic_color_layout = 2131362021;
        basic_shadow = 2131362022;
        basic_shadow_layout = 2131362023;
        basic_stoke = 2131362024;
        basic_stoke_layout = 2131362025;
        basic_top_line = 2131362026;
        bg_function_area = 2131362032;
        bg_layout = 2131362034;
        bg_list = 2131362035;
        bg_seekbar_layout = 2131362037;
        blocking = 2131362044;
        bottom = 2131362050;
        bottom_basic = 2131362053;
        bottom_bubble = 2131362056;
        bottom_finish = 2131362067;
        bottom_key = 2131362068;
        bottom_typeface = 2131362075;
        bounce = 2131362077;
        bt_sel_buttons = 2131362098;
        buttonPanel = 2131362124;
        button_basic_Stroke = 2131362126;
        button_bottom_shadow = 2131362127;
        button_bottom_shadow_img = 2131362128;
        button_left_bottom_shadow = 2131362131;
        button_left_bottom_shadow_img = 2131362132;
        button_left_top_shadow = 2131362133;
        button_left_top_shadow_img = 2131362134;
        button_right_bottom_shadow = 2131362135;
        button_right_bottom_shadow_img = 2131362136;
        button_right_top_shadow = 2131362137;
        button_right_top_shadow_img = 2131362138;
        button_top_shadow = 2131362139;
        button_top_shadow_img = 2131362140;
        button_underline_dashed = 2131362141;
        button_underline_double = 2131362142;
        button_underline_single = 2131362143;
        cancel_button = 2131362153;
        center = 2131362161;
        chain = 2131362166;
        checkbox = 2131362170;
        checked = 2131362171;
        chronometer = 2131362172;
        circle_center = 2131362173;
        clear_text = 2131362174;
        clockwise = 2131362178;
        color1 = 2131362184;
        color1Image = 2131362185;
        color2 = 2131362186;
        color2Image = 2131362187;
        color_gallery_view = 2131362188;
        color_grid = 2131362189;
        color_picker_view = 2131362191;
        confirm_button = 2131362195;
        container = 2131362197;
        content = 2131362200;
        contentPanel = 2131362201;
        contiguous = 2131362205;
        coordinator = 2131362207;
        cos = 2131362208;
        counterclockwise = 2131362209;
        custom = 2131362214;
        customPanel = 2131362215;
        cut = 2131362216;
        date_picker_actions = 2131362220;
        decelerate = 2131362221;
        decelerateAndComplete = 2131362222;
        decor_content_parent = 2131362223;
        default_activity_button = 2131362224;
        deltaRelative = 2131362228;
        design_bottom_sheet = 2131362230;
        design_menu_item_action_area = 2131362231;
        design_menu_item_action_area_stub = 2131362232;
        design_menu_item_text = 2131362233;
        design_navigation_view = 2131362234;
        dialog_button = 2131362236;
        disjoint = 2131362249;
        dragDown = 2131362264;
        dragEnd = 2131362265;
        dragLeft = 2131362266;
        dragRight = 2131362267;
        dragStart = 2131362268;
        dragUp = 2131362269;
        dropdown_menu = 2131362270;
        easeIn = 2131362271;
        easeInOut = 2131362272;
        easeOut = 2131362273;
        editText1 = 2131362276;
        edit_layout = 2131362280;
        edit_query = 2131362281;
        elastic = 2131362294;
        end = 2131362302;
        endToStart = 2131362303;
        expand_activities_button = 2131362327;
        expanded_menu = 2131362328;
        fade = 2131362329;
        fill = 2131362335;
        filled = 2131362338;
        fixed = 2131362361;
        flip = 2131362369;
        floating = 2131362370;
        font_list = 2131362373;
        font_name1 = 2131362374;
        font_name2 = 2131362375;
        forever = 2131362376;
        fragment_container_view_tag = 2131362381;
        frm_container = 2131362382;
        gallery = 2131362389;
        gallerybottom = 2131362390;
        gallerytop = 2131362391;
        ghost_view = 2131362393;
        ghost_view_holder = 2131362394;
        gone = 2131362396;
        gradient = 2131362397;
        gradientContent = 2131362398;
        gradientImage = 2131362399;
        group_divider = 2131362404;
        header_title = 2131362413;
        hex_val = 2131362414;
        home = 2131362417;
        honorRequest = 2131362438;
        horizontalListView2 = 2131362443;
        icon = 2131362497;
        icon_group = 2131362501;
        ignore = 2131362506;
        ignoreRequest = 2131362507;
        image = 2131362513;
        imageBackGround = 2131362514;
        imageDownload = 2131362515;
        imageLike = 2131362516;
        imageNew = 2131362517;
        imageOverrideSelect = 2131362518;
        imageView2 = 2131362521;
        imageView3 = 2131362522;
        imageView4 = 2131362523;
        imageView6 = 2131362524;
        imageView7 = 2131362525;
        image_basic = 2131362529;
        image_bubble = 2131362531;
        image_finish = 2131362534;
        image_key = 2131362535;
        image_typeface = 2131362541;
        imgItemSelect = 2131362549;
        img_icon = 2131362589;
        img_text_basic_color = 2131362612;
        img_text_basic_shadow = 2131362613;
        img_text_basic_stoke = 2131362614;
        indicator = 2131362627;
        info = 2131362628;
        invisible = 2131362643;
        inward = 2131362644;
        italic = 2131362646;
        item_icon = 2131362658;
        item_image = 2131362662;
        item_layout = 2131362663;
        item_text = 2131362679;
        item_touch_helper_previous_elevation = 2131362680;
        jumpToEnd = 2131362696;
        jumpToStart = 2131362697;
        labeled = 2131362709;
        layout = 2131362720;
        layout_bg = 2131362722;
        layout_mask = 2131362728;
        layout_pager = 2131362729;
        layout_selection = 2131362730;
        layout_trans = 2131362731;
        left = 2131362733;
        leftToRight = 2131362734;
        line1 = 2131362747;
        line3 = 2131362748;
        linear = 2131362751;
        linearLayout1 = 2131362753;
        linear_layout = 2131362754;
        listMode = 2131362755;
        list_item = 2131362758;
        list_layout = 2131362759;
        masked = 2131362818;
        material_clock_display = 2131362822;
        material_clock_face = 2131362824;
        material_clock_hand = 2131362825;
        material_clock_period_am_button = 2131362827;
        material_clock_period_pm_button = 2131362828;
        material_clock_period_toggle = 2131362829;
        material_hour_text_input = 2131362831;
        material_hour_tv = 2131362832;
        material_label = 2131362833;
        material_minute_text_input = 2131362834;
        material_minute_tv = 2131362835;
        material_textinput_timepicker = 2131362838;
        material_timepicker_cancel_button = 2131362839;
        material_timepicker_container = 2131362840;
        material_timepicker_mode_button = 2131362841;
        material_timepicker_ok_button = 2131362842;
        material_timepicker_view = 2131362843;
        material_value_index = 2131362844;
        // The jump from 2131362844 to 2131363030 is the largest gap in this block. Names on either
        // side still appear in alphabetical order, which is the order the entry numbers follow.
        message = 2131363030;
        middle = 2131363031;
        mini = 2131363034;
        month_grid = 2131363035;
        month_navigation_bar = 2131363036;
        month_navigation_fragment_toggle = 2131363037;
        month_navigation_next = 2131363038;
        month_navigation_previous = 2131363039;
        month_title = 2131363040;
        motion_base = 2131363046;
        mtrl_anchor_parent = 2131363051;
        mtrl_calendar_day_selector_frame = 2131363052;
        mtrl_calendar_days_of_week = 2131363053;
        mtrl_calendar_frame = 2131363054;
        mtrl_calendar_main_pane = 2131363055;
        mtrl_calendar_months = 2131363056;
        mtrl_calendar_selection_frame = 2131363057;
        mtrl_calendar_text_input_frame = 2131363058;
        mtrl_calendar_year_selector_frame = 2131363059;
        mtrl_card_checked_layer_id = 2131363060;
        mtrl_child_content_container = 2131363061;
        mtrl_internal_children_alpha_tag = 2131363062;
        mtrl_motion_snapshot_view = 2131363063;
        mtrl_picker_fullscreen = 2131363064;
        mtrl_picker_header = 2131363065;
        mtrl_picker_header_selection_text = 2131363066;
        mtrl_picker_header_title_and_selection = 2131363067;
        mtrl_picker_header_toggle = 2131363068;
        mtrl_picker_text_input_date = 2131363069;
        mtrl_picker_text_input_range_end = 2131363070;
        mtrl_picker_text_input_range_start = 2131363071;
        mtrl_picker_title_text = 2131363072;
        mtrl_view_tag_bottom_padding = 2131363073;
        multiply = 2131363074;
        navigation_bar_item_icon_view = 2131363092;
        navigation_bar_item_labels_group = 2131363093;
        navigation_bar_item_large_label_view = 2131363094;
        navigation_bar_item_small_label_view = 2131363095;
        navigation_header_container = 2131363096;
        new_color_panel = 2131363100;
        none = 2131363108;
        normal = 2131363113;
        notification_background = 2131363115;
        notification_main_column = 2131363116;
        notification_main_column_container = 2131363117;
        off = 2131363118;
        old_color_panel = 2131363122;
        on = 2131363123;
        outline = 2131363142;
        outward = 2131363143;
        packed = 2131363147;
        pager = 2131363148;
        parallax = 2131363149;
        parent = 2131363150;
        parentPanel = 2131363151;
        parentRelative = 2131363152;
        parent_matrix = 2131363153;
        password_toggle = 2131363154;
        path = 2131363155;
        pathRelative = 2131363156;
        percent = 2131363158;
        pin = 2131363168;
        pointer = 2131363169;
        position = 2131363172;
        postLayout = 2131363173;
        progressBar = 2131363184;
        progress_circular = 2131363188;
        progress_horizontal = 2131363189;
        radio = 2131363190;
        rectangles = 2131363201;
        reverseSawtooth = 2131363209;
        right = 2131363215;
        rightToLeft = 2131363216;
        right_icon = 2131363217;
        right_side = 2131363218;
        rounded = 2131363251;
        row_index_key = 2131363252;
        save_non_transition_alpha = 2131363257;
        save_overlay_view = 2131363258;
        sawtooth = 2131363260;
        scale = 2131363261;
        screen = 2131363264;
        scrollIndicatorDown = 2131363266;
        scrollIndicatorUp = 2131363267;
        scrollView = 2131363268;
        scrollable = 2131363269;
        search_badge = 2131363270;
        search_bar = 2131363271;
        search_button = 2131363272;
        search_close_btn = 2131363273;
        search_edit_frame = 2131363274;
        search_go_btn = 2131363275;
        search_mag_icon = 2131363276;
        search_plate = 2131363277;
        search_src_text = 2131363278;
        search_voice_btn = 2131363279;
        seekBar1 = 2131363281;
        seekBarTrans = 2131363282;
        seekbar_bg_transparency = 2131363287;
        seekbar_text_horizontal_offset = 2131363289;
        seekbar_text_vertical_offset = 2131363290;
        select_dialog_listview = 2131363292;
        selected = 2131363294;
        selection_type = 2131363296;
        shadow_align_centre = 2131363297;
        shadow_align_centre_img = 2131363298;
        shadow_align_left = 2131363299;
        shadow_align_left_img = 2131363300;
        shadow_align_right = 2131363301;
        shadow_align_right_img = 2131363302;
        shortcut = 2131363315;
        sin = 2131363323;
        slide = 2131363330;
        snackbar_action = 2131363331;
        snackbar_text = 2131363332;
        spacer = 2131363338;
        special_effects_controller_view_tag = 2131363339;
        spinnerImageView = 2131363341;
        spline = 2131363343;
        split_action_bar = 2131363344;
        spread = 2131363346;
        spread_inside = 2131363347;
        square = 2131363349;
        src_atop = 2131363354;
        src_in = 2131363355;
        src_over = 2131363356;
        standard = 2131363357;
        start = 2131363361;
        startHorizontal = 2131363367;
        startToEnd = 2131363368;
        startVertical = 2131363369;
        staticLayout = 2131363370;
        staticPostLayout = 2131363371;
        sticker_gridView = 2131363374;
        stoke_color_gallery_view = 2131363384;
        stop = 2131363385;
        stretch = 2131363388;
        submenuarrow = 2131363389;
        submit_area = 2131363390;
        tabMode = 2131363393;
        tag_accessibility_actions = 2131363395;
        tag_accessibility_clickable_spans = 2131363396;
        tag_accessibility_heading = 2131363397;
        tag_accessibility_pane_title = 2131363398;
        tag_on_apply_window_listener = 2131363399;
        tag_on_receive_content_listener = 2131363400;
        tag_on_receive_content_mime_types = 2131363401;
        tag_screen_reader_focusable = 2131363402;
        tag_state_description = 2131363403;
        tag_transition_group = 2131363404;
        tag_unhandled_key_event_manager = 2131363405;
        tag_unhandled_key_listeners = 2131363406;
        tag_window_insets_animation_callback = 2131363407;
        text = 2131363409;
        text2 = 2131363410;
        textSpacerNoButtons = 2131363412;
        textSpacerNoTitle = 2131363413;
        textView1 = 2131363417;
        textView2 = 2131363418;
        textView3 = 2131363419;
        text_basic_layout = 2131363422;
        text_bg_iamge = 2131363423;
        text_hex_wrapper = 2131363425;
        text_input_end_icon = 2131363426;
        text_input_error_icon = 2131363427;
        text_input_start_icon = 2131363428;
        text_surface_view = 2131363430;
        textinput_counter = 2131363433;
        textinput_error = 2131363434;
        textinput_helper_text = 2131363435;
        textinput_placeholder = 2131363436;
        textinput_prefix_text = 2131363437;
        textinput_suffix_text = 2131363438;
        time = 2131363440;
        title = 2131363441;
        titleDividerNoCustom = 2131363442;
        title_template = 2131363444;
        top = 2131363449;
        topPanel = 2131363450;
        topbar = 2131363460;
        touch_outside = 2131363463;
        transition_current_scene = 2131363468;
        transition_layout_save = 2131363470;
        transition_position = 2131363472;
        transition_scene_layoutid_cache = 2131363473;
        transition_transform = 2131363474;
        triangle = 2131363475;
        tx_my_text = 2131363479;
        unchecked = 2131363523;
        underline = 2131363524;
        uniform = 2131363525;
        unlabeled = 2131363526;
        up = 2131363527;
        vSel_shape = 2131363532;
        vSel_trans = 2131363533;
        vShape = 2131363534;
        vTopBack = 2131363535;
        vTrans = 2131363537;
        view_offset_helper = 2131363553;
        view_tree_lifecycle_owner = 2131363557;
        view_tree_saved_state_registry_owner = 2131363559;
        view_tree_view_model_store_owner = 2131363560;
        visible = 2131363564;
        visible_removing_fragment_view_tag = 2131363565;
        withinBounds = 2131363573;
        wrap = 2131363574;
        wrap_content = 2131363575;
      }
    }

    /**
     * Holds the integer-resource identifiers. They are in the 0x7F0C.... range, so type byte 0x0C is
     * distinct from the 0x0B used by ids. For example, 2131427328 = 0x7F0C0000. Each field is a
     * resource ID to resolve through the resources API, not the integer value itself.
     */
    public static final class integer {
      /**
       * Initialized inline, unlike the id class, but still not final. The same limits apply: no switch
       * labels, and copies go stale if the field is reassigned.
       */
      public static int abc_config_activityDefaultDur = 2131427328;

      public static int abc_config_activityShortDur = 2131427329;

      public static int app_bar_elevation_anim_duration = 2131427332;

      public static int bottom_sheet_slide_duration = 2131427333;

      public static int cancel_button_image_alpha = 2131427334;

      public static int config_tooltipAnimTime = 2131427335;

      public static int default_circle_indicator_orientation = 2131427336;

      public static int default_title_indicator_footer_indicator_style = 2131427337;

      public static int default_title_indicator_line_position = 2131427338;

      public static int default_underline_indicator_fade_delay = 2131427339;

      public static int default_underline_indicator_fade_length = 2131427340;

      public static int design_snackbar_text_max_lines = 2131427341;

      public static int design_tab_indicator_anim_duration_ms = 2131427342;

      public static int hide_password_duration = 2131427344;

      public static int material_motion_duration_long_1 = 2131427376;

      public static int material_motion_duration_long_2 = 2131427377;

      public static int material_motion_duration_medium_1 = 2131427378;

      public static int material_motion_duration_medium_2 = 2131427379;

      public static int material_motion_duration_short_1 = 2131427380;

      public static int material_motion_duration_short_2 = 2131427381;

      public static int material_motion_path = 2131427382;

      public static int mtrl_badge_max_character_count = 2131427383;

      public static int mtrl_btn_anim_delay_ms = 2131427384;

      public static int mtrl_btn_anim_duration_ms = 2131427385;

      public static int mtrl_calendar_header_orientation = 2131427386;

      public static int mtrl_calendar_selection_text_lines = 2131427387;

      public static int mtrl_calendar_year_selector_span = 2131427388;

      public static int mtrl_card_anim_delay_ms = 2131427389;

      public static int mtrl_card_anim_duration_ms = 2131427390;

      public static int mtrl_chip_anim_duration = 2131427391;

      /**
       * Skips from 2131427391 to 2131427400, so entry numbers here are not contiguous either.
       */
      public static int mtrl_tab_indicator_anim_duration_ms = 2131427400;

      public static int show_password_duration = 2131427404;

      public static int status_bar_notification_info_maxnum = 2131427405;
    }

    public static final class interpolator {
        public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131492864;
        public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131492865;
        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131492866;
        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131492867;
        public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131492868;
        public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131492869;
        public static int fast_out_slow_in = 2131492870;
        public static int mtrl_fast_out_linear_in = 2131492878;
        public static int mtrl_fast_out_slow_in = 2131492879;
        public static int mtrl_linear = 2131492880;
        public static int mtrl_linear_out_slow_in = 2131492881;
    }

    public static final class layout {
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
        public static int activity_main_sticker = 2131558442;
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
        public static int progress_custom = 2131558693;
        public static int res_view_image_item = 2131558696;
        public static int res_view_widget_selectitem = 2131558697;
        public static int select_dialog_item_material = 2131558699;
        public static int select_dialog_multichoice_material = 2131558700;
        public static int select_dialog_singlechoice_material = 2131558701;
        public static int sticker_grid_fragment = 2131558737;
        public static int support_simple_spinner_dropdown_item = 2131558740;
        public static int systext_basic_view = 2131558741;
        public static int systext_basic_view_color = 2131558742;
        public static int systext_basic_view_shadow = 2131558743;
        public static int systext_basic_view_stoke = 2131558744;
        public static int systext_edit_text_view = 2131558745;
        public static int systext_online_basic_view_color = 2131558746;
        public static int systext_show_text_view = 2131558747;
        public static int systext_text_background_item = 2131558748;
        public static int systext_text_font_item_view = 2131558749;
        public static int systext_view_selector_font = 2131558750;
        public static int view_colorgallery = 2131558808;
        public static int view_colorgradientgallery = 2131558809;
        public static int view_dialog_colorgradient = 2131558810;
        public static int view_dialog_colorpicker = 2131558811;
        public static int view_sticker_icon_item = 2131558828;
    }

    public static final class plurals {
        public static int mtrl_badge_content_description = 2131755010;
    }

    public static final class string {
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
        public static int no_network = 2131886519;
        public static int password_toggle_content_description = 2131886534;
        public static int path_password_eye = 2131886535;
        public static int path_password_eye_mask_strike_through = 2131886536;
        public static int path_password_eye_mask_visible = 2131886537;
        public static int path_password_strike_through = 2131886538;
        public static int search_menu_title = 2131886571;
        public static int star = 2131886617;
        public static int status_bar_notification_info_overflow = 2131886618;
        public static int stickers = 2131886619;
        public static int tag_app_from = 2131886624;
        public static int tag_made_with = 2131886625;
        public static int top_label_bar_back = 2131886633;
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
        public static int warning_weichat_no_installed = 2131886798;
    }

    /**
     * Dimens have no pinned type byte in the R classes: aapt numbers them, and these fields read the
     * numbers from the R class aapt writes for org.obvivex.systext.draw.
     */
    public static final class dimen {
        public static int side_traces_width = org.obvivex.systext.draw.R.dimen.side_traces_width;
        public static int shadow_radius = org.obvivex.systext.draw.R.dimen.shadow_radius;
        public static int shadow_dx = org.obvivex.systext.draw.R.dimen.shadow_dx;
        public static int shadow_dy = org.obvivex.systext.draw.R.dimen.shadow_dy;
    }
}
