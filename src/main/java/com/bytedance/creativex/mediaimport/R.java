package com.bytedance.creativex.mediaimport;

public final class R {
    private R() {
    }

    public static final class color {
        public static int tools_media_empty_hint = 2131100057;
        public static int tools_media_folder_image_bg = 2131100058;
        public static int tools_media_import_preview_selector_next_step_text_color = 2131100059;
        public static int tools_media_import_selector_next_step_text_color = 2131100060;
        public static int tools_media_item_shadow = 2131100061;
        public static int tools_media_primary_background_color = 2131100062;
        public static int tools_media_primary_text_color = 2131100063;
        public static int tools_media_secondary_text_color = 2131100064;
        public static int tools_media_tab_text_selected = 2131100065;
        public static int tools_media_tab_text_unselected = 2131100066;

        private color() {
        }
    }

    public static final class drawable {
        public static int tools_media_import_bg_image_select = 2131231348;
        public static int tools_media_import_bg_image_selected = 2131231349;
        public static int tools_media_import_bg_media_import_title = 2131231350;
        public static int tools_media_import_bg_media_select_indicator = 2131231351;
        public static int tools_media_import_bg_mixed_item_delete = 2131231352;
        public static int tools_media_import_bg_mixed_item_selected_border = 2131231353;
        public static int tools_media_import_bg_multi_selected = 2131231354;
        public static int tools_media_import_bg_next_step = 2131231355;
        public static int tools_media_import_bg_next_step_invalid = 2131231356;
        public static int tools_media_import_bg_select_all_cancel = 2131231357;
        public static int tools_media_import_bg_select_all_select = 2131231358;
        public static int tools_media_import_bg_thumbnail_place_holder = 2131231359;
        public static int tools_media_import_close_icon = 2131231360;
        public static int tools_media_import_folder_arrow_icon = 2131231361;
        public static int tools_media_import_ic_down_chevron_black = 2131231362;
        public static int tools_media_import_ic_img_delete = 2131231363;
        public static int tools_media_import_ic_media_preview_back = 2131231364;
        public static int tools_media_import_ic_media_selected = 2131231365;
        public static int tools_media_import_ic_titlebar_black_close = 2131231366;
        public static int tools_media_import_ic_video_delete = 2131231367;
        public static int tools_media_import_icon_fast_scroll_bg = 2131231368;
        public static int tools_media_import_icon_fast_scroll_center = 2131231369;
        public static int tools_media_import_icon_media_multi_select_gray = 2131231370;
        public static int tools_media_import_icon_media_multi_select_red = 2131231371;
        public static int tools_media_import_icon_mixed_item_delete = 2131231372;
        public static int tools_media_import_preview_selector_next_step_bg = 2131231373;
        public static int tools_media_import_preview_top_mask = 2131231374;
        public static int tools_media_import_selector_image_select = 2131231375;
        public static int tools_media_import_selector_next_step_bg = 2131231376;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_back = 2131361930;
        public static int btn_close = 2131361932;
        public static int btn_select_all = 2131361934;
        public static int change_album_layout = 2131361952;
        public static int delete_img = 2131362027;
        public static int delete_layout = 2131362028;
        public static int duration_text = 2131362071;
        public static int duration_view = 2131362072;
        public static int fastscroll_bubble = 2131362432;
        public static int fastscroll_handle = 2131362433;
        public static int fastscroll_scrollbar = 2131362434;
        public static int fl_image_select_indicator = 2131362448;
        public static int folder_list_content = 2131362451;
        public static int gesture_layout = 2131362462;
        public static int image_select_indicator = 2131362499;
        public static int image_view = 2131362500;
        public static int included_root_view = 2131362507;
        public static int index_txt = 2131362508;
        public static int iv_deleted = 2131362523;
        public static int iv_entrance_arrow = 2131362526;
        public static int iv_folder = 2131362527;
        public static int iv_thumbnail = 2131362535;
        public static int iv_video_thumbnail = 2131362537;
        public static int media_content = 2131362587;
        public static int media_design_bottom_sheet = 2131362589;
        public static int media_list = 2131362590;
        public static int media_list_content = 2131362591;
        public static int media_select_list_view_tag = 2131362592;
        public static int media_tab = 2131362593;
        public static int media_viewpager = 2131362594;
        public static int pager_content = 2131362693;
        public static int preview_bottom_layout = 2131362723;
        public static int preview_docker_view = 2131362724;
        public static int preview_top_layout = 2131362727;
        public static int preview_top_mask = 2131362728;
        public static int preview_top_mask_with_docker = 2131362729;
        public static int preview_view_pager = 2131362730;
        public static int root_view = 2131362777;
        public static int select_layout = 2131362816;
        public static int selection_border_view = 2131362820;
        public static int selection_list_view_container = 2131362821;
        public static int selector_view_content = 2131362823;
        public static int shadow_view = 2131362825;
        public static int sure_view = 2131362885;
        public static int tip_txt = 2131362958;
        public static int title_content = 2131362968;
        public static int title_layout = 2131362969;
        public static int tv_desc = 2131362992;
        public static int tv_folder_entrance = 2131362994;
        public static int tv_folder_name = 2131362995;
        public static int tv_folder_size = 2131362996;
        public static int tv_selector_hint = 2131363006;
        public static int txt_multi_selected = 2131363010;
        public static int video_cover = 2131363027;
        public static int video_loading = 2131363029;
        public static int video_texture = 2131363031;

        private id() {
        }
    }

    public static final class layout {
        public static int tools_media_import_empty_state = 2131558717;
        public static int tools_media_import_folder_entrance_view = 2131558718;
        public static int tools_media_import_folder_item_view = 2131558719;
        public static int tools_media_import_folder_list_view = 2131558720;
        public static int tools_media_import_item_view = 2131558721;
        public static int tools_media_import_item_view_included = 2131558722;
        public static int tools_media_import_list_scroller_view = 2131558723;
        public static int tools_media_import_list_view = 2131558724;
        public static int tools_media_import_preview_image_root_view = 2131558725;
        public static int tools_media_import_preview_root_view = 2131558726;
        public static int tools_media_import_preview_selection_list_view = 2131558727;
        public static int tools_media_import_preview_selector_view = 2131558728;
        public static int tools_media_import_preview_video_root_view = 2131558729;
        public static int tools_media_import_root_view = 2131558730;
        public static int tools_media_import_selection_item_view = 2131558731;
        public static int tools_media_import_selection_item_view_included = 2131558732;
        public static int tools_media_import_selection_list_view = 2131558733;
        public static int tools_media_import_selector_view = 2131558734;
        public static int tools_media_import_single_confirm_view = 2131558735;
        public static int tools_media_import_title_view = 2131558736;

        private layout() {
        }
    }

    public static final class string {
        public static int description_hour_format = 2131886236;
        public static int description_min_format = 2131886237;
        public static int description_sec_format = 2131886238;
        public static int description_time = 2131886239;
        public static int description_video_duration = 2131886240;
        public static int image_delete_description = 2131886533;
        public static int image_select_indicator_select_description = 2131886534;
        public static int image_select_indicator_unselect_description = 2131886535;
        public static int image_type_description = 2131886536;
        public static int tools_media_clear_all = 2131886650;
        public static int tools_media_close = 2131886651;
        public static int tools_media_confirm = 2131886652;
        public static int tools_media_next = 2131886653;
        public static int tools_media_preview = 2131886654;
        public static int tools_media_preview_back = 2131886655;
        public static int tools_media_select = 2131886656;
        public static int tools_media_select_all = 2131886657;
        public static int tools_media_selected_label = 2131886658;
        public static int tools_media_selector_mix_hint = 2131886659;
        public static int tools_no_image_hint = 2131886660;
        public static int tools_no_material_hint = 2131886661;
        public static int tools_no_media_hint = 2131886662;
        public static int tools_no_video_hint = 2131886663;
        public static int video_type_description = 2131886673;

        private string() {
        }
    }

    public static final class style {
        public static int BtnCloseMediaImport = 2131951845;
        public static int BtnPreviewBack = 2131951846;
        public static int MediaListItem = 2131952136;
        public static int PreviewBottomListDelete = 2131952183;
        public static int ViewPagerForPreview = 2131952452;

        private style() {
        }
    }
}
