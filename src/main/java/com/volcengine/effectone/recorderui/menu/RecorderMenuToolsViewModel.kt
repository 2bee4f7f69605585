/*
 * A menu view model for the recorder that takes its settings from the shared config registry.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.fragment.app.FragmentActivity

import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.menu.MenuToolsViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class RecorderMenuToolsViewModel(activity: FragmentActivity) :
    MenuToolsViewModel<RecorderMenuUIConfig>(activity) {

    /**
     * The config is looked up by its class. If no entry exists, or the entry is another type, the
     * cast yields null.
     */
    override var uiConfig: RecorderMenuUIConfig? =
        InnerEffectOneConfigList.configMap[RecorderMenuUIConfig::class.java] as? RecorderMenuUIConfig

    /**
     * Falls back to 5 when no config was found.
     */
    val unfoldCount: Int get() = uiConfig?.unfoldCount ?: 5
    
    companion object {
        /**
         * Obtained through the shared factory rather than built directly.
         */
        fun get(activity: FragmentActivity): RecorderMenuToolsViewModel {
            return EffectOneViewModelFactory.getViewModel(activity, RecorderMenuToolsViewModel::class.java)
        }
    }
}
