/*
 * Holds constant string keys for draft, recorder music, photo editing mode, editor scene and media
 * item list values.
 */
package com.volcengine.effectone.editorui.config

object EditorConfig {
    const val EXTRA_KEY_DRAFT_UUID = "extra_draft_uuid"
    const val EXTRA_KEY_DRAFT_DATA = "extra_draft_data"
    const val EXTRA_KEY_RECORDER_MUSIC_RESOURCE = "extra_recorder_music_resource"
    const val PHOTO_EDITING_MODE = "photo_editing_mode"
    const val ARG_EDITOR_SCENES = "arg_editor_scenes"
    const val MEDIA_ITEM_LIST = "media_item_list"
}
