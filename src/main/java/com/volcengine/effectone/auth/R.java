package com.volcengine.effectone.auth;

public final class R {

    private R() {}

    public static final class string {

        private string() {}

        public static int eo_auth_fail = 0x7f1200df;
        public static int eo_auth_frontpage_module_function = 0x7f1200e0;
    }
}
