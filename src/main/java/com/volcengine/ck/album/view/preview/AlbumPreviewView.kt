/*
 * Supplies album-specific parts to the shared preview screen by overriding its factory methods: an
 * album root layout, a pager, a selection list, a bottom selector and image or video pages. Each
 * created subview has init() called before it is handed back, and page views also get
 * showPreview(data) right after init(). previewTopLayout is captured while the content view is
 * inflated. The alpha and scale callbacks then show or hide it, so they depend on
 * provideContentView having run first.
 */
package com.volcengine.ck.album.view.preview

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewImagePageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewMainPagerView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewSelectionListView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewSelectorView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewVideoPageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewViewModel
import com.bytedance.creativex.mediaimport.preview.internal.main.PreviewView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.visibleOrGone
import com.volcengine.ck.album.R as AlbumR
import com.volcengine.ck.album.base.AlbumConfig

/**
 * The nullable viewModel is read with safe calls throughout, so each subview may receive a null
 * sub-model.
 */
open class AlbumPreviewView(
    private val root: ViewGroup,
    private val lifecycle: LifecycleOwner,
    private val viewModel: IPreviewViewModel<IMaterialItem>? = null,
    private val albumConfig: AlbumConfig,
    viewConfigureBuilder: ((PreviewView.ViewConfigure) -> Unit)? = null,
) : PreviewView(root, lifecycle, viewModel, viewConfigureBuilder) {

    /**
     * Assigned only in provideContentView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var previewTopLayout: ViewGroup

    override fun onPreviewPageAlphaChange(percent: Float) {
        super.onPreviewPageAlphaChange(percent)
        // The top bar shows only at full opacity: at 1f it is visible, while 0.99f (mid-drag)
        // hides it.
        previewTopLayout.visibleOrGone = percent == 1f
    }

    override fun onPreviewPageScaleBegin() {
        super.onPreviewPageScaleBegin()
        // Hidden for the whole pinch gesture and restored in onPreviewPageScaleEnd, whatever the
        // alpha is at that point.
        previewTopLayout.visibleOrGone = false
    }

    override fun onPreviewPageScaleEnd() {
        super.onPreviewPageScaleEnd()
        previewTopLayout.visibleOrGone = true
    }

    override fun onPreviewPageSingleClick() {
        // Single clicks on a preview page are ignored.
    }

    override fun provideContentView(root: ViewGroup): ViewGroup {
        // Inflated with attachToRoot false, so the returned view is not added to root here. The
        // cast requires the layout's root element to be a ViewGroup.
        return (root.getLayoutInflater()
            .inflate(AlbumR.layout.album_import_preview_root_view, root, false) as ViewGroup)
            .apply {
                previewTopLayout = findViewById(AlbumR.id.preview_top_layout)
            }
    }

    override fun provideMainPagerView(
        lifecycle: LifecycleOwner,
        content: ViewGroup,
        pageViewConfigure: (IPreviewPageView<IMaterialItem>) -> Unit,
    ): IPreviewMainPagerView<IMaterialItem> {
        // The pager comes from the album layout, while the adapter still comes from the shared
        // providePagerViewProvider.
        val pager = content.findViewById<ViewPager>(AlbumR.id.preview_view_pager)
        val pagerAdapter = providePagerViewProvider(content, pageViewConfigure)
        return AlbumPreviewMainPagerView(pager, pagerAdapter)
    }

    override fun provideSelectionListView(
        lifecycle: LifecycleOwner,
        content: ViewGroup,
        selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?,
    ): IPreviewSelectionListView<IMaterialItem> {
        // This ID comes from the library's R, not AlbumR, so the album layout must declare a view
        // with that library ID.
        val container = content.findViewById<ViewGroup>(R.id.selection_list_view_container)
        return AlbumPreviewSelectionListView(
            content.context,
            lifecycle,
            viewModel?.mediaSelectorViewModel,
            selectorUpdater,
            container,
            viewConfigureBuilder = null,
        ).apply {
            init()
        }
    }

    override fun provideSelectorView(
        lifecycle: LifecycleOwner, content: ViewGroup,
        selectorUpdater: IMaterialSelectorUpdater<IMaterialItem>?,
    ): IPreviewSelectorView<IMaterialItem> {
        // Uses viewConfigure as already built by the base class from viewConfigureBuilder.
        val selectorViewConfigure = viewConfigure.selectorViewConfigure
        return AlbumPreviewSelectorBottomView(
            content.findViewById<ViewGroup>(R.id.selector_view_content),
            lifecycle,
            viewModel?.mediaSelectorViewModel,
            selectorUpdater,
            viewModel?.mediaPreviewPagerViewModel,
            selectorViewConfigure.enableIndexedSelect,
            selectorViewConfigure.actualEnableIndexedConfirm,
        ) {
            // Set before the caller's builder runs, so a custom selectorViewConfigure builder can
            // still change it.
            it.enableDuplicatedSelect = selectorViewConfigure.enableDuplicatedSelect
            selectorViewConfigure.viewConfigureBuilder?.invoke(it)
            // The confirm text is shown as is, without the selection count.
            it.concatConfirmTextWithCount = { confirmTextFormat, _ ->
                confirmTextFormat
            }
            // Set after the caller's builder, so this value wins over anything the builder
            // assigned.
            it.enableDirectlyConfirm = true
        }.apply {
            init()
        }
    }

    override fun provideImagePageView(
        content: ViewGroup,
        data: IMaterialItem,
        enterInterceptors: List<IPreviewValidator<IMaterialItem>>,
        transViewProvider: ((isHide: Boolean, data: IMaterialItem) -> Pair<View?, Boolean>)?,
    ): IPreviewImagePageView<IMaterialItem> {
        return AlbumPreviewImagePageView(
            content.context,
            lifecycle,
            viewModel?.mediaPreviewPagerViewModel,
            validators = enterInterceptors,
            transViewProvider = transViewProvider,
            viewConfigureBuilder = viewConfigure.pagerViewConfigure.imagePageViewConfigureBuilder,
        ).apply {
            init()
            // init() must come first so the page is built before it binds the item.
            showPreview(data)
        }
    }

    override fun provideVideoPageView(
        content: ViewGroup,
        data: IMaterialItem,
        enterInterceptors: List<IPreviewValidator<IMaterialItem>>,
        transViewProvider: ((isHide: Boolean, data: IMaterialItem) -> Pair<View?, Boolean>)?,
    ): IPreviewVideoPageView<IMaterialItem> {
        return AlbumPreviewVideoPageView(
            content.context,
            lifecycle,
            viewModel?.mediaPreviewPagerViewModel,
            validators = enterInterceptors,
            transViewProvider = transViewProvider,
            viewConfigureBuilder = viewConfigure.pagerViewConfigure
                .videoPageViewConfigureBuilder,
            videoPlayerProvider = { provideVideoPlayer() },
        ).apply {
            init()
            showPreview(data)
        }
    }
}
