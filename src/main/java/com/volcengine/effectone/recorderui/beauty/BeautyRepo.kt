/*
 * Saves the beauty panel state in two Keva repositories. One holds a value for each effect that is
 * on, keyed by id; the other marks which leaf items are selected in the UI. updateRepo wipes both
 * and rewrites them by walking the tab tree, and the getters answer from the last write.
 */
package com.volcengine.effectone.recorderui.beauty

import com.bytedance.keva.Keva
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.recorderui.beauty.data.ComposerItem
import com.volcengine.effectone.recorderui.beauty.data.ComposerTabItem

internal object BeautyRepo {
    private const val REPO_NAME = "eo_recorder_beauty_repo"
    private const val UI_REPO_NAME = "eo_recorder_beauty_ui_repo"
    private const val TAG = "BeautyRepo"
    private val beautyKeva by lazy {
        Keva.getRepo(REPO_NAME, 0)
    }

    private val uiKeva by lazy {
        Keva.getRepo(UI_REPO_NAME, 0)
    }

    fun isNotEmpty(): Boolean {
        return beautyKeva.count() > 0
    }

    /**
     * "Open" means only that the key exists. A tab or group with its close item selected stores 0f
     * and still counts as open.
     */
    fun isOpen(id: String): Boolean {
        return beautyKeva.contains(id)
    }

    fun getValue(id: String) : Float {
        return beautyKeva.getFloat(id, 0f)
    }

    fun getUISelected(id: String) : Boolean {
        return uiKeva.contains(id)
    }


    fun updateRepo(data: List<ComposerTabItem>) {
        // Both repositories are cleared first so that items turned off since the last save do not
        // remain.
        beautyKeva.clear()
        uiKeva.clear()
        data.forEach { item ->
            if (item.closeItem.isSelected) {
                beautyKeva.storeFloat(item.id, 0f)
            } else {
                item.items.forEach { traverseComposerItem(it) }
            }
        }
        val all = beautyKeva.all
        val logKit = LogKit
        all.forEach {
            logKit.i(TAG,"${it.key}:${it.value}")
        }
    }

    private fun traverseComposerItem(item: ComposerItem) {
        // For a leaf, "open" and "selected" are recorded independently. A group whose close item
        // is selected stores 0f under its own id and skips its children.
        if (item.items.isEmpty()) {
            if (item.open) {
                beautyKeva.storeFloat(item.id, item.composeNode.value)
            }
            if (item.isSelected) {
                uiKeva.storeFloat(item.id, item.composeNode.value)
            }
        } else {
            if (item.closeItem.isSelected) {
                beautyKeva.storeFloat(item.id, 0f)
            } else {
                item.items.forEach { traverseComposerItem(it) }
            }
        }
    }

}
