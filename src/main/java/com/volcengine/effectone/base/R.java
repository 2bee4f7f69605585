package com.volcengine.effectone.base;

public final class R {

    private R() {}

    public static final class color {

        private color() {}

        public static int eo_base_permission_content = 0x7f0600cc;
        public static int eo_base_permission_title = 0x7f0600cd;
    }

    public static final class drawable {

        private drawable() {}

        public static int alert_toast_ic = 0x7f080059;
        public static int eo_base_dialog_permission_description_bg = 0x7f0800c9;
    }

    public static final class id {

        private id() {}

        public static int eo_txt_permission_description_content = 0x7f0a023b;
    }

    public static final class layout {

        private layout() {}

        public static int eo_base_dialog_permission_description = 0x7f0d0063;
    }

    public static final class string {

        private string() {}

        public static int eo_permission_description_album_content = 0x7f12012e;
        public static int eo_permission_description_album_title = 0x7f12012f;
        public static int eo_permission_description_audio_content = 0x7f120130;
        public static int eo_permission_description_audio_title = 0x7f120131;
        public static int eo_permission_description_recorder_content = 0x7f120132;
        public static int eo_permission_description_recorder_title = 0x7f120133;
    }

    public static final class xml {

        private xml() {}

        public static int effectone_file_paths = 0x7f150000;
    }
}
