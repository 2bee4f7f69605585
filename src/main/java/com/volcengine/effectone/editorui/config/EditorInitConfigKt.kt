/*
 * Builds an EditorInitConfig from Bundle extras, reading each value under a fixed key with
 * fallbacks for absent keys.
 */
@file:JvmName("EditorInitConfigKt")

package com.volcengine.effectone.editorui.config

import android.os.Bundle
import android.os.Parcelable
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.editorui.EditorSDKInit
import com.volcengine.effectone.music.data.EOBaseMusicItem

fun parseBundle(bundle: Bundle): EditorInitConfig {
    // Absent scene defaults to Album's value; valueOf matches constant names and throws
    // IllegalArgumentException otherwise.
    val editorScene = bundle.getString("arg_editor_scenes", EditorSDKInit.EditorScenes.Album.value)
        .let { value ->
            EditorSDKInit.EditorScenes.valueOf(value)
        }
    val mediaItemList = bundle.getParcelableArrayList<MediaItem>("media_item_list")
    val draftId = bundle.getString("extra_draft_uuid")
    // Safe cast yields null when the key is absent or holds another Parcelable type.
    val musicResource = bundle.getParcelable<Parcelable>(
        "extra_recorder_music_resource"
    ) as? EOBaseMusicItem
    // An absent flag reads false, selecting MODE_NON_PICTURE.
    val photoEditingMode = if (bundle.getBoolean("photo_editing_mode")) {
        PhotoEditingMode.MODE_PICTURE
    } else {
        PhotoEditingMode.MODE_NON_PICTURE
    }
    val isDuetEditingMode = bundle.getBoolean("duet_editing_mode")
    // A missing media list becomes empty rather than null.
    return EditorInitConfig(
        editorScene,
        mediaItemList ?: emptyList(),
        musicResource,
        photoEditingMode,
        isDuetEditingMode,
        draftId
    )
}
