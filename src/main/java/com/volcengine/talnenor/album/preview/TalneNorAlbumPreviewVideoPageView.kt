/*
 * Extends AlbumPreviewVideoPageView and passes every constructor argument through unchanged,
 * including the validators, the transition view provider and the lazy video player provider. The
 * only change is the page's content view, which comes from the
 * talnenor_album_import_preview_video_root_view layout.
 */
package com.volcengine.talnenor.album.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.IVideoPlayer
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewVideoPageView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.talnenor.ui.R
import com.volcengine.ck.album.view.preview.AlbumPreviewVideoPageView
import kotlin.Pair

class TalneNorAlbumPreviewVideoPageView(
        context: Context,
        lifecycle: LifecycleOwner,
        pagerViewModel: IPreviewPagerViewModel<IMaterialItem>? = null,
        root: ViewGroup? = null,
        attachToRoot: Boolean = false,
        validators: List<IPreviewValidator<IMaterialItem>> = emptyList(),
        transViewProvider: ((evenPosition: Boolean, item: IMaterialItem) -> Pair<View?, Boolean>)? = null,
        viewConfigureBuilder: ((BasePreviewVideoPageView.ViewConfigure) -> Unit)? = null,
        videoPlayerProvider: () -> IVideoPlayer
) : AlbumPreviewVideoPageView(context, lifecycle, pagerViewModel, root, attachToRoot, validators, transViewProvider, viewConfigureBuilder, videoPlayerProvider) {
    override fun provideContentView(root: ViewGroup?): ViewGroup {
        // Inflating with root as parent but attachToRoot false lets root supply layout params,
        // while the caller attaches the view. root may be null here, and the layout is then
        // inflated without a parent.
        val layout = LayoutInflater.from(context)
                .inflate(R.layout.talnenor_album_import_preview_video_root_view, root, false)
        // The cast requires the layout's top element to be a ViewGroup; any other view type throws
        // ClassCastException.
        return layout as ViewGroup
    }
}
