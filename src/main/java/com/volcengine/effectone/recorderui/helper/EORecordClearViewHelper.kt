/*
 * Shows short-lived on-screen tips when the selected filter or sticker changes. initView looks up
 * both tip views, sets the sticker tip's width from the screen width, and then subscribes to the
 * filter and sticker LiveData for the owner's lifecycle. Null emissions are ignored, so only real
 * selections produce a tip.
 */
package com.volcengine.effectone.recorderui.helper

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.volcengine.effectone.filter.EOFilterItem
import com.volcengine.effectone.filter.FilterViewModel
import com.volcengine.effectone.sticker.EOBaseStickerViewModel
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper
import com.volcengine.effectone.utils.EOUtils
import com.volcengine.effectone.widget.AutoDismissTextView
import com.volcengine.effectone.recorderui.R

internal class EORecordClearViewHelper(
        private val activity: FragmentActivity,
        private val owner: LifecycleOwner,
) {

    private val filterViewModel by lazy {
        FilterViewModel.get(activity)
    }
    private val stickerViewModel by lazy {
        EOBaseStickerViewModel.get(activity)
    }

    /**
     * Assigned only in initView, so touching these or calling setTipViewWidth before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var filterNameView: AutoDismissTextView
    private lateinit var stickerTipView: AutoDismissTextView

    private fun setTipViewWidth(){
        // 提示文字的宽度为屏幕宽度的74%
        val width = (EOUtils.sizeUtil.getScreenWidth(activity) * 0.74).toInt()
        val params = stickerTipView.layoutParams
        params.width = width
        stickerTipView.layoutParams = params
    }

    fun initView(rootView: View) {
        filterNameView =
                rootView.findViewById(R.id.eo_recorder_filter_name_tips)
        stickerTipView =
                rootView.findViewById(R.id.eo_recorder_sticker_tips)
        // Must come after stickerTipView is assigned just above.
        setTipViewWidth()

        filterViewModel.filterChanged.observe(owner, Observer<EOFilterItem?> { filter ->
            if (filter == null) return@Observer
            filterNameView.showText(filter.name())
        })

        stickerViewModel.selectedItem.observe(owner, Observer<EOBaseStickerItemWrapper?> { item ->
            if (item == null) return@Observer
            // 显示sticker的提示语等
            val tips = item.resource.tips ?: ""
            val displayTime: Long = 1000
            // Every non-null selection shows the tip again with a 1000 ms display time, even if
            // the same item is selected twice.
            stickerTipView.showTextWithBlink(tips, displayTime, 4)
        })
    }
}
