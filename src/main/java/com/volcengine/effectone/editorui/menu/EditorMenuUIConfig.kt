/*
 * Default editor menu settings that decide which item keys appear and in what order, whether
 * folding is on, and how many items stay unfolded.
 */
package com.volcengine.effectone.editorui.menu

import com.volcengine.effectone.editorui.menu.EditorItemType.ITEM_AUDIO_FILTER
import com.volcengine.effectone.editorui.menu.EditorItemType.ITEM_EFFECT
import com.volcengine.effectone.editorui.menu.EditorItemType.ITEM_FACE_EFFECT
import com.volcengine.effectone.editorui.menu.EditorItemType.ITEM_FILTER
import com.volcengine.effectone.editorui.menu.EditorItemType.ITEM_INFO_STICKER
import com.volcengine.effectone.editorui.menu.EditorItemType.ITEM_PRO
import com.volcengine.effectone.editorui.menu.EditorItemType.ITEM_TEXT_STICKER
import com.volcengine.effectone.menu.MenuToolsUIConfig

class EditorMenuUIConfig : MenuToolsUIConfig {

    /**
     * Each of the seven default keys has a constructor in EditorItemType.editorItemMethodMapping.
     */
    override var menuList = defaultEditorMenusList

    override var foldEnabled = true

    /**
     * Matches the fallback in EditorMenuToolsViewModel.getMaxShowCount, so a missing config and a
     * default config both give 5.
     */
    override var unfoldCount = 5

    companion object {
        val defaultEditorMenusList = listOf(
            ITEM_PRO,
            ITEM_TEXT_STICKER,
            ITEM_INFO_STICKER,
            ITEM_FILTER,
            ITEM_EFFECT,
            ITEM_FACE_EFFECT,
            ITEM_AUDIO_FILTER)
    }
}
