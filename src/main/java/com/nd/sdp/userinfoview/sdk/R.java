package com.nd.sdp.userinfoview.sdk;

public final class R {
    public static final class drawable {
        public static final int uivs_default_icon = 2130841976;
    }

    public static final class id {
        public static final int uivs_lang_changed = 2131755092;
        public static final int uivs_query = 2131755093;
        public static final int uivs_update = 2131755094;
    }

    public static final class string {
        public static final int uivs_error_callback_can_not_be_null = 2131304363;
        public static final int uivs_error_component_can_not_be_empty = 2131304364;
        public static final int uivs_error_context_can_not_be_null = 2131304365;
        public static final int uivs_error_count_can_not_less_than_one = 2131304366;
        public static final int uivs_error_empty_list = 2131304367;
        public static final int uivs_error_group_view_can_not_be_null = 2131304368;
        public static final int uivs_error_illegal_uid = 2131304369;
        public static final int uivs_error_inflater_can_not_be_null = 2131304370;
        public static final int uivs_error_insert_view_have_a_illegal_parent = 2131304371;
        public static final int uivs_error_invalid_color = 2131304372;
    }
}
