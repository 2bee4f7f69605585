/*
 * Describes one editor draft as a mutable record; @Keep stops code shrinking from removing it.
 */
package com.volcengine.effectone.editorui.draft.model

import androidx.annotation.Keep

import com.volcengine.effectone.base.PhotoEditingMode

@Keep
data class EditorDraftItem (
    var draftData:String,
    var duration: Long,
    var icon: String,
    var createTime: Long,
    var updateTime: Long,
    var uuid:String,
    var draftName: String = "",
    var isAlbumCover: Boolean = false,
    var framePosition: Long = 0,
    var savedToLocal: Boolean = true
) {
    /**
     * Declared outside the constructor, so both fields are left out of equals, hashCode, toString
     * and copy.
     */
    var duetEditingMode = false
    var photoEditingMode: PhotoEditingMode =
        PhotoEditingMode.MODE_NON_PICTURE

}
