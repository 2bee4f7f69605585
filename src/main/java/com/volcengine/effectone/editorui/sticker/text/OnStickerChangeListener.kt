/*
 * Callbacks around text sticker edits: before and after adding a render model, and before deleting
 * a sticker by id.
 */
package com.volcengine.effectone.editorui.sticker.text

import com.volcengine.effectone.editorui.sticker.text.data.TextStickerRenderModel

interface OnStickerChangeListener {

    fun beforeAddTextSticker(data: TextStickerRenderModel)

    fun afterAddTextSticker(data: TextStickerRenderModel)

    fun beforeDeleteTextSticker(id: String)

}
