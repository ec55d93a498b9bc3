package androidx.viewpager;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int alpha = 0x7f030039;

        public static final int font = 0x7f03027d;

        public static final int fontProviderAuthority = 0x7f03027f;

        public static final int fontProviderCerts = 0x7f030280;

        public static final int fontProviderFetchStrategy = 0x7f030282;

        public static final int fontProviderFetchTimeout = 0x7f030283;

        public static final int fontProviderPackage = 0x7f030284;

        public static final int fontProviderQuery = 0x7f030285;

        public static final int fontStyle = 0x7f030287;

        public static final int fontVariationSettings = 0x7f030288;

        public static final int fontWeight = 0x7f030289;

        public static final int ttcIndex = 0x7f03066f;
    }

    public static final class color {

        private color() {
        }

        public static final int notification_action_color_filter = 0x7f050497;

        public static final int notification_icon_bg_color = 0x7f050498;

        public static final int ripple_material_light = 0x7f050615;

        public static final int secondary_text_default_material_light = 0x7f050617;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 0x7f060069;

        public static final int compat_button_inset_vertical_material = 0x7f06006a;

        public static final int compat_button_padding_horizontal_material = 0x7f06006b;

        public static final int compat_button_padding_vertical_material = 0x7f06006c;

        public static final int compat_control_corner_material = 0x7f06006d;

        public static final int compat_notification_large_icon_max_height = 0x7f06006e;

        public static final int compat_notification_large_icon_max_width = 0x7f06006f;

        public static final int notification_action_icon_size = 0x7f0604a9;

        public static final int notification_action_text_size = 0x7f0604aa;

        public static final int notification_big_circle_margin = 0x7f0604ab;

        public static final int notification_content_margin_start = 0x7f0604ac;

        public static final int notification_large_icon_height = 0x7f0604ad;

        public static final int notification_large_icon_width = 0x7f0604ae;

        public static final int notification_main_column_padding_top = 0x7f0604af;

        public static final int notification_media_narrow_margin = 0x7f0604b0;

        public static final int notification_right_icon_size = 0x7f0604b1;

        public static final int notification_right_side_padding_top = 0x7f0604b2;

        public static final int notification_small_icon_background_padding = 0x7f0604b3;

        public static final int notification_small_icon_size_as_large = 0x7f0604b4;

        public static final int notification_subtext_size = 0x7f0604b5;

        public static final int notification_top_pad = 0x7f0604b6;

        public static final int notification_top_pad_large_text = 0x7f0604b7;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int notification_action_background = 0x7f07060b;

        public static final int notification_bg = 0x7f07060c;

        public static final int notification_bg_low = 0x7f07060d;

        public static final int notification_bg_low_normal = 0x7f07060e;

        public static final int notification_bg_low_pressed = 0x7f07060f;

        public static final int notification_bg_normal = 0x7f070610;

        public static final int notification_bg_normal_pressed = 0x7f070611;

        public static final int notification_icon_background = 0x7f070612;

        public static final int notification_template_icon_bg = 0x7f070614;

        public static final int notification_template_icon_low_bg = 0x7f070615;

        public static final int notification_tile_bg = 0x7f070616;

        public static final int notify_panel_notification_icon_bg = 0x7f070617;
    }

    public static final class id {

        private id() {
        }

        public static final int action_container = 0x7f090058;

        public static final int action_divider = 0x7f09005a;

        public static final int action_image = 0x7f09005b;

        public static final int action_text = 0x7f090061;

        public static final int actions = 0x7f090062;

        public static final int async = 0x7f09009c;

        public static final int blocking = 0x7f0900d7;

        public static final int chronometer = 0x7f090164;

        public static final int forever = 0x7f0902e5;

        public static final int icon = 0x7f09032b;

        public static final int icon_group = 0x7f090331;

        public static final int info = 0x7f09037a;

        public static final int italic = 0x7f09039a;

        public static final int line1 = 0x7f0904ab;

        public static final int line3 = 0x7f0904ac;

        public static final int normal = 0x7f09059f;

        public static final int notification_background = 0x7f0905a3;

        public static final int notification_main_column = 0x7f0905a4;

        public static final int notification_main_column_container = 0x7f0905a5;

        public static final int right_icon = 0x7f0906cb;

        public static final int right_side = 0x7f0906cc;

        public static final int tag_transition_group = 0x7f0907ea;

        public static final int tag_unhandled_key_event_manager = 0x7f0907eb;

        public static final int tag_unhandled_key_listeners = 0x7f0907ec;

        public static final int text = 0x7f090803;

        public static final int text2 = 0x7f090804;

        public static final int time = 0x7f09081b;

        public static final int title = 0x7f09081d;
    }

    public static final class integer {

        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 0x7f0a004a;
    }

    public static final class layout {

        private layout() {
        }

        public static final int notification_action = 0x7f0c02e0;

        public static final int notification_action_tombstone = 0x7f0c02e1;

        public static final int notification_template_custom_big = 0x7f0c02e8;

        public static final int notification_template_icon_group = 0x7f0c02e9;

        public static final int notification_template_part_chronometer = 0x7f0c02ed;

        public static final int notification_template_part_time = 0x7f0c02ee;
    }

    public static final class string {

        private string() {
        }

        public static final int status_bar_notification_info_overflow = 0x7f1207b8;
    }

    public static final class style {

        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 0x7f1301f8;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f1301f9;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1301fb;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f1301fe;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f130200;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f130372;

        public static final int Widget_Compat_NotificationActionText = 0x7f130373;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] ColorStateListItem = {0x010101a5, 0x0101031f, 0x01010647, 0x7f030039, 0x7f03031c};

        public static final int ColorStateListItem_alpha = 3;

        public static final int ColorStateListItem_android_alpha = 1;

        public static final int ColorStateListItem_android_color = 0;

        public static final int ColorStateListItem_android_lStar = 2;

        public static final int ColorStateListItem_lStar = 4;

        public static final int[] FontFamily = {0x7f03027f, 0x7f030280, 0x7f030281, 0x7f030282, 0x7f030283, 0x7f030284, 0x7f030285, 0x7f030286};

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f03027d, 0x7f030287, 0x7f030288, 0x7f030289, 0x7f03066f};

        public static final int FontFamilyFont_font = 5;

        public static final int FontFamilyFont_fontStyle = 6;

        public static final int FontFamilyFont_fontVariationSettings = 7;

        public static final int FontFamilyFont_fontWeight = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderCerts = 1;

        public static final int FontFamily_fontProviderFallbackQuery = 2;

        public static final int FontFamily_fontProviderFetchStrategy = 3;

        public static final int FontFamily_fontProviderFetchTimeout = 4;

        public static final int FontFamily_fontProviderPackage = 5;

        public static final int FontFamily_fontProviderQuery = 6;

        public static final int FontFamily_fontProviderSystemFontFamily = 7;

        public static final int[] GradientColor = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};

        public static final int GradientColorItem_android_color = 0;

        public static final int GradientColorItem_android_offset = 1;

        public static final int[] GradientColorItem = {0x010101a5, 0x01010514};

        public static final int GradientColor_android_centerColor = 7;

        public static final int GradientColor_android_centerX = 3;

        public static final int GradientColor_android_centerY = 4;

        public static final int GradientColor_android_endColor = 1;

        public static final int GradientColor_android_endX = 10;

        public static final int GradientColor_android_endY = 11;

        public static final int GradientColor_android_gradientRadius = 5;

        public static final int GradientColor_android_startColor = 0;

        public static final int GradientColor_android_startX = 8;

        public static final int GradientColor_android_startY = 9;

        public static final int GradientColor_android_tileMode = 6;

        public static final int GradientColor_android_type = 2;
    }
}
