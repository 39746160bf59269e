package org.obvivex.instatextview;

/**
 * Holds integer resource IDs for this package, looked up by name from code that passes them to a
 * Resources or Context call. Each field is a lookup key, not the integer value itself; the value
 * lives in the resource tables and is read at run time.
 */
public final class R$integer {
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
        R$integer.design_tab_indicator_anim_duration_ms = 2131427342;
        R$integer.default_title_indicator_footer_indicator_style = 2131427337;
        R$integer.default_circle_indicator_orientation = 2131427336;
        R$integer.status_bar_notification_info_maxnum = 2131427405;
        R$integer.design_snackbar_text_max_lines = 2131427341;
        R$integer.app_bar_elevation_anim_duration = 2131427332;
        R$integer.cancel_button_image_alpha = 2131427334;
        R$integer.bottom_sheet_slide_duration = 2131427333;
        R$integer.mtrl_card_anim_duration_ms = 2131427390;
        R$integer.mtrl_btn_anim_duration_ms = 2131427385;
        R$integer.mtrl_card_anim_delay_ms = 2131427389;
        R$integer.mtrl_btn_anim_delay_ms = 2131427384;
        R$integer.default_title_indicator_line_position = 2131427338;
        // This is the lowest value in the block, entry index 0 of this type. Adding or removing an
        // integer resource can shift every index above it, so these numbers must be regenerated
        // together with the resource tables rather than edited by hand.
        R$integer.abc_config_activityDefaultDur = 2131427328;
        R$integer.default_underline_indicator_fade_delay = 2131427339;
        R$integer.abc_config_activityShortDur = 2131427329;
        R$integer.mtrl_calendar_selection_text_lines = 2131427387;
        R$integer.mtrl_calendar_header_orientation = 2131427386;
        R$integer.config_tooltipAnimTime = 2131427335;
        R$integer.mtrl_tab_indicator_anim_duration_ms = 2131427400;
        R$integer.mtrl_chip_anim_duration = 2131427391;
        R$integer.default_underline_indicator_fade_length = 2131427340;
        R$integer.mtrl_badge_max_character_count = 2131427383;
        R$integer.mtrl_calendar_year_selector_span = 2131427388;
        R$integer.hide_password_duration = 2131427344;
        R$integer.show_password_duration = 2131427404;
        R$integer.material_motion_duration_short_1 = 2131427380;
        R$integer.material_motion_duration_short_2 = 2131427381;
        R$integer.material_motion_duration_medium_1 = 2131427378;
        R$integer.material_motion_duration_medium_2 = 2131427379;
        R$integer.material_motion_duration_long_1 = 2131427376;
        R$integer.material_motion_duration_long_2 = 2131427377;
        R$integer.material_motion_path = 2131427382;
    }
}
