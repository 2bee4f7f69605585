/*
 * Reports milestones of the cut-same flow by name. Each public method passes one fixed event key
 * to CKEvent.postCKEvent with the default empty extra. As a result, every event ends up as a
 * single info log line made of the key followed by a colon.
 */
package com.talnenor.ui.event

object CKTalneNorEvent {

    // 模板点击开始
    const val CK_CUT_SAME_EVENT_TEMPLATE_CLICK = "ck_cut_same_event_template_click"

    // 素材选择完成，点击确认，跳转编辑页
    const val CK_CUT_SAME_EVENT_MEDIA_SELECTED_END  = "ck_cut_same_event_media_selected_end"

    // 编辑页首帧渲染完成
    const val CK_CUT_SAME_EVENT_EDITOR_FIRST_FRAME = "ck_cut_same_event_editor_first_frame"

    // 编辑页导出点击
    const val CK_CUT_SAME_EVENT_EDITOR_EXPORT_START = "ck_cut_same_event_editor_export_start"

    // 编辑页导出完成，进入发布页面
    const val CK_CUT_SAME_EVENT_EDITOR_EXPORT_END = "ck_cut_same_event_editor_export_end"

    // 播放器首帧渲染完成
    const val CK_CUT_SAME_EVENT_PLAYER_FIRST_FRAME = "ck_cut_same_event_player_first_frame"

    @JvmStatic
    fun onTemplateClick() {
        CKEvent.postCKEvent(CK_CUT_SAME_EVENT_TEMPLATE_CLICK)
    }

    @JvmStatic
    fun onMaterialSelectComplete() {
        CKEvent.postCKEvent(CK_CUT_SAME_EVENT_MEDIA_SELECTED_END)
    }

    @JvmStatic
    fun onEditorFirstFrame() {
        CKEvent.postCKEvent(CK_CUT_SAME_EVENT_EDITOR_FIRST_FRAME)
    }

    @JvmStatic
    fun onExportStart() {
        CKEvent.postCKEvent(CK_CUT_SAME_EVENT_EDITOR_EXPORT_START)
    }

    @JvmStatic
    fun onExportEnd() {
        CKEvent.postCKEvent(CK_CUT_SAME_EVENT_EDITOR_EXPORT_END)
    }

    /**
     * This key is separate from the editor first-frame key, so the two render events stay
     * distinguishable in the log.
     */
    @JvmStatic
    fun onPlayerFirstFrame() {
        CKEvent.postCKEvent(CK_CUT_SAME_EVENT_PLAYER_FIRST_FRAME)
    }
}
