package com.example.ad;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f090004;
    public static final int abc_config_activityShortDur = 0x7f090005;
    public static final int admob_native_banner_width = 0x7f090000;
    public static final int admob_native_diy_height = 0x7f090001;
    public static final int admob_native_diy_width = 0x7f090002;
    public static final int admob_native_menu_width = 0x7f090003;
    public static final int cancel_button_image_alpha = 0x7f090006;
    public static final int google_play_services_version = 0x7f090007;
    public static final int status_bar_notification_info_maxnum = 0x7f090008;

    public R$integer() {
    }
}
