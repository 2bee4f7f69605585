/*
 * Holds the sticker panel's state as LiveData: the chosen sticker, its position pair, the loaded
 * list and a default-selection signal. The panel and its pages read and write this state. It also
 * exposes the sticker UI config and a report map naming the selected sticker's title.
 */
package com.volcengine.effectone.sticker

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper
import com.volcengine.effectone.sticker.data.EOBaseStickerUIConfig
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

/**
 * The activity is passed to BasePanelViewModel; instances come from get.
 */
class EOBaseStickerViewModel(activity: FragmentActivity) :
    BasePanelViewModel<EOBaseStickerUIConfig>(activity) {

    //当前选中的贴纸
    val selectedItem = MutableLiveData<EOBaseStickerItemWrapper>()

    //当前选中的贴纸的位置
    val selectedPos = MutableLiveData<Pair<Int, Int>>().apply {
        // postValue applies -1 to -1 on a later main-thread pass, so reading value before then
        // gives null.
        postValue(-1 to -1)
    }

    //贴纸列表
    val stickerList = MutableLiveData<List<IEOResourceItem>>()

    //默认选中贴纸
    val performSetDefaultSticker = MutableLiveData<Unit>()
    /**
     * The safe cast yields null when configMap has no entry for this class or holds another type.
     */
    override val uiConfig = InnerEffectOneConfigList.configMap[EOBaseStickerUIConfig::class.java] as? EOBaseStickerUIConfig
    override fun getReportParam(): Map<String, String> {
        val reportParam = mutableMapOf<String, String>()
        // A selected title "Cat" gives "sticker:Cat"; with nothing selected the text is
        // "sticker:null".
        reportParam["action"] = "sticker:${selectedItem.value?.resource?.title}"
        return reportParam
    }

    companion object {

        /**
         * Obtained through EffectOneViewModelFactory for the given activity, which is how the
         * panel finds this model.
         */
        fun get(activity: FragmentActivity): EOBaseStickerViewModel {
            return EffectOneViewModelFactory.getViewModel(
                activity,
                EOBaseStickerViewModel::class.java
            )
        }

    }

}
