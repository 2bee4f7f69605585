package com.volcengine.bridge;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black;
        public static int purple_500;
        public static int purple_700;
        public static int teal_200;
        public static int teal_700;
        public static int white;

        private color() {
        }

        static {
            black = 2131099746;
            purple_500 = 2131100010;
            purple_700 = 2131100011;
            teal_200 = 2131100036;
            teal_700 = 2131100037;
            white = 2131100203;
        }
    }

    public static final class string {
        public static int eo_frontpage_auth_fail;

        private string() {
        }

        static {
            eo_frontpage_auth_fail = 2131886380;
        }
    }

    public static final class style {
        public static int Theme_EffectOne;

        private style() {
        }

        static {
            Theme_EffectOne = 2131952351;
        }
    }
}
