package com.bradano.zxing;

public final class R {

    private R() {
    }

    public static final class array {
        public static final int country_codes = 2130903040;
        public static final int preferences_front_light_options = 2130903041;
        public static final int preferences_front_light_values = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static final int contents_text = 2131099727;
        public static final int encode_view = 2131099770;
        public static final int possible_result_points = 2131099879;
        public static final int result_minor_text = 2131099888;
        public static final int result_points = 2131099889;
        public static final int result_text = 2131099890;
        public static final int result_view = 2131099891;
        public static final int status_text = 2131099898;
        public static final int viewfinder_laser = 2131099910;
        public static final int viewfinder_mask = 2131099911;

        private color() {
        }
    }

    public static final class dimen {
        public static final int half_padding = 2131165376;
        public static final int standard_padding = 2131165637;

        private dimen() {
        }
    }

    public static final class id {
        public static final int back_button = 2131296341;
        public static final int barcode_image_view = 2131296342;
        public static final int contents_supplement_text_view = 2131296403;
        public static final int contents_text_view = 2131296404;
        public static final int decode = 2131296413;
        public static final int decode_failed = 2131296414;
        public static final int decode_succeeded = 2131296415;
        public static final int done_button = 2131296444;
        public static final int format_text_view = 2131296489;
        public static final int help_contents = 2131296494;
        public static final int image_view = 2131296505;
        public static final int launch_product_query = 2131296538;
        public static final int menu_encode = 2131296550;
        public static final int menu_help = 2131296551;
        public static final int menu_share = 2131296553;
        public static final int meta_text_view = 2131296557;
        public static final int meta_text_view_label = 2131296558;
        public static final int preview_view = 2131296628;
        public static final int quit = 2131296634;
        public static final int restart_preview = 2131296638;
        public static final int result_button_view = 2131296639;
        public static final int result_view = 2131296640;
        public static final int return_scan_result = 2131296641;
        public static final int status_view = 2131296698;
        public static final int time_text_view = 2131296736;
        public static final int type_text_view = 2131296755;
        public static final int viewfinder_view = 2131296769;

        private id() {
        }
    }

    public static final class layout {
        public static final int zxing_capture = 2131493069;
        public static final int zxing_encode = 2131493070;
        public static final int zxing_help = 2131493071;

        private layout() {
        }
    }

    public static final class menu {
        public static final int zxing_capture = 2131558408;
        public static final int zxing_encode = 2131558409;

        private menu() {
        }
    }

    public static final class raw {
        public static final int zxing_beep = 2131755494;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820600;
        public static final int app_picker_name = 2131820601;
        public static final int bookmark_picker_name = 2131820607;
        public static final int button_add_calendar = 2131820611;
        public static final int button_add_contact = 2131820612;
        public static final int button_back = 2131820613;
        public static final int button_book_search = 2131820614;
        public static final int button_cancel = 2131820615;
        public static final int button_custom_product_search = 2131820616;
        public static final int button_dial = 2131820617;
        public static final int button_done = 2131820618;
        public static final int button_email = 2131820619;
        public static final int button_get_directions = 2131820620;
        public static final int button_google_shopper = 2131820621;
        public static final int button_mms = 2131820622;
        public static final int button_ok = 2131820623;
        public static final int button_open_browser = 2131820624;
        public static final int button_product_search = 2131820625;
        public static final int button_search_book_contents = 2131820626;
        public static final int button_share_app = 2131820627;
        public static final int button_share_bookmark = 2131820628;
        public static final int button_share_by_email = 2131820629;
        public static final int button_share_by_sms = 2131820630;
        public static final int button_share_clipboard = 2131820631;
        public static final int button_share_contact = 2131820632;
        public static final int button_show_map = 2131820633;
        public static final int button_sms = 2131820634;
        public static final int button_web_search = 2131820635;
        public static final int button_wifi = 2131820636;
        public static final int contents_contact = 2131820673;
        public static final int contents_email = 2131820674;
        public static final int contents_location = 2131820675;
        public static final int contents_phone = 2131820676;
        public static final int contents_sms = 2131820677;
        public static final int contents_text = 2131820678;
        public static final int history_clear_one_history_text = 2131820773;
        public static final int history_clear_text = 2131820774;
        public static final int history_email_title = 2131820775;
        public static final int history_empty = 2131820776;
        public static final int history_empty_detail = 2131820777;
        public static final int history_send = 2131820778;
        public static final int history_title = 2131820779;
        public static final int menu_encode_mecard = 2131820812;
        public static final int menu_encode_vcard = 2131820813;
        public static final int menu_help = 2131820814;
        public static final int menu_history = 2131820815;
        public static final int menu_settings = 2131820816;
        public static final int menu_share = 2131820817;
        public static final int msg_bulk_mode_scanned = 2131820821;
        public static final int msg_camera_framework_bug = 2131820822;
        public static final int msg_default_format = 2131820823;
        public static final int msg_default_meta = 2131820824;
        public static final int msg_default_mms_subject = 2131820825;
        public static final int msg_default_status = 2131820826;
        public static final int msg_default_time = 2131820827;
        public static final int msg_default_type = 2131820828;
        public static final int msg_encode_contents_failed = 2131820829;
        public static final int msg_google_books = 2131820830;
        public static final int msg_google_product = 2131820831;
        public static final int msg_google_shopper_missing = 2131820832;
        public static final int msg_install_google_shopper = 2131820833;
        public static final int msg_intent_failed = 2131820834;
        public static final int msg_redirect = 2131820835;
        public static final int msg_sbc_book_not_searchable = 2131820836;
        public static final int msg_sbc_failed = 2131820837;
        public static final int msg_sbc_no_page_returned = 2131820838;
        public static final int msg_sbc_page = 2131820839;
        public static final int msg_sbc_results = 2131820840;
        public static final int msg_sbc_searching_book = 2131820841;
        public static final int msg_sbc_snippet_unavailable = 2131820842;
        public static final int msg_sbc_unknown_page = 2131820843;
        public static final int msg_share_explanation = 2131820844;
        public static final int msg_share_subject_line = 2131820845;
        public static final int msg_share_text = 2131820846;
        public static final int msg_sure = 2131820847;
        public static final int msg_unmount_usb = 2131820848;
        public static final int preferences_actions_title = 2131820902;
        public static final int preferences_auto_focus_title = 2131820903;
        public static final int preferences_bulk_mode_summary = 2131820904;
        public static final int preferences_bulk_mode_title = 2131820905;
        public static final int preferences_copy_to_clipboard_title = 2131820906;
        public static final int preferences_custom_product_search_summary = 2131820907;
        public static final int preferences_custom_product_search_title = 2131820908;
        public static final int preferences_decode_1D_title = 2131820909;
        public static final int preferences_decode_Data_Matrix_title = 2131820910;
        public static final int preferences_decode_QR_title = 2131820911;
        public static final int preferences_device_bug_workarounds_title = 2131820912;
        public static final int preferences_disable_continuous_focus_summary = 2131820913;
        public static final int preferences_disable_continuous_focus_title = 2131820914;
        public static final int preferences_disable_exposure_title = 2131820915;
        public static final int preferences_front_light_auto = 2131820916;
        public static final int preferences_front_light_off = 2131820917;
        public static final int preferences_front_light_on = 2131820918;
        public static final int preferences_front_light_summary = 2131820919;
        public static final int preferences_front_light_title = 2131820920;
        public static final int preferences_general_title = 2131820921;
        public static final int preferences_invert_scan_summary = 2131820922;
        public static final int preferences_invert_scan_title = 2131820923;
        public static final int preferences_name = 2131820924;
        public static final int preferences_play_beep_title = 2131820925;
        public static final int preferences_remember_duplicates_summary = 2131820926;
        public static final int preferences_remember_duplicates_title = 2131820927;
        public static final int preferences_result_title = 2131820928;
        public static final int preferences_scanning_title = 2131820929;
        public static final int preferences_search_country = 2131820930;
        public static final int preferences_supplemental_summary = 2131820931;
        public static final int preferences_supplemental_title = 2131820932;
        public static final int preferences_try_bsplus = 2131820933;
        public static final int preferences_try_bsplus_summary = 2131820934;
        public static final int preferences_vibrate_title = 2131820935;
        public static final int result_address_book = 2131820942;
        public static final int result_calendar = 2131820943;
        public static final int result_email_address = 2131820944;
        public static final int result_geo = 2131820945;
        public static final int result_isbn = 2131820946;
        public static final int result_product = 2131820947;
        public static final int result_sms = 2131820948;
        public static final int result_tel = 2131820949;
        public static final int result_text = 2131820950;
        public static final int result_uri = 2131820951;
        public static final int result_wifi = 2131820952;
        public static final int sbc_name = 2131820955;
        public static final int wifi_changing_network = 2131820981;
        public static final int wifi_ssid_label = 2131820982;
        public static final int wifi_type_label = 2131820983;
        public static final int zxing_app_name = 2131820987;

        private string() {
        }
    }

    public static final class xml {
        public static final int zxing_preferences = 2132017158;

        private xml() {
        }
    }
}
