/*
 * The bottom selector bar of the preview screen. It hands every argument unchanged to
 * BasePreviewSelectorView and adds only defaults: no pager view model, indexed select and indexed
 * confirm both enabled, and a confirm label read from tools_media_next.
 */
package com.bytedance.creativex.mediaimport.preview.internal.selector

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewSelectorView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel

/**
 * The confirmText default is resolved through root's context when the object is built, so a caller
 * that passes its own text skips that lookup. The class is open so screens can subclass it.
 */
open class PreviewSelectorBottomView(
	root: ViewGroup,
	lifecycleOwner: LifecycleOwner,
	selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
	selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?,
	previewPagerViewModel: IPreviewPagerViewModel<IMaterialItem>? = null,
	enableIndexedSelect: Boolean = true,
	enableIndexedConfirm: Boolean = true,
	confirmText: String = root.context.resources.getString(R.string.tools_media_next),
	viewConfigureBuilder: ((BasePreviewSelectorView.ViewConfigure) -> Unit)? = null
) : BasePreviewSelectorView<IMaterialItem>(
	root,
	lifecycleOwner,
	selectorViewModel,
	selectorUpdater,
	previewPagerViewModel,
	enableIndexedSelect,
	enableIndexedConfirm,
	confirmText,
	viewConfigureBuilder
)
