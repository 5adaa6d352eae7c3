package com.example.ad;

public final class R$layout {
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_header_item_layout = 0x7f030011;
    public static final int abc_popup_menu_item_layout = 0x7f030012;
    public static final int abc_screen_content_include = 0x7f030013;
    public static final int abc_screen_simple = 0x7f030014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030015;
    public static final int abc_screen_toolbar = 0x7f030016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030017;
    public static final int abc_search_view = 0x7f030018;
    public static final int abc_select_dialog_material = 0x7f030019;
    public static final int ad_unit = 0x7f03001a;
    public static final int admob_menu_ad = 0x7f03001b;
    public static final int applovin_card_media_view = 0x7f03001c;
    public static final int applovin_card_replay_overlay = 0x7f03001d;
    public static final int applovin_card_view = 0x7f03001e;
    public static final int applovin_menu_ad = 0x7f03001f;
    public static final int diy_ad = 0x7f030024;
    public static final int diy_main_view = 0x7f030025;
    public static final int exo_playback_control_view = 0x7f030026;
    public static final int exo_simple_player_view = 0x7f030027;
    public static final int menu_ad = 0x7f030029;
    public static final int menu_ad_bg = 0x7f03002a;
    public static final int native_interstitial_land = 0x7f03002b;
    public static final int native_interstitial_port = 0x7f03002c;
    public static final int notification_action = 0x7f03002d;
    public static final int notification_action_tombstone = 0x7f03002e;
    public static final int notification_media_action = 0x7f03002f;
    public static final int notification_media_cancel_action = 0x7f030030;
    public static final int notification_template_big_media = 0x7f030031;
    public static final int notification_template_big_media_custom = 0x7f030032;
    public static final int notification_template_big_media_narrow = 0x7f030033;
    public static final int notification_template_big_media_narrow_custom = 0x7f030034;
    public static final int notification_template_custom_big = 0x7f030035;
    public static final int notification_template_icon_group = 0x7f030036;
    public static final int notification_template_lines_media = 0x7f030037;
    public static final int notification_template_media = 0x7f030038;
    public static final int notification_template_media_custom = 0x7f030039;
    public static final int notification_template_part_chronometer = 0x7f03003a;
    public static final int notification_template_part_time = 0x7f03003b;
    public static final int select_dialog_item_material = 0x7f03003c;
    public static final int select_dialog_multichoice_material = 0x7f03003d;
    public static final int select_dialog_singlechoice_material = 0x7f03003e;
    public static final int support_simple_spinner_dropdown_item = 0x7f03003f;

    public R$layout() {
    }
}
