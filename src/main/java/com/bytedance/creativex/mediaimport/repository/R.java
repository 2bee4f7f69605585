package com.bytedance.creativex.mediaimport.repository;

public final class R {
    private R() {
    }

    public static final class string {
        public static int tools_material_all_material = 2131886644;
        public static int tools_media_all_images = 2131886645;
        public static int tools_media_all_videos = 2131886646;
        public static int tools_media_category_all = 2131886647;
        public static int tools_media_category_image = 2131886648;
        public static int tools_media_category_video = 2131886649;

        private string() {
        }
    }
}
