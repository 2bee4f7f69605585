package com.volcengine.effectone.editorui.menu

import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.editorui.menu.EditorItemType.ITEM_FILTER
import com.volcengine.effectone.editorui.menu.EditorItemType.ITEM_TEXT_STICKER
import com.volcengine.effectone.menu.MenuToolsViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class EditorMenuToolsViewModel(activity: FragmentActivity) :
    MenuToolsViewModel<EditorMenuUIConfig>(activity) {
    companion object {
        /**
         * Use this instead of the constructor so the instance comes from
         * EffectOneViewModelFactory.
         */
        fun get(activity: FragmentActivity): EditorMenuToolsViewModel {
            return EffectOneViewModelFactory.getViewModel(activity, EditorMenuToolsViewModel::class.java)
        }
    }

    /**
     * Null when no EditorMenuUIConfig is registered; the safe cast also gives null, rather than
     * throwing, if the entry has another type.
     */
    override val uiConfig: EditorMenuUIConfig? =
        InnerEffectOneConfigList.configMap[EditorMenuUIConfig::class.java] as? EditorMenuUIConfig

    val photoEditingSupportList = listOf(
        ITEM_FILTER,
        ITEM_TEXT_STICKER
    )

    fun getMaxShowCount(): Int {
        // Falls back to 5, the same default as EditorMenuUIConfig.unfoldCount.
        return uiConfig?.unfoldCount ?: 5
    }
}
