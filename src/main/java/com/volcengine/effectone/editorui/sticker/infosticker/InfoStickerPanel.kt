/*
 * Shows info stickers in a grid inside a bottom dialog and turns a tap into a sticker added to the
 * preview or an image pick. initView gives the list its grid layout, then initData sets the
 * adapter and observes the view model's resource list. A null or empty list starts a load whose
 * first group's sub items are posted back to that same list, so the observer runs again and fills
 * the adapter. A tapped sticker is loaded, checked for existence, and then added to the preview
 * before the panel closes.
 */
package com.volcengine.effectone.editorui.sticker.infosticker

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel
import com.volcengine.effectone.ui.BaseCornerBottomDialogFragment
import com.volcengine.effectone.widget.DownloadView
import com.volcengine.effectone.widget.EOLoadingView
import com.volcengine.effectone.widget.EOToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InfoStickerPanel : BaseCornerBottomDialogFragment() {
    companion object {
        const val TAG = "StickerPanel"
        const val DEFAULT_SPAN_COUNT = 4
        /**
         * Called by the resources observer; a null or empty list means nothing has been shown yet,
         * so it loads instead of drawing.
         */
        private fun updateStickers(
            p: InfoStickerPanel,
            resources: List<IEOResourceItem>?
        ) {
            if (resources.isNullOrEmpty()) {
                // Nothing loaded yet: show the loading view and fetch the first group's sub items.
                p.loadingView.isVisible = true
                p.requireCoroutineScope().launch {
                    val resItem = p.stickerVM?.loadResourceList()
                    val subResources = resItem?.firstOrNull()?.subItems
                    // Only the first group's sub items are used; when those are empty nothing is
                    // posted, so the loading view must be hidden here rather than by a second
                    // observer call.
                    if (!subResources.isNullOrEmpty()) {
                        p.stickerVM?.resources?.postValue(subResources)
                    } else {
                        // The view is touched on the main thread because this coroutine's
                        // dispatcher is not fixed here.
                        launch(Dispatchers.Main) { p.loadingView.isVisible = false }
                    }
                }
            } else {
                p.loadingView.isVisible = false
                (p.stickerRv.adapter as? InfoStickerRecyclerAdapter)?.setDatas(resources)
            }
        }
    }

    private val previewStickerViewModel: StickerPreviewViewModel? by lazy {
        StickerPreviewViewModel.get(activity)
    }
    val stickerVM: InfoStickerViewModel? by lazy {
        InfoStickerViewModel.get(activity)
    }

    private val stickerRv: RecyclerView by lazy {
        root.findViewById(R.id.one_editor_info_sticker_rv)
    }
    private val loadingView: EOLoadingView by lazy {
        root.findViewById(R.id.one_editor_info_sticker_loading_view)
    }

    override fun getContentResId(): Int = R.layout.one_editor_layout_sticker_panel

    /**
     * Falls back to TAG when the fragment was added without a tag.
     */
    override fun getFragmentTag(): String = tag ?: TAG

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        stickerRv.adapter = InfoStickerRecyclerAdapter(this).apply {
            this.stickerSelectedAction = stickerSelectedAction@{ res, state ->
                if (res == null) {
                    stickerVM?.pickImageSticker()
                    this.stickerPanel.dismissAllowingStateLoss()
                    return@stickerSelectedAction
                }
                // A tap on an item that is still downloading is ignored, so the same item is not
                // loaded twice.
                if (state == DownloadView.DownloadState.DOWNLOADING) {
                    return@stickerSelectedAction
                }
                requireCoroutineScope().launch {
                    val targetRes = stickerVM?.loadResourceItem(res)
                    launch(Dispatchers.Main) {
                        // A missing view model or a null loaded item both count as not existing.
                        val exists =
                            targetRes != null && (stickerVM?.checkResourceExist(targetRes)
                                ?: false)
                        if (exists) {
                            previewStickerViewModel?.addSticker(targetRes)
                            this@apply.stickerPanel.dismissAllowingStateLoss()
                        } else {
                            // On failure the item goes back to REMOTE so it can be tapped again,
                            // and a download-failed toast is shown.
                            updateItemState(res, DownloadView.DownloadState.REMOTE)
                            EOToaster.show(
                                requireContext(),
                                R.string.eo_error_downloadfail,
                            )
                        }
                    }
                }
            }
        }
        // Bound to the view lifecycle, so updates stop once the panel's view is destroyed.
        stickerVM?.resources?.observe(viewLifecycleOwner) { updateStickers(this, it) }
    }

    override fun initView(root: View) {
        super.initView(root)
        // The span count comes from an integer resource and falls back to 4 when no context is
        // attached.
        val spanCount = context?.resources?.getInteger(
            R.integer.one_editor_sticker_panel_span_count
        ) ?: DEFAULT_SPAN_COUNT
        stickerRv.layoutManager = GridLayoutManager(
            context,
            spanCount
        )
    }
}
