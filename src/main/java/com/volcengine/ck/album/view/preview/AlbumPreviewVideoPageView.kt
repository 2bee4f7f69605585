/*
 * Shows the media import video preview page inside the album's own root layout, passing every
 * constructor argument straight to PreviewVideoPageView. Only the content view is replaced. A
 * static click handler switches between playing and pausing the page's video.
 */
package com.volcengine.ck.album.view.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IVideoPlayer
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewVideoPageView
import com.bytedance.creativex.mediaimport.preview.internal.pager.PreviewVideoPageView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.volcengine.ck.album.R

/**
 * The album's video preview page: the media import video page in the album's own root layout.
 */
open class AlbumPreviewVideoPageView(
    context: Context,
    lifecycle: LifecycleOwner,
    pagerViewModel: IPreviewPagerViewModel<IMaterialItem>? = null,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    validators: List<IPreviewValidator<IMaterialItem>> = emptyList(),
    transViewProvider: ((forNextPage: Boolean, current: IMaterialItem) -> Pair<View?, Boolean>?)? = null,
    viewConfigureBuilder: ((BasePreviewVideoPageView.ViewConfigure) -> Unit)? = null,
    videoPlayerProvider: () -> IVideoPlayer
) : PreviewVideoPageView(
    context, lifecycle, pagerViewModel, root, attachToRoot, validators, transViewProvider, viewConfigureBuilder,
    videoPlayerProvider
) {
    /**
     * Inflating with attachToRoot false returns the layout's own root instead of root. The cast
     * requires that root to be a ViewGroup.
     */
    override fun provideContentView(root: ViewGroup?): ViewGroup =
        LayoutInflater.from(context).inflate(R.layout.album_import_preview_video_root_view, root, false) as ViewGroup

    companion object {
        /** A tap on the page plays its video, or pauses it while it plays. */
        @JvmStatic
        fun onVideoPageClick(page: AlbumPreviewVideoPageView, view: View) {
            // If there is no player yet, isPlaying() == true is false, so the tap calls
            // playVideoActual.
            if (page.videoPlayer?.isPlaying() == true) page.pauseVideoActual() else page.playVideoActual()
        }
    }
}
