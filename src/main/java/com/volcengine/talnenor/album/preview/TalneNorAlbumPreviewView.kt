/*
 * Builds the album's preview screen on AlbumPreviewView by supplying its own root layout, a bottom
 * selector view and a video page view. provideContentView inflates the root and records its top
 * layout for the base class. provideSelectorView publishes the selector updater to the activity's
 * TalneNorAlbumViewModel, then builds a TalneNorAlbumPreviewSelectorBottomView set up through
 * configureSelector. provideVideoPageView builds, initializes and fills a
 * TalneNorAlbumPreviewVideoPageView for one item.
 */
package com.volcengine.talnenor.album.preview

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewSelectorView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewVideoPageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewViewModel
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewSelectorView
import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import com.bytedance.creativex.mediaimport.preview.internal.main.PreviewView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.talnenor.ui.R
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.album.view.preview.AlbumPreviewView
import com.volcengine.talnenor.album.viewmodel.TalneNorAlbumViewModel
import com.volcengine.talnenor.album.viewmodel.getTalneNorAlbumViewModel
import kotlin.Pair

/**
 * activity is kept only to resolve TalneNorAlbumViewModel. viewModel may be null, in which case
 * the selector and pager view models passed to child views are null too.
 */
open class TalneNorAlbumPreviewView(
        private val activity: FragmentActivity,
        private val root: ViewGroup,
        private val lifecycle: LifecycleOwner,
        private val viewModel: IPreviewViewModel<IMaterialItem>? = null,
        private val albumConfig: AlbumConfig,
        viewConfigureBuilder: ((PreviewView.ViewConfigure) -> Unit)? = null
) : AlbumPreviewView(root, lifecycle, viewModel, albumConfig, viewConfigureBuilder) {
    override fun provideContentView(root: ViewGroup): ViewGroup {
        val layout = root.getLayoutInflater()
                .inflate(R.layout.talnenor_album_import_preview_root_view, root, false) as ViewGroup
        // Assigns the base class's previewTopLayout as a side effect, so the layout must contain
        // preview_top_layout; if it does not, the null lookup fails the cast to ViewGroup.
        previewTopLayout = layout.findViewById<View>(R.id.preview_top_layout) as ViewGroup
        return layout
    }

    /**
     * Each call overwrites the shared view model's selectorUpdater, so the most recent selector
     * view's updater wins.
     */
    override fun provideSelectorView(lifecycle: LifecycleOwner, content: ViewGroup, selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?): IPreviewSelectorView<IMaterialItem> {
        // Shares the updater through the activity's TalneNorAlbumViewModel so code outside this
        // view can reach it.
        talneNorViewModel.selectorUpdater = selectorUpdater
        val selectorViewConfigure = viewConfigure.selectorViewConfigure
        // content must contain selector_view_content, because that view becomes the selector's
        // non-null root.
        return TalneNorAlbumPreviewSelectorBottomView(
                root = content.findViewById(com.bytedance.creativex.mediaimport.R.id.selector_view_content),
                lifecycleOwner = lifecycle,
                selectorViewModel = viewModel?.mediaSelectorViewModel,
                selectorUpdater = selectorUpdater,
                previewPagerViewModel = viewModel?.mediaPreviewPagerViewModel,
                enableIndexedSelect = selectorViewConfigure.enableIndexedSelect,
                enableIndexedConfirm = selectorViewConfigure.actualEnableIndexedConfirm,
                viewConfigureBuilder = { configureSelector(selectorViewConfigure, it) }
        ).apply {
            // init() runs inside apply, so the returned view is already initialized.
            init()
        }
    }

    companion object {
        /** The selector view's configure block: the selector settings, then the album's fixed choices. */
        fun configureSelector(
                selectorViewConfigure: PreviewView.SelectorViewConfigure,
                it: BasePreviewSelectorView.ViewConfigure,
        ) {
            // Set before the caller's builder runs, so that builder can still override duplicated
            // selection.
            it.enableDuplicatedSelect = selectorViewConfigure.enableDuplicatedSelect

            // concatConfirmTextWithCount and enableDirectlyConfirm are assigned after this call,
            // so the caller's builder cannot change them.
            selectorViewConfigure.viewConfigureBuilder?.invoke(it)

            // keep the confirm text as is, without the selected count
            it.concatConfirmTextWithCount = { sourceText, _ -> sourceText }

            // Direct confirm is forced on for every selector built here.
            it.enableDirectlyConfirm = true
        }

        /** The confirm text with the selected count: the text as is, as configureSelector's lambda gives it. */
        @JvmStatic
        fun m(count: Int?, sourceText: String): String = sourceText
    }

    override fun provideVideoPageView(
            content: ViewGroup,
            data: IMaterialItem,
            enterInterceptors: List<IPreviewValidator<IMaterialItem>>,
            transViewProvider: ((evenPosition: Boolean, item: IMaterialItem) -> Pair<View?, Boolean>)?
    ): IPreviewVideoPageView<IMaterialItem> {
        // provideVideoPlayer() is wrapped in a lambda, so a player is only created when the page
        // asks for one, not when the page is built.
        return TalneNorAlbumPreviewVideoPageView(
                context = content.context,
                lifecycle = lifecycle,
                pagerViewModel = viewModel?.mediaPreviewPagerViewModel,
                validators = enterInterceptors,
                transViewProvider = transViewProvider,
                viewConfigureBuilder = viewConfigure.pagerViewConfigure.videoPageViewConfigureBuilder,
                videoPlayerProvider = { provideVideoPlayer() }
        ).apply {
            init()
            // showPreview follows init() so the item is shown on a page that is already set up;
            // each call shows only the data item it was given.
            showPreview(data)
        }
    }

    /**
     * Resolved lazily from the activity on first access, normally the first provideSelectorView
     * call, so the updater lands on that activity's TalneNorAlbumViewModel.
     */
    private val talneNorViewModel: TalneNorAlbumViewModel by lazy {
        activity.getTalneNorAlbumViewModel()
    }
}
