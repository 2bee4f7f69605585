/*
 * Groups an editor session's starting inputs: scene, media, optional music, photo mode, duet flag
 * and draft id.
 */
package com.volcengine.effectone.editorui.config

import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.editorui.EditorSDKInit
import com.volcengine.effectone.music.data.EOBaseMusicItem

/**
 * Only draftId is var, so the other fields stay fixed.
 */
data class EditorInitConfig(
    val editorScene: EditorSDKInit.EditorScenes,
    val mediaList: List<MediaItem>,
    val musicResource: EOBaseMusicItem?,
    val photoEditingMode: PhotoEditingMode,
    val isDuetEditingMode: Boolean,
    var draftId: String?
)
