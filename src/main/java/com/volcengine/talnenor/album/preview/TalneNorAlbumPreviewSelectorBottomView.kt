/*
 * Extends AlbumPreviewSelectorBottomView and keeps all of its constructor arguments, but overrides
 * visibility so the preview's bottom selector bar stays hidden whatever visibility the base class
 * asks for.
 */
package com.volcengine.talnenor.album.preview

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewSelectorView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.visibleOrGone
import com.volcengine.ck.album.view.preview.AlbumPreviewSelectorBottomView

class TalneNorAlbumPreviewSelectorBottomView(
        private val root: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
        private val selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?,
        previewPagerViewModel: IPreviewPagerViewModel<IMaterialItem>? = null,
        /**
         * 是否支持已选编号
         */
        enableIndexedSelect: Boolean = true,
        /**
         * 是否支持已选编号
         */
        enableIndexedConfirm: Boolean = true,
        viewConfigureBuilder: ((BasePreviewSelectorView.ViewConfigure) -> Unit)? = null,
) : AlbumPreviewSelectorBottomView(
        root,
        lifecycleOwner,
        selectorViewModel,
        selectorUpdater,
        previewPagerViewModel,
        enableIndexedSelect,
        enableIndexedConfirm,
        viewConfigureBuilder
) {
    /**
     * Reads always report false, so callers checking visibility treat the bar as hidden even right
     * after setting it to true.
     */
    override var visible: Boolean
        get() = false
        set(value) {
            // The requested value is ignored, and contentView's visibleOrGone is forced to false
            // on every set, including set(true).
            contentView.visibleOrGone = false
        }
}
