package com.google.android.gms.base;

public final class R {
    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230848;
        public static final int common_google_signin_btn_icon_dark = 2131230849;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230850;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230851;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230852;
        public static final int common_google_signin_btn_icon_disabled = 2131230853;
        public static final int common_google_signin_btn_icon_light = 2131230854;
        public static final int common_google_signin_btn_icon_light_focused = 2131230855;
        public static final int common_google_signin_btn_icon_light_normal = 2131230856;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230857;
        public static final int common_google_signin_btn_text_dark = 2131230858;
        public static final int common_google_signin_btn_text_dark_focused = 2131230859;
        public static final int common_google_signin_btn_text_dark_normal = 2131230860;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230861;
        public static final int common_google_signin_btn_text_disabled = 2131230862;
        public static final int common_google_signin_btn_text_light = 2131230863;
        public static final int common_google_signin_btn_text_light_focused = 2131230864;
        public static final int common_google_signin_btn_text_light_normal = 2131230865;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230866;
        public static final int googleg_disabled_color_18 = 2131230892;
        public static final int googleg_standard_color_18 = 2131230893;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131755054;
        public static final int common_google_play_services_enable_text = 2131755055;
        public static final int common_google_play_services_enable_title = 2131755056;
        public static final int common_google_play_services_install_button = 2131755057;
        public static final int common_google_play_services_install_text = 2131755058;
        public static final int common_google_play_services_install_title = 2131755059;
        public static final int common_google_play_services_notification_channel_name = 2131755060;
        public static final int common_google_play_services_notification_ticker = 2131755061;
        public static final int common_google_play_services_unsupported_text = 2131755063;
        public static final int common_google_play_services_update_button = 2131755064;
        public static final int common_google_play_services_update_text = 2131755065;
        public static final int common_google_play_services_update_title = 2131755066;
        public static final int common_google_play_services_updating_text = 2131755067;
        public static final int common_google_play_services_wear_update_text = 2131755068;
        public static final int common_open_on_phone = 2131755069;
        public static final int common_signin_button_text = 2131755070;
        public static final int common_signin_button_text_long = 2131755071;
    }
}
