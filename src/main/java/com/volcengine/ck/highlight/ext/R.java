package com.volcengine.ck.highlight.ext;

public final class R {
   private R() {}

   public static final class string {
      public static int hv_down_template_error_content = 2131886516;
      public static int hv_down_template_error_know = 2131886517;
      public static int hv_down_template_error_title = 2131886518;
      public static int hv_get_template_analysis = 2131886520;
      public static int hv_get_template_down = 2131886521;
      public static int hv_get_template_list = 2131886522;
      public static int hv_no_find_template_content = 2131886523;
      public static int hv_no_find_template_know = 2131886524;
      public static int hv_no_find_template_title = 2131886525;
      public static int hv_scan_album = 2131886526;
      public static int hv_template_analysis_failed_content = 2131886528;
      public static int hv_template_analysis_failed_know = 2131886529;
      public static int hv_template_analysis_failed_title = 2131886530;
      public static int ck_hl_album_confirm_text = 2131886141;
      public static int ck_hl_performance_test = 2131886142;
      public static int ck_hl_recognize_image = 2131886143;
      public static int ck_hl_recognize_video = 2131886144;
      public static int ck_cancel = 2131886135;
      public static int ck_confirm = 2131886136;
      public static int ck_one_home_title_timeStory = 2131886149;
      public static int ck_one_home_title_highLightVideo = 2131886148;
      public static int eo_frontpage_material_not_exist = 2131886381;

      private string() {}
   }

   public static final class color {
      public static int AssistColorBlueMask = 2131099648;
      public static int AssistColorPink1 = 2131099649;
      public static int AssistColorPink2 = 2131099650;
      public static int AssistColorPinkMask = 2131099651;
      public static int AssistColorPurple1 = 2131099652;
      public static int AssistColorPurple2 = 2131099653;
      public static int AssistColorPurple3 = 2131099654;
      public static int BGCard = 2131099655;
      public static int BGCard2 = 2131099656;
      public static int BGConstToastDefault = 2131099657;
      public static int BGContainerModal = 2131099658;
      public static int BGInput3 = 2131099659;
      public static int BGInverse2 = 2131099660;
      public static int BGInverse3 = 2131099661;
      public static int BGPrimary = 2131099663;
      public static int BGPrimary2 = 2131099664;
      public static int BGPrimary3 = 2131099665;
      public static int BGSecondary2 = 2131099668;
      public static int BGSecondary3 = 2131099669;
      public static int BGSecondary4 = 2131099670;
      public static int BGTertiary = 2131099671;
      public static int Black = 2131099672;
      public static int ConstBGContainer2 = 2131099674;
      public static int ConstBGContainer4 = 2131099675;
      public static int ConstBGContainer5 = 2131099676;
      public static int ConstBGContainer6 = 2131099677;
      public static int ConstBGContainer7 = 2131099678;
      public static int ConstBGContainer8 = 2131099679;
      public static int ConstBGContainer9 = 2131099680;
      public static int ConstBGContainer_Dark = 2131099681;
      public static int ConstBGInverse = 2131099682;
      public static int ConstLineInverse = 2131099684;
      public static int ConstLineInverse2 = 2131099685;
      public static int ConstTextInverse1 = 2131099686;
      public static int ConstTextInverse2 = 2131099687;
      public static int ConstTextInverse3 = 2131099688;
      public static int ConstTextInverse4 = 2131099689;
      public static int LineDarker = 2131099691;
      public static int LinePrimary = 2131099692;
      public static int Link1 = 2131099693;
      public static int Negative = 2131099694;
      public static int Positive = 2131099695;
      public static int Positive2 = 2131099696;
      public static int Primary = 2131099697;
      public static int SDPrimary = 2131099698;
      public static int SDSecondary = 2131099699;
      public static int SDTertiary = 2131099700;
      public static int Secondary = 2131099701;
      public static int SecondaryNormal = 2131099702;
      public static int Tertiary = 2131099703;
      public static int TextPrimary = 2131099704;
      public static int TextPrimary1 = 2131099705;
      public static int TextPrimary2 = 2131099706;
      public static int TextQuaternary = 2131099707;
      public static int TextSecondary = 2131099708;
      public static int TextTertiary = 2131099709;
      public static int TextTertiary2 = 2131099710;

      private color() {}
   }

   public static final class drawable {
      public static int eo_moment_progress_drawable = 2131231041;
      public static int ck_moment_ic_back = 2131230841;

      private drawable() {}
   }

   public static final class id {
      public static int ck_moment_content_list = 2131361963;
      public static int eo_moment_progress = 2131362286;
      public static int eo_moment_progress_text = 2131362287;
      public static int ck_moment_ic_back = 2131361964;
      public static int ck_moment_item_cover = 2131361965;
      public static int ck_moment_item_title = 2131361966;
      public static int ck_moment_title = 2131361967;

      private id() {}
   }

   public static final class layout {
      public static int activity_ck_moment = 2131558428;
      public static int ck_moment_item_list = 2131558449;

      private layout() {}
   }

   public static final class style {
      public static int EOTalneNorDialogNoShadow = 2131951886;
      public static int EffectOne_Moment_Progress = 2131952030;

      private style() {}
   }
}
