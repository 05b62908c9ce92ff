package com.google.android.gms.a;

public final class a_2 {
    public static final class a_3 {
        public static final int common_full_open_on_phone;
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

        static {
            common_full_open_on_phone = 2131230848;
        }
    }

    public static final class b_2 {
        public static final int common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button;
        public static final int common_google_play_services_install_text;
        public static final int common_google_play_services_install_title;
        public static final int common_google_play_services_notification_channel_name;
        public static final int common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button;
        public static final int common_google_play_services_update_text;
        public static final int common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text;
        public static final int common_google_play_services_wear_update_text;
        public static final int common_open_on_phone;
        public static final int common_signin_button_text = 2131755070;
        public static final int common_signin_button_text_long = 2131755071;

        static {
            common_google_play_services_enable_button = 2131755054;
            common_google_play_services_enable_text = 2131755055;
            common_google_play_services_enable_title = 2131755056;
            common_google_play_services_install_button = 2131755057;
            common_google_play_services_install_text = 2131755058;
            common_google_play_services_install_title = 2131755059;
            common_google_play_services_notification_channel_name = 2131755060;
            common_google_play_services_notification_ticker = 2131755061;
            common_google_play_services_unsupported_text = 2131755063;
            common_google_play_services_update_button = 2131755064;
            common_google_play_services_update_text = 2131755065;
            common_google_play_services_update_title = 2131755066;
            common_google_play_services_updating_text = 2131755067;
            common_google_play_services_wear_update_text = 2131755068;
            common_open_on_phone = 2131755069;
        }
    }
}
