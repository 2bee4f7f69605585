package com.talnenor.ui.cut.preview.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

/**
 * 包含 Player相关、编辑 相关的状态
 */
class PreviewRootViewModel(activity: FragmentActivity) : BaseViewModel(activity) {

    /**
     * Fields typed Unit or Unit? carry no data and start unset, so observers react only to a value being
     * set. selectMediaItem starts null, meaning nothing is selected.
     */
    companion object {
        /**
         * The unchecked cast throws ClassCastException if getViewModel returns any other type.
         */
        fun get(activity: FragmentActivity): PreviewRootViewModel {
            return EffectOneViewModelFactory.getViewModel(activity,
                PreviewRootViewModel::class.java
            ) as PreviewRootViewModel
        }
    }

    /**
     * 剪同款框架是否可以切换模板
     */
    var switchTemplateEnabled = false

    // 当前选中的物料
    val selectMediaItem = MutableLiveData<MediaItem?>().apply { value = null }

    // 导出确认
    val exportConfirmed = MutableLiveData<Unit?>()

    // 裁剪图片确认
    val clipConfirmed = MutableLiveData<MediaItem?>()

    // 素材替换确认
    val replaceConfirmed = MutableLiveData<MediaItem?>()

    // slot可编辑状态更新
    val slotEditableUpdated = MutableLiveData<Unit?>()

    // 文本可编辑状态更新
    val textEditDataUpdated = MutableLiveData<List<TextItem>?>()

    // 文字编辑面板显示出来
    val textEditLayoutShowed = MutableLiveData<Unit?>()

    // 底部编辑页面显示出来
    val bottomEditLayoutShowed = MutableLiveData<Boolean>()

    // 音量面板显示出来
    val volumePanelShowed = MutableLiveData<Boolean>()

    // 切换模板页面显示出来
    val switchTemplateLayoutShowed = MutableLiveData<Unit?>()

    // 切换播放器相关事件
    val switchPlayerEvent = MutableLiveData<Unit>()

}
