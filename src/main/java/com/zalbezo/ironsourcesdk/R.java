package com.zalbezo.ironsourcesdk;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black_de = 2131099689;
        public static int card_background = 2131099704;
        public static int card_shadow = 2131099705;
        public static int lite_blue = 2131099844;
        public static int window_background = 2131100547;

        private color() {
        }
    }

    public static final class dimen {
        public static int action_button_height = 2131165265;
        public static int action_button_min_width = 2131165266;
        public static int action_button_padding_horizontal = 2131165267;
        public static int action_button_text_size = 2131165268;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_button_normal = 2131230863;
        public static int bg_button_pressed = 2131230864;
        public static int button = 2131230937;
        public static int material_card = 2131231114;
        public static int material_dialog_window = 2131231116;
        public static int mute_to_unmute = 2131231172;
        public static int unmute_to_mute = 2131231304;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_n = 2131361909;
        public static int btn_p = 2131361910;
        public static int buttonLayout = 2131361913;
        public static int contentView = 2131361956;
        public static int material_background = 2131362188;
        public static int message = 2131362211;
        public static int message_content_root = 2131362212;
        public static int message_content_view = 2131362213;
        public static int title = 2131362422;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_material_dialog = 2131558529;

        private layout() {
        }
    }

    public static final class string {
        public static int ad_not = 2131820579;
        public static int zalbezo_id = 2131820708;
        public static int google_admob_id = 2131820775;
        public static int im_ok = 2131820802;
        public static int ironsource_adunit_id = 2131820811;

        private string() {
        }
    }

    public static final class style {
        public static int ActionButton = 2131886080;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132017158;

        private xml() {
        }
    }
}
