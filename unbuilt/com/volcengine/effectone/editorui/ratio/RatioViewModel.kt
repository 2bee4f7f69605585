package com.volcengine.effectone.editorui.ratio

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.volcengine.easyeditor.EditorManager
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class RatioViewModel(activity: FragmentActivity)
    : BasePanelViewModel<RatioConfig>(activity) {


    val ratioData = MutableLiveData<CanvasAspectRatio>().apply {
        // Falls back to 9:16 when no RatioConfig is registered.
        value = uiConfig?.defaultRatio ?: CanvasAspectRatio.RATIO_9_16
    }

    fun currentRatio() : CanvasAspectRatio {
        // Same 9:16 fallback as the initial value, so callers never get null.
        return ratioData.value ?: CanvasAspectRatio.RATIO_9_16
    }

    companion object {
        fun get(activity: FragmentActivity): RatioViewModel {
            return EffectOneViewModelFactory.getViewModel(activity, RatioViewModel::class.java)
        }
    }

    override val uiConfig: RatioConfig?
        get() = InnerEffectOneConfigList.configMap[RatioConfig::class.java] as? RatioConfig


    fun restore(editorManager : EditorManager) {

        // Replaces the ratio with the editor's stored one; observers such as the panel reselect
        // accordingly.
        ratioData.value = editorManager.getExtraCanvasAspectRatio()
    }
    
}
