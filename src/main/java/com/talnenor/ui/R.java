package com.talnenor.ui;

public final class R {
    private R() {}

    public static final class anim {
        public static int bottom_in=com.torvirio.app.R.anim.bottom_in;
        public static int bottom_out=com.torvirio.app.R.anim.bottom_out;
        public static int ck_slide_out_bottom=0x7f01001a;

        private anim() {}
    }

    public static final class attr {
        public static int civLineColor=0x7f0400e2;
        public static int civLineWidth=0x7f0400e3;
        public static int civMaskColor=0x7f0400e4;
        public static int drawDefaultPoint=0x7f04018f;
        public static int fillWidth=0x7f0401d5;
        public static int floatingBottom=0x7f0401db;
        public static int handleColor=0x7f040207;
        public static int handleStrokeColor=0x7f040208;
        public static int handle_radius=0x7f040209;
        public static int handle_stroke_width=0x7f04020a;
        public static int lineColor=0x7f0402ba;
        public static int lineHintColor=0x7f0402bc;
        public static int lineRoundSize=0x7f0402bd;
        public static int lineWidth=0x7f0402bf;
        public static int needHandle=0x7f040339;
        public static int progressLineWidth=0x7f04038e;
        public static int shadowColor=0x7f0403c9;

        private attr() {}
    }

    public static final class color {
        public static int AssistColorBlueMask=0x7f060000;
        public static int AssistColorPink1=0x7f060001;
        public static int AssistColorPink2=0x7f060002;
        public static int AssistColorPinkMask=0x7f060003;
        public static int AssistColorPurple1=0x7f060004;
        public static int AssistColorPurple2=0x7f060005;
        public static int AssistColorPurple3=0x7f060006;
        public static int BGCard=0x7f060007;
        public static int BGCard2=0x7f060008;
        public static int BGConstToastDefault=0x7f060009;
        public static int BGContainerModal=0x7f06000a;
        public static int BGInput3=0x7f06000b;
        public static int BGInverse2=0x7f06000c;
        public static int BGInverse3=0x7f06000d;
        public static int BGInverse4_Dark=0x7f06000e;
        public static int BGPrimary=0x7f06000f;
        public static int BGPrimary2=0x7f060010;
        public static int BGPrimary3=0x7f060011;
        public static int BGSecondary2=0x7f060014;
        public static int BGSecondary3=0x7f060015;
        public static int BGSecondary4=0x7f060016;
        public static int BGTertiary=0x7f060017;
        public static int Black=0x7f060018;
        public static int ConstBGContainer2=0x7f06001a;
        public static int ConstBGContainer4=0x7f06001b;
        public static int ConstBGContainer5=0x7f06001c;
        public static int ConstBGContainer6=0x7f06001d;
        public static int ConstBGContainer7=0x7f06001e;
        public static int ConstBGContainer8=0x7f06001f;
        public static int ConstBGContainer9=0x7f060020;
        public static int ConstBGContainer_Dark=0x7f060021;
        public static int ConstBGInverse=0x7f060022;
        public static int ConstLineInverse=0x7f060024;
        public static int ConstLineInverse2=0x7f060025;
        public static int ConstTextInverse1=0x7f060026;
        public static int ConstTextInverse2=0x7f060027;
        public static int ConstTextInverse3=0x7f060028;
        public static int ConstTextInverse4=0x7f060029;
        public static int LineDarker=0x7f06002b;
        public static int LinePrimary=0x7f06002c;
        public static int Link1=0x7f06002d;
        public static int Negative=0x7f06002e;
        public static int Positive=0x7f06002f;
        public static int Positive2=0x7f060030;
        public static int Primary=0x7f060031;
        public static int SDPrimary=0x7f060032;
        public static int SDSecondary=0x7f060033;
        public static int SDTertiary=0x7f060034;
        public static int Secondary=0x7f060035;
        public static int SecondaryNormal=0x7f060036;
        public static int Tertiary=0x7f060037;
        public static int TextPrimary=0x7f060038;
        public static int TextPrimary1=0x7f060039;
        public static int TextPrimary2=0x7f06003a;
        public static int TextQuaternary=0x7f06003b;
        public static int TextSecondary=0x7f06003c;
        public static int TextTertiary=0x7f06003d;
        public static int TextTertiary2=0x7f06003e;
        public static int album_tab_indicator_color=0x7f06005b;
        public static int black=0x7f060062;
        public static int feed_background=0x7f0600fe;
        public static int gallery_import_color=0x7f060102;
        public static int pure_black=0x7f060169;
        public static int tSecondary=0x7f060183;
        public static int text_white=0x7f060188;
        public static int theme_color=0x7f060189;
        public static int tools_std_const_text_inverse=0x7f0601e1;
        public static int tools_std_const_text_inverse_2=0x7f0601e2;
        public static int tools_std_const_text_inverse_4=0x7f0601e4;
        public static int transparent=0x7f060228;
        public static int transparent_50p=0x7f060229;
        public static int white=0x7f06022b;

        private color() {}
    }

    public static final class dimen {
        public static int video_player_bottom_textedit_height=0x7f070201;
        public static int video_player_bottom_videolist_height=0x7f070202;
        public static int video_player_left_right_margin=0x7f070203;
        public static int video_player_text_box_leftright=0x7f070204;
        public static int video_player_text_box_topbottom=0x7f070205;
        public static int video_player_top_title_height=0x7f070206;

        private dimen() {}
    }

    public static final class drawable {
        public static int talnenor_album_import_plus_selected=0x7f080090;
        public static int talnenor_album_type_label_bg=0x7f080091;
        public static int talnenor_bg_bottom_docker_layout=0x7f080092;
        public static int talnenor_bg_dialog=0x7f080093;
        public static int talnenor_bg_edit_text=0x7f080094;
        public static int talnenor_bg_feed_retry=0x7f080095;
        public static int talnenor_bg_frame_cut_line=0x7f080096;
        public static int talnenor_bg_frames_box=0x7f080097;
        public static int talnenor_bg_loading_dialog=0x7f080098;
        public static int talnenor_bg_ok_btn=0x7f080099;
        public static int talnenor_bg_ok_btn_l_radius=0x7f08009a;
        public static int talnenor_bg_ok_noselect=0x7f08009b;
        public static int talnenor_bg_ok_noselect_l_radius=0x7f08009c;
        public static int talnenor_bg_panel=0x7f08009d;
        public static int talnenor_bg_pick_sure=0x7f08009e;
        public static int talnenor_bg_picker_numb=0x7f08009f;
        public static int talnenor_bg_shadow_desc=0x7f0800a0;
        public static int talnenor_bg_text_edit_item=0x7f0800a1;
        public static int talnenor_bg_text_edit_ok_btn=0x7f0800a2;
        public static int talnenor_bg_video_edit_item=0x7f0800a3;
        public static int talnenor_edit_volume_panel_bg=0x7f0800a4;
        public static int talnenor_ic_edit_layout_back=0x7f0800a5;
        public static int talnenor_pick_sure_text_color=0x7f0800a6;
        public static int talnenor_preview_info_bg=0x7f0800a7;
        public static int talnenor_solid_circle=0x7f0800a8;
        public static int talnenor_template_edit_icon=0x7f0800a9;
        public static int talnenor_template_item_bg=0x7f0800aa;
        public static int talnenor_template_selected_border=0x7f0800ab;
        public static int hv_edit_template=0x7f0801f2;
        public static int mt_dialog_close=0x7f08021f;
        public static int mt_edit_close=0x7f080220;
        public static int mt_edit_confirm=0x7f080221;
        public static int mt_edit_cut=0x7f080222;
        public static int mt_edit_pause_play=0x7f080223;
        public static int mt_edit_replace=0x7f080224;
        public static int mt_edit_start_play=0x7f080225;
        public static int mt_edit_text=0x7f080226;
        public static int mt_edit_volume=0x7f080227;
        public static int mt_item_edit=0x7f080228;
        public static int mt_picker_item_bg=0x7f080229;
        public static int mt_un_edit_text=0x7f08022a;
        public static int mt_view_back=0x7f08022b;
        public static int mt_voice_down=0x7f08022c;
        public static int mt_voice_rise=0x7f08022d;
        public static int mt_voice_slider_progress=0x7f08022e;
        public static int mt_voice_thumb=0x7f08022f;

        private drawable() {}
    }

    public static final class id {
        public static int VideoTitleTv=0x7f0a0011;
        public static int backBtn=0x7f0a006c;
        public static int backIv=0x7f0a006d;
        public static int backView=0x7f0a006e;
        public static int base=0x7f0a0070;
        public static int bottomTitleTv=0x7f0a007b;
        public static int bottom_edit_text=0x7f0a007d;
        public static int bottom_edit_text_layout=0x7f0a007e;
        public static int bottom_items_layout=0x7f0a007f;
        public static int bottom_tips_container=0x7f0a0080;
        public static int btn_back=0x7f0a008a;
        public static int cancelBtn=0x7f0a0092;
        public static int cancel_btn=0x7f0a0094;
        public static int categoryViewPager=0x7f0a0097;
        public static int clipMask=0x7f0a00b3;
        public static int clipSurface=0x7f0a00b4;
        public static int clipTimeTv=0x7f0a00b5;
        public static int closeBtn=0x7f0a00b9;
        public static int closeView=0x7f0a00ba;
        public static int closeVolumeEditIv=0x7f0a00bb;
        public static int contentLayout=0x7f0a00c4;
        public static int controlPanel=0x7f0a00ca;
        public static int currentPlayTime=0x7f0a00da;
        public static int talnenor_album_bottom_docker=0x7f0a00df;
        public static int talnenor_album_content=0x7f0a00e0;
        public static int talnenor_album_preview_tips=0x7f0a00e1;
        public static int talnenor_album_root_tips=0x7f0a00e2;
        public static int talnenor_album_tips_text_view=0x7f0a00e3;
        public static int deleteLayout=0x7f0a00ea;
        public static int descriptionView=0x7f0a00ef;
        public static int dividerPlayTime=0x7f0a00ff;
        public static int durationTv=0x7f0a0110;
        public static int durationView=0x7f0a0111;
        public static int editClipIconView=0x7f0a011d;
        public static int editClipLayout=0x7f0a011e;
        public static int editClipView=0x7f0a011f;
        public static int editLayoutBackIv=0x7f0a0120;
        public static int editPictureTipTv=0x7f0a0121;
        public static int editReplaceLayout=0x7f0a0122;
        public static int editReplaceTemplateLayout=0x7f0a0123;
        public static int editReplaceView=0x7f0a0124;
        public static int editTemplateView=0x7f0a0125;
        public static int editTextIconView=0x7f0a0126;
        public static int editTextLayout=0x7f0a0127;
        public static int editTextView=0x7f0a0128;
        public static int editVolumeIconView=0x7f0a0129;
        public static int editVolumeLayout=0x7f0a012a;
        public static int editVolumeView=0x7f0a012b;
        public static int editorGestureLayout=0x7f0a012e;
        public static int endPlayTime=0x7f0a01ab;
        public static int eo_talnenor_loading_progress=0x7f0a01d2;
        public static int eo_talnenor_loading_text=0x7f0a01d3;
        public static int eo_talnenor_loading_view=0x7f0a01d4;
        public static int eo_talnenor_play_bar=0x7f0a01d5;
        public static int eo_talnenor_text_container=0x7f0a01d6;
        public static int eo_talnenor_volume_close=0x7f0a01d7;
        public static int eo_talnenor_volume_max=0x7f0a01d8;
        public static int exportFinishView=0x7f0a0278;
        public static int exportMask=0x7f0a0279;
        public static int exportPreview=0x7f0a027a;
        public static int exportProgressBar=0x7f0a027b;
        public static int exportProgressTextView=0x7f0a027c;
        public static int exportTipTitleView=0x7f0a027d;
        public static int exportTipView=0x7f0a027e;
        public static int feedRv=0x7f0a0283;
        public static int finish_edit_text=0x7f0a0288;
        public static int gesture_layout=0x7f0a029e;
        public static int icBack=0x7f0a02b4;
        public static int infoLayout=0x7f0a02ce;
        public static int itemFrameView=0x7f0a02d3;
        public static int ivLeft=0x7f0a02d6;
        public static int ivProgressLine=0x7f0a02d7;
        public static int ivRight=0x7f0a02d8;
        public static int iv_deleted=0x7f0a02db;
        public static int iv_video_thumbnail=0x7f0a02e9;
        public static int jumpToTalneNorTv=0x7f0a02ea;
        public static int loadingView=0x7f0a0300;
        public static int netError=0x7f0a034b;
        public static int netErrorDesc=0x7f0a034c;
        public static int noCategoryTv=0x7f0a0350;
        public static int numberTextView=0x7f0a0359;
        public static int pickingListLayout=0x7f0a0391;
        public static int pickingRecyclerView=0x7f0a0392;
        public static int playIv=0x7f0a0395;
        public static int playSliderView=0x7f0a0396;
        public static int playStatusBtn=0x7f0a0397;
        public static int play_edit_extra_view=0x7f0a0398;
        public static int player_edit_view=0x7f0a039a;
        public static int point_circle=0x7f0a039b;
        public static int previewTexture=0x7f0a03a2;
        public static int preview_next_text=0x7f0a03a5;
        public static int preview_select_layout=0x7f0a03a6;
        public static int preview_top_layout=0x7f0a03a7;
        public static int preview_view_pager=0x7f0a03aa;
        public static int recyleviewLayout=0x7f0a03c6;
        public static int retryBtn=0x7f0a03ca;
        public static int retryLayout=0x7f0a03cb;
        public static int root=0x7f0a03d6;
        public static int rootView=0x7f0a03d7;
        public static int root_next_text=0x7f0a03d8;
        public static int root_view=0x7f0a03d9;
        public static int save_btn=0x7f0a03e0;
        public static int scrollView=0x7f0a03ea;
        public static int segmentNumTv=0x7f0a03fc;
        public static int selectImageView=0x7f0a03fd;
        public static int selectTextView=0x7f0a03fe;
        public static int selectedLayout=0x7f0a0402;
        public static int selectedView=0x7f0a0403;
        public static int selector_view_content=0x7f0a0407;
        public static int slotEditLayout=0x7f0a0415;
        public static int subTitleView=0x7f0a043d;
        public static int suitableBtn=0x7f0a0441;
        public static int sureBtn=0x7f0a0443;
        public static int sureVolumeEditIv=0x7f0a0444;
        public static int tabCategory=0x7f0a0449;
        public static int templateCoverIv=0x7f0a045d;
        public static int templateNo=0x7f0a045e;
        public static int templateTitleTv=0x7f0a045f;
        public static int template_item_cover=0x7f0a0460;
        public static int template_item_cover_shadow=0x7f0a0461;
        public static int template_item_edit_area=0x7f0a0462;
        public static int template_item_image_area=0x7f0a0463;
        public static int template_item_selected_border=0x7f0a0464;
        public static int template_item_title=0x7f0a0465;
        public static int template_pick_layout=0x7f0a0466;
        public static int template_pick_title=0x7f0a0467;
        public static int template_pick_view=0x7f0a0468;
        public static int textContentView=0x7f0a0470;
        public static int text_box_view=0x7f0a0478;
        public static int text_recyleview=0x7f0a047c;
        public static int thumb=0x7f0a0487;
        public static int thumbView=0x7f0a0488;
        public static int timeClipLayout=0x7f0a048a;
        public static int timeSelectView=0x7f0a048d;
        public static int titleBar=0x7f0a0491;
        public static int titleCloseView=0x7f0a0492;
        public static int titleExportView=0x7f0a0494;
        public static int titleText=0x7f0a0495;
        public static int titleView=0x7f0a0497;
        public static int topLayout=0x7f0a049d;
        public static int tv_pick_tips=0x7f0a04ba;
        public static int vFrameCover=0x7f0a04c9;
        public static int videoClickSlotTipView=0x7f0a04cb;
        public static int videoCoverIv=0x7f0a04cc;
        public static int videoError=0x7f0a04cd;
        public static int videoPauseIv=0x7f0a04ce;
        public static int videoPlayContainer=0x7f0a04cf;
        public static int videoRecyclerView=0x7f0a04d0;
        public static int videoSurface=0x7f0a04d1;
        public static int videoThumbListContainer=0x7f0a04d2;
        public static int video_loading=0x7f0a04d5;
        public static int video_play_pause_view=0x7f0a04d6;
        public static int video_texture=0x7f0a04d7;
        public static int viewPager=0x7f0a04d8;
        public static int volumeProgressTextView=0x7f0a04e4;
        public static int volumeSliderView=0x7f0a04e5;

        private id() {}
    }

    public static final class layout {
        public static int talnenor_activity_album=0x7f0d0035;
        public static int talnenor_activity_cut_clip=0x7f0d0036;
        public static int talnenor_activity_cut_player=0x7f0d0037;
        public static int talnenor_activity_default_picker_segment=0x7f0d0038;
        public static int talnenor_activity_export=0x7f0d0039;
        public static int talnenor_activity_template_feed_net=0x7f0d003a;
        public static int talnenor_activity_template_feed_preview=0x7f0d003b;
        public static int talnenor_album_import_preview_root_view=0x7f0d003c;
        public static int talnenor_album_import_preview_video_root_view=0x7f0d003d;
        public static int talnenor_dialog_common_notice=0x7f0d003e;
        public static int talnenor_fragment_bottom_docker=0x7f0d003f;
        public static int talnenor_fragment_cut_play_bar=0x7f0d0040;
        public static int talnenor_fragment_cut_title_bar=0x7f0d0041;
        public static int talnenor_fragment_cut_video_list=0x7f0d0042;
        public static int talnenor_fragment_cut_video_list_item=0x7f0d0043;
        public static int talnenor_fragment_cut_video_play=0x7f0d0044;
        public static int talnenor_fragment_edit_volume_panel=0x7f0d0045;
        public static int talnenor_fragment_template_preview=0x7f0d0046;
        public static int talnenor_item_template_talnenor=0x7f0d0047;
        public static int talnenor_layout_single_frame=0x7f0d0048;
        public static int talnenor_layout_textedit_extra_view=0x7f0d0049;
        public static int talnenor_layout_textedit_item=0x7f0d004a;
        public static int talnenor_layout_textedit_view=0x7f0d004b;
        public static int talnenor_loading_layout=0x7f0d004c;
        public static int talnenor_page_template_feed_net=0x7f0d004d;
        public static int talnenor_preview_docker_tips=0x7f0d004e;
        public static int talnenor_rv_footer=0x7f0d004f;
        public static int talnenor_tip_dialog=0x7f0d0050;
        public static int talnenor_view_recommend_layout=0x7f0d0051;
        public static int talnenor_view_template_item=0x7f0d0052;
        public static int talnenor_item_picking_list=0x7f0d0053;

        private layout() {}
    }

    public static final class string {
        public static int ck_album_swipe_to_show_others=0x7f120035;
        public static int ck_editor_albumPicker_selected=0x7f120039;
        public static int talnenor_album_next=0x7f120075;
        public static int talnenor_album_next_empty=0x7f120076;
        public static int talnenor_auth_fail=0x7f120077;
        public static int talnenor_common_abandon=0x7f12007a;
        public static int talnenor_common_cancel=0x7f12007b;
        public static int talnenor_common_downloading=0x7f12007c;
        public static int talnenor_common_finish=0x7f12007d;
        public static int talnenor_common_loading=0x7f12007e;
        public static int talnenor_common_media_duration=0x7f12007f;
        public static int talnenor_common_media_duration_s=0x7f120080;
        public static int talnenor_common_video_error=0x7f120081;
        public static int talnenor_compose_need_template_url=0x7f120082;
        public static int talnenor_edit_current_volume=0x7f120083;
        public static int talnenor_edit_export_failed=0x7f120084;
        public static int talnenor_edit_more_edit=0x7f120085;
        public static int talnenor_edit_multi_video_time_select=0x7f120086;
        public static int talnenor_edit_tip_abandon_text_edit=0x7f120087;
        public static int talnenor_edit_tip_create_json_file_failure=0x7f120088;
        public static int talnenor_edit_tip_more_edit=0x7f120089;
        public static int talnenor_edit_tip_no_content=0x7f12008a;
        public static int talnenor_edit_tip_not_find_edit_more=0x7f12008b;
        public static int talnenor_edit_tip_text_no_editable=0x7f12008c;
        public static int talnenor_edit_title_abandon_edit=0x7f12008d;
        public static int talnenor_export_save_album=0x7f12008e;
        public static int talnenor_feed_fragment_num=0x7f12008f;
        public static int talnenor_feed_net_error=0x7f120090;
        public static int talnenor_feed_net_error_desc=0x7f120091;
        public static int talnenor_feed_no_category=0x7f120092;
        public static int talnenor_feed_no_more=0x7f120093;
        public static int talnenor_feed_retry=0x7f120094;
        public static int talnenor_not_support_emoji=0x7f120096;
        public static int talnenor_pick_relation_replace_notice_cancel=0x7f120097;
        public static int talnenor_pick_relation_replace_notice_confirm=0x7f120098;
        public static int talnenor_pick_relation_replace_notice_text=0x7f120099;
        public static int talnenor_pick_tip_duration_invalid=0x7f12009a;
        public static int eo_frontpage_material_not_exist=0x7f12012d;
        public static int hv_down_template_error_content=0x7f1201b4;
        public static int hv_edit_template=0x7f1201b7;
        public static int hv_template_analysis_faile_content=0x7f1201bf;
        public static int hv_video_recommended_template=0x7f1201c3;
        public static int mt_compose_loading=0x7f1201dc;
        public static int mt_cut=0x7f1201dd;
        public static int mt_edit=0x7f1201de;
        public static int mt_edit_cut=0x7f1201df;
        public static int mt_edit_text=0x7f1201e0;
        public static int mt_edit_text_finish=0x7f1201e1;
        public static int mt_export_finish=0x7f1201e2;
        public static int mt_export_msg_fail=0x7f1201e3;
        public static int mt_export_msg_loading=0x7f1201e4;
        public static int mt_export_msg_success=0x7f1201e5;
        public static int mt_export_repeat=0x7f1201e6;
        public static int mt_export_title_fail=0x7f1201e7;
        public static int mt_export_title_loading=0x7f1201e8;
        public static int mt_export_title_success=0x7f1201e9;
        public static int mt_get_template_down=0x7f1201ea;
        public static int mt_list_magictemplates=0x7f1201eb;
        public static int mt_magictemplates_export=0x7f1201ec;
        public static int mt_preview_edit_back_cancel=0x7f1201ed;
        public static int mt_preview_edit_back_descript=0x7f1201ee;
        public static int mt_preview_edit_back_sure=0x7f1201ef;
        public static int mt_preview_edit_back_title=0x7f1201f0;
        public static int mt_replace=0x7f1201f1;
        public static int mt_slot_tips=0x7f1201f2;
        public static int mt_video_edit=0x7f1201f3;
        public static int mt_view_magictemplates=0x7f1201f4;
        public static int mt_voice=0x7f1201f5;
        public static int mt_voice_edit=0x7f1201f6;

        private string() {}
    }

    public static final class style {
        public static int Cut_Base=0x7f1300ea;
        public static int Cut_Transparent=0x7f1300eb;
        public static int Dialog=0x7f13010c;
        public static int EOTalneNorDialog=0x7f13010d;
        public static int EffectOne_TalneNorChangeTemplate=0x7f13013c;
        public static int EffectOne_TalneNorPickerThumbRoundedStyle=0x7f13013d;
        public static int EffectOne_TalneNorTemplateListItem=0x7f13013e;
        public static int EffectOne_TalneNorTextEditPickerThumbRoundedStyle=0x7f13013f;
        public static int Theme_TalneNor=0x7f1302d8;
        public static int textappearance_design_tab=0x7f130412;

        private style() {}
    }

    public static final class styleable {
        public static int CenterMaskView_civLineColor=0;
        public static int CenterMaskView_civLineWidth=1;
        public static int CenterMaskView_civMaskColor=2;
        public static int PlaySliderView_drawDefaultPoint=0;
        public static int PlaySliderView_fillWidth=1;
        public static int PlaySliderView_floatingBottom=2;
        public static int PlaySliderView_handleColor=3;
        public static int PlaySliderView_handleStrokeColor=4;
        public static int PlaySliderView_handle_radius=5;
        public static int PlaySliderView_handle_stroke_width=6;
        public static int PlaySliderView_lineColor=7;
        public static int PlaySliderView_lineHintColor=8;
        public static int PlaySliderView_lineRoundSize=9;
        public static int PlaySliderView_lineWidth=10;
        public static int PlaySliderView_needHandle=11;
        public static int PlaySliderView_progressLineWidth=12;
        public static int PlaySliderView_shadowColor=13;
        public static int[] CenterMaskView={0x7f0400e2,0x7f0400e3,0x7f0400e4};
        public static int[] PlaySliderView={0x7f04018f,0x7f0401d5,0x7f0401db,0x7f040207,0x7f040208,0x7f040209,0x7f04020a,0x7f0402ba,0x7f0402bc,0x7f0402bd,0x7f0402bf,0x7f040339,0x7f04038e,0x7f0403c9};

        private styleable() {}
    }
}
