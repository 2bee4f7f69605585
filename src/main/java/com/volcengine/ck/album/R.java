package com.volcengine.ck.album;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bottom_in;
        public static int bottom_out;

        private anim() {
        }

        static {
            bottom_in = com.torvirio.app.R.anim.bottom_in;
            bottom_out = com.torvirio.app.R.anim.bottom_out;
        }
    }

    public static final class color {
        public static int AssistColorBlueMask;
        public static int AssistColorPink1;
        public static int AssistColorPink2;
        public static int AssistColorPinkMask;
        public static int AssistColorPurple1;
        public static int AssistColorPurple2;
        public static int AssistColorPurple3;
        public static int BGCard;
        public static int BGCard2;
        public static int BGConstToastDefault;
        public static int BGContainerModal;
        public static int BGInput3;
        public static int BGInverse2;
        public static int BGInverse3;
        public static int BGPrimary;
        public static int BGPrimary2;
        public static int BGPrimary3;
        public static int BGSecondary;
        public static int BGSecondary2;
        public static int BGSecondary3;
        public static int BGSecondary4;
        public static int BGTertiary;
        public static int Black;
        public static int ConstBGContainer2;
        public static int ConstBGContainer4;
        public static int ConstBGContainer5;
        public static int ConstBGContainer6;
        public static int ConstBGContainer7;
        public static int ConstBGContainer8;
        public static int ConstBGContainer9;
        public static int ConstBGContainer_Dark;
        public static int ConstBGInverse;
        public static int ConstBGInverse2;
        public static int ConstLineInverse;
        public static int ConstLineInverse2;
        public static int ConstTextInverse1;
        public static int ConstTextInverse2;
        public static int ConstTextInverse3;
        public static int ConstTextInverse4;
        public static int ConstTextInverse5;
        public static int LineDarker;
        public static int LinePrimary;
        public static int Link1;
        public static int Negative;
        public static int Positive;
        public static int Positive2;
        public static int Primary;
        public static int SDPrimary;
        public static int SDSecondary;
        public static int SDTertiary;
        public static int Secondary;
        public static int SecondaryNormal;
        public static int Tertiary;
        public static int TextPrimary;
        public static int TextPrimary1;
        public static int TextPrimary2;
        public static int TextQuaternary;
        public static int TextSecondary;
        public static int TextTertiary;
        public static int TextTertiary2;

        private color() {
        }

        static {
            AssistColorBlueMask = 2131099648;
            AssistColorPink1 = 2131099649;
            AssistColorPink2 = 2131099650;
            AssistColorPinkMask = 2131099651;
            AssistColorPurple1 = 2131099652;
            AssistColorPurple2 = 2131099653;
            AssistColorPurple3 = 2131099654;
            BGCard = 2131099655;
            BGCard2 = 2131099656;
            BGConstToastDefault = 2131099657;
            BGContainerModal = 2131099658;
            BGInput3 = 2131099659;
            BGInverse2 = 2131099660;
            BGInverse3 = 2131099661;
            BGPrimary = 2131099663;
            BGPrimary2 = 2131099664;
            BGPrimary3 = 2131099665;
            BGSecondary = 2131099667;
            BGSecondary2 = 2131099668;
            BGSecondary3 = 2131099669;
            BGSecondary4 = 2131099670;
            BGTertiary = 2131099671;
            Black = 2131099672;
            ConstBGContainer2 = 2131099674;
            ConstBGContainer4 = 2131099675;
            ConstBGContainer5 = 2131099676;
            ConstBGContainer6 = 2131099677;
            ConstBGContainer7 = 2131099678;
            ConstBGContainer8 = 2131099679;
            ConstBGContainer9 = 2131099680;
            ConstBGContainer_Dark = 2131099681;
            ConstBGInverse = 2131099682;
            ConstBGInverse2 = 2131099683;
            ConstLineInverse = 2131099684;
            ConstLineInverse2 = 2131099685;
            ConstTextInverse1 = 2131099686;
            ConstTextInverse2 = 2131099687;
            ConstTextInverse3 = 2131099688;
            ConstTextInverse4 = 2131099689;
            ConstTextInverse5 = 2131099690;
            LineDarker = 2131099691;
            LinePrimary = 2131099692;
            Link1 = 2131099693;
            Negative = 2131099694;
            Positive = 2131099695;
            Positive2 = 2131099696;
            Primary = 2131099697;
            SDPrimary = 2131099698;
            SDSecondary = 2131099699;
            SDTertiary = 2131099700;
            Secondary = 2131099701;
            SecondaryNormal = 2131099702;
            Tertiary = 2131099703;
            TextPrimary = 2131099704;
            TextPrimary1 = 2131099705;
            TextPrimary2 = 2131099706;
            TextQuaternary = 2131099707;
            TextSecondary = 2131099708;
            TextTertiary = 2131099709;
            TextTertiary2 = 2131099710;
        }
    }

    public static final class drawable {
        public static int album_import_folder_arrow_icon;
        public static int eo_album_access_more;
        public static int eo_album_access_more_close;
        public static int eo_album_confirm_enable_bg;
        public static int eo_album_confirm_unable_bg;
        public static int eo_album_confirm_view_bg;
        public static int eo_album_confirm_view_text_color;
        public static int eo_album_ic_play_pause;
        public static int eo_album_list_bar_back;
        public static int eo_album_list_delete;
        public static int eo_album_list_selected;
        public static int eo_album_picker_list_add;
        public static int eo_album_preview_add;
        public static int eo_album_preview_bar_back;
        public static int eo_album_preview_plus_default;
        public static int eo_album_preview_plus_press;
        public static int eo_album_preview_plus_view_bg;
        public static int eo_album_select;
        public static int eo_album_setting_dialog_bg;
        public static int eo_album_type_label_bg;

        private drawable() {
        }

        static {
            album_import_folder_arrow_icon = 2131230808;
            eo_album_access_more = 2131230901;
            eo_album_access_more_close = 2131230902;
            eo_album_confirm_enable_bg = 2131230903;
            eo_album_confirm_unable_bg = 2131230904;
            eo_album_confirm_view_bg = 2131230905;
            eo_album_confirm_view_text_color = 2131230906;
            eo_album_ic_play_pause = 2131230907;
            eo_album_list_bar_back = 2131230908;
            eo_album_list_delete = 2131230909;
            eo_album_list_selected = 2131230910;
            eo_album_picker_list_add = 2131230911;
            eo_album_preview_add = 2131230912;
            eo_album_preview_bar_back = 2131230913;
            eo_album_preview_plus_default = 2131230914;
            eo_album_preview_plus_press = 2131230915;
            eo_album_preview_plus_view_bg = 2131230916;
            eo_album_select = 2131230917;
            eo_album_setting_dialog_bg = 2131230918;
            eo_album_type_label_bg = 2131230919;
        }
    }

    public static final class id {
        public static int add_view;
        public static int album_preview_root;
        public static int album_root_content_layout;
        public static int album_selector_hint;
        public static int btn_back;
        public static int btn_close;
        public static int change_album_layout;
        public static int delete_layout;
        public static int duration_text;
        public static int duration_view;
        public static int eo_album_auth_add_more_photos;
        public static int eo_album_auth_go_to_set;
        public static int eo_album_cancel;
        public static int eo_album_iv_close_prompt;
        public static int eo_album_ll_set_prompt;
        public static int eo_album_tv_set_prompt;
        public static int fl_image_select_indicator;
        public static int folder_list_content;
        public static int gesture_layout;
        public static int guideline;
        public static int image_select_indicator;
        public static int image_view;
        public static int iv_deleted;
        public static int iv_entrance_arrow;
        public static int iv_folder;
        public static int iv_thumbnail;
        public static int iv_video_thumbnail;
        public static int media_content;
        public static int media_design_bottom_sheet;
        public static int media_list;
        public static int media_list_content;
        public static int media_tab;
        public static int media_viewpager;
        public static int pager_content;
        public static int preview_top_layout;
        public static int preview_view_pager;
        public static int selection_list_view_container;
        public static int selector_view_content;
        public static int shadow_view;
        public static int size_hint_view;
        public static int sure_view;
        public static int title_content;
        public static int title_layout;
        public static int tv_folder_entrance;
        public static int tv_folder_name;
        public static int tv_folder_size;
        public static int txt_multi_selected;
        public static int type_label;
        public static int video_cover;
        public static int video_loading;
        public static int video_play_pause_view;
        public static int video_texture;

        private id() {
        }

        static {
            add_view = 2131361868;
            album_preview_root = 2131361874;
            album_root_content_layout = 2131361875;
            album_selector_hint = 2131361876;
            btn_back = 2131361930;
            btn_close = 2131361932;
            change_album_layout = 2131361952;
            delete_layout = 2131362028;
            duration_text = 2131362071;
            duration_view = 2131362072;
            eo_album_auth_add_more_photos = 2131362226;
            eo_album_auth_go_to_set = 2131362227;
            eo_album_cancel = 2131362228;
            eo_album_iv_close_prompt = 2131362229;
            eo_album_ll_set_prompt = 2131362230;
            eo_album_tv_set_prompt = 2131362231;
            fl_image_select_indicator = 2131362448;
            folder_list_content = 2131362451;
            gesture_layout = 2131362462;
            guideline = 2131362474;
            image_select_indicator = 2131362499;
            image_view = 2131362500;
            iv_deleted = 2131362523;
            iv_entrance_arrow = 2131362526;
            iv_folder = 2131362527;
            iv_thumbnail = 2131362535;
            iv_video_thumbnail = 2131362537;
            media_content = 2131362587;
            media_design_bottom_sheet = 2131362589;
            media_list = 2131362590;
            media_list_content = 2131362591;
            media_tab = 2131362593;
            media_viewpager = 2131362594;
            pager_content = 2131362693;
            preview_top_layout = 2131362727;
            preview_view_pager = 2131362730;
            selection_list_view_container = 2131362821;
            selector_view_content = 2131362823;
            shadow_view = 2131362825;
            size_hint_view = 2131362833;
            sure_view = 2131362885;
            title_content = 2131362968;
            title_layout = 2131362969;
            tv_folder_entrance = 2131362994;
            tv_folder_name = 2131362995;
            tv_folder_size = 2131362996;
            txt_multi_selected = 2131363010;
            type_label = 2131363011;
            video_cover = 2131363027;
            video_loading = 2131363029;
            video_play_pause_view = 2131363030;
            video_texture = 2131363031;
        }
    }

    public static final class layout {
        public static int album_import_folder_entrance_view;
        public static int album_import_folder_item_view;
        public static int album_import_item_view;
        public static int album_import_preview_image_root_view;
        public static int album_import_preview_root_view;
        public static int album_import_preview_selection_item_view;
        public static int album_import_preview_selection_list_view;
        public static int album_import_preview_selector_view;
        public static int album_import_preview_video_root_view;
        public static int album_import_raw_item_view;
        public static int album_import_root_view;
        public static int album_import_selection_list_view;
        public static int album_import_selector_view;
        public static int album_import_setting_dialog;
        public static int album_import_title_view;
        public static int fragment_ck_album;

        private layout() {
        }

        static {
            album_import_folder_entrance_view = 2131558429;
            album_import_folder_item_view = 2131558430;
            album_import_item_view = 2131558431;
            album_import_preview_image_root_view = 2131558432;
            album_import_preview_root_view = 2131558433;
            album_import_preview_selection_item_view = 2131558434;
            album_import_preview_selection_list_view = 2131558435;
            album_import_preview_selector_view = 2131558436;
            album_import_preview_video_root_view = 2131558437;
            album_import_raw_item_view = 2131558438;
            album_import_root_view = 2131558439;
            album_import_selection_list_view = 2131558440;
            album_import_selector_view = 2131558441;
            album_import_setting_dialog = 2131558442;
            album_import_title_view = 2131558443;
            fragment_ck_album = 2131558570;
        }
    }

    public static final class string {
        public static int eo_album_add;
        public static int eo_album_all;
        public static int eo_album_audio_extract_selection;
        public static int eo_album_auth_add_more_photos;
        public static int eo_album_auth_go_to_set;
        public static int eo_album_auth_set_prompt;
        public static int eo_album_cancel_edit_btn;
        public static int eo_album_confirm;
        public static int eo_album_confirm_sure;
        public static int eo_album_gif_not_select_tip;
        public static int eo_album_gif_tag;
        public static int eo_album_give_up_edit_btn;
        public static int eo_album_give_up_edit_title;
        public static int eo_album_image_cut_select;
        public static int eo_album_localAlbum;
        public static int eo_album_material_delete_toast;
        public static int eo_album_material_limit_tips;
        public static int eo_album_material_not_exist;
        public static int eo_album_material_not_preview;
        public static int eo_album_material_not_supported;
        public static int eo_album_material_ratio_tips;
        public static int eo_album_material_replace_tips;
        public static int eo_album_material_tips;
        public static int eo_album_no_image;
        public static int eo_album_no_media;
        public static int eo_album_no_video;
        public static int eo_album_photos;
        public static int eo_album_photos_videos;
        public static int eo_album_preview;
        public static int eo_album_preview_select;
        public static int eo_album_review;
        public static int eo_album_tips;
        public static int eo_album_tips_selectedCount;
        public static int eo_album_tips_video_max_duration;
        public static int eo_album_tips_video_min_duration;
        public static int eo_album_title;
        public static int eo_album_video_cut_select;
        public static int eo_camera_album_unauth_alert_message;
        public static int eo_camera_album_unauth_alert_title;
        public static int eo_camera_unauth_alert_cancel;
        public static int eo_camera_unauth_alert_confirm;

        private string() {
        }

        static {
            eo_album_add = 2131886266;
            eo_album_all = 2131886267;
            eo_album_audio_extract_selection = 2131886268;
            eo_album_auth_add_more_photos = 2131886269;
            eo_album_auth_go_to_set = 2131886270;
            eo_album_auth_set_prompt = 2131886271;
            eo_album_cancel_edit_btn = 2131886272;
            eo_album_confirm = 2131886273;
            eo_album_confirm_sure = 2131886274;
            eo_album_gif_not_select_tip = 2131886275;
            eo_album_gif_tag = 2131886276;
            eo_album_give_up_edit_btn = 2131886277;
            eo_album_give_up_edit_title = 2131886278;
            eo_album_image_cut_select = 2131886279;
            eo_album_localAlbum = 2131886280;
            eo_album_material_delete_toast = 2131886281;
            eo_album_material_limit_tips = 2131886282;
            eo_album_material_not_exist = 2131886283;
            eo_album_material_not_preview = 2131886284;
            eo_album_material_not_supported = 2131886285;
            eo_album_material_ratio_tips = 2131886286;
            eo_album_material_replace_tips = 2131886287;
            eo_album_material_tips = 2131886288;
            eo_album_no_image = 2131886289;
            eo_album_no_media = 2131886290;
            eo_album_no_video = 2131886291;
            eo_album_photos = 2131886292;
            eo_album_photos_videos = 2131886293;
            eo_album_preview = 2131886294;
            eo_album_preview_select = 2131886295;
            eo_album_review = 2131886296;
            eo_album_tips = 2131886297;
            eo_album_tips_selectedCount = 2131886298;
            eo_album_tips_video_max_duration = 2131886299;
            eo_album_tips_video_min_duration = 2131886300;
            eo_album_title = 2131886301;
            eo_album_video_cut_select = 2131886302;
            eo_camera_album_unauth_alert_message = 2131886320;
            eo_camera_album_unauth_alert_title = 2131886321;
            eo_camera_unauth_alert_cancel = 2131886352;
            eo_camera_unauth_alert_confirm = 2131886353;
        }
    }

    public static final class style {
        public static int AlbumActivityStyle;
        public static int AlbumDockerItemRounded;
        public static int EffectOne_AlbumFolderRoundedStyle;
        public static int EffectOne_AlbumSettingPanel;
        public static int EffectOne_AlbumSmallDivision;
        public static int EffectOne_AlbumText;
        public static int EffectOne_AlbumTransparentDivision;

        private style() {
        }

        static {
            AlbumActivityStyle = 2131951616;
            AlbumDockerItemRounded = 2131951617;
            EffectOne_AlbumFolderRoundedStyle = 2131951889;
            EffectOne_AlbumSettingPanel = 2131951890;
            EffectOne_AlbumSmallDivision = 2131951891;
            EffectOne_AlbumText = 2131951892;
            EffectOne_AlbumTransparentDivision = 2131951893;
        }
    }
}
