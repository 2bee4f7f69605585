/*
 * Builds the local album screen from an AlbumConfig read from the fragment arguments. onCreate
 * sets up the shared select view model: single or multi selection, plus the validators that gate
 * each pick. onCreateView creates the grid, the preview and the combiner that switches between
 * them. onViewCreated subscribes their event streams, shows the grid and starts loading. Events
 * come back through the companion's static handlers, which LocalAlbumFragmentConsumer and
 * ThrowableConsumer call by kind. The subscriptions live only as long as the view.
 */
package com.volcengine.ck.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.volcengine.effectone.singleton.AppSingleton
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.creativex.mediaimport.preview.api.IPreviewView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewViewModel
import com.bytedance.creativex.mediaimport.preview.internal.main.MaterialAndPreviewCombiner
import com.bytedance.creativex.mediaimport.preview.internal.main.PreviewView
import com.bytedance.creativex.mediaimport.preview.internal.viewmodel.PreviewPagerViewModel
import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialRepository
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.realFolderName
import com.bytedance.creativex.mediaimport.repository.internal.cursor.DEFAULT_IMAGE_QUERY_PARAM
import com.bytedance.creativex.mediaimport.repository.internal.cursor.DEFAULT_IMAGE_QUERY_PARAM_NON_GIF
import com.bytedance.creativex.mediaimport.repository.internal.cursor.DEFAULT_VIDEO_QUERY_PARAM
import com.bytedance.creativex.mediaimport.view.api.IMaterialSelectView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectViewModel
import com.bytedance.creativex.mediaimport.view.internal.MultiSelectStrategy
import com.bytedance.creativex.mediaimport.view.internal.SingleSelectBehavior
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MaterialIndexedSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MediaSelectViewModel
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.view.activity.AVListenableActivityRegistry
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.ck.album.init.AlbumInit
import com.volcengine.ck.album.utils.getSupportCategory
import com.volcengine.ck.album.validator.DurationCheckValidator
import com.volcengine.ck.album.validator.GifCheckValidator
import com.volcengine.ck.album.validator.MediaCountCheckValidator
import com.volcengine.ck.album.validator.MediaExistCheckValidator
import com.volcengine.ck.album.validator.RatioCheckValidator
import com.volcengine.ck.album.view.preview.AlbumPreviewView
import com.volcengine.ck.album.viewmodel.EOMaterialRepositoryFactory
import com.volcengine.ck.album.viewmodel.RepeatMediaSelectViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import com.bytedance.creativex.mediaimport.view.internal.base.ThrowableConsumer

/**
 * The local album page: the media store's folders and media in an [AlbumMaterialSelectView], the
 * preview pager in the view [getAlbumPreview] gives, both joined by a [MaterialAndPreviewCombiner].
 * The intent's "album_config_key" [AlbumConfig] sets the validators' limits (count, duration, gif,
 * ratio); on confirm the picked media go to an instance of its finishClazz.
 */
open class LocalAlbumFragment : Fragment() {

    /**
     * Falls back to a default AlbumConfig when there are no arguments or the key is missing, so
     * the config is never null.
     */
    protected val albumConfig: AlbumConfig by lazy {
        @Suppress("DEPRECATION")
        arguments?.getParcelable<AlbumConfig>(ALBUM_CONFIG_KEY) ?: AlbumConfig()
    }

    /**
     * Created on first use. When showGif is false, the image query leaves GIFs out of the album.
     */
    private val repository: IMaterialRepository by lazy {
        EOMaterialRepositoryFactory(this, albumConfig).apply {
            setImageQueryParamProvider { if (albumConfig.showGif) DEFAULT_IMAGE_QUERY_PARAM else DEFAULT_IMAGE_QUERY_PARAM_NON_GIF }
            setVideoQueryParamProvider { DEFAULT_VIDEO_QUERY_PARAM }
        }.create()
    }

    /**
     * Built lazily, so the repository and selector are created only on first access, which
     * onCreate makes after AlbumInit.init.
     */
    val mediaSelectViewModel: IMediaSelectViewModel<IMaterialItem, IFolderItem> by lazy {
        MediaSelectViewModel(
            lifecycleOwner = this,
            mediaRepository = repository,
            folderKeyProvider = { item ->
                (item as? IMediaItem)?.realFolderName?.let { FolderKey(it, it) } ?: FolderKey(item.path, item.path)
            },
            categoryType = albumConfig.getSupportCategory(),
            selectorViewModel = if (albumConfig.canRepeat && !albumConfig.singleSelect) {
                RepeatMediaSelectViewModel(this)
            } else {
                MaterialIndexedSelectorViewModel(this)
            }
        )
    }

    /**
     * Set in onCreateView; stays null until then.
     */
    var previewView: PreviewView? = null
        private set

    var materialSelectView: AlbumMaterialSelectView? = null
        private set

    private var combiner: MaterialAndPreviewCombiner? = null

    /**
     * Holds the view's subscriptions so that onDestroyView can drop them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the first access to mediaSelectViewModel on the next line, because
        // that access creates the repository and selector.
        AlbumInit.init(requireActivity().application)
        mediaSelectViewModel.mediaSelectorViewModel?.apply {
            updateSelectorConfigure {
                // In multi-select mode the selector's default configuration is left as it is.
                if (albumConfig.singleSelect) {
                    multiSelectStrategy = MultiSelectStrategy.NON
                    // ConfirmDirectly confirms as soon as one item is picked; otherwise the pick
                    // only marks the item as selected.
                    singleSelectBehavior = if (albumConfig.confirmDirectly) {
                        SingleSelectBehavior.ConfirmDirectly
                    } else {
                        SingleSelectBehavior.SelectableOnly
                    }
                }
            }
            addPreSelectValidator(MediaExistCheckValidator())
            addPreSelectValidator(DurationCheckValidator(albumConfig.minDuration, albumConfig.maxDuration))
            addPreSelectValidator(GifCheckValidator(albumConfig.maxGifWH, albumConfig.maxGifFileSize))
            addPreSelectValidator(RatioCheckValidator(albumConfig.ratioConfig))
            // One count validator instance is registered both before and after a pick, so the same
            // min and max limits are checked at both points.
            MediaCountCheckValidator(albumConfig.maxSelectCount, albumConfig.minSelectCount).let {
                addPreSelectValidator(it)
                addPostSelectValidator(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_ck_album, container, false)
        // The preview reads the selector and list view models through the shared
        // mediaSelectViewModel, so the grid and the preview work on the same selection; only the
        // pager view model is new for each view.
        val previewViewModel = object : IPreviewViewModel<IMaterialItem> {
            override val mediaPreviewPagerViewModel: IPreviewPagerViewModel<IMaterialItem> = PreviewPagerViewModel()
            override val mediaSelectorViewModel get() = mediaSelectViewModel.mediaSelectorViewModel
            override fun mediaSelectListViewModel(categoryType: MaterialCategoryType) =
                mediaSelectViewModel.mediaSelectListViewModel(categoryType)
        }
        // Subclasses can swap in their own preview by overriding getAlbumPreview.
        val preview = getAlbumPreview(root, this, previewViewModel, albumConfig)
        val selectView = AlbumMaterialSelectView(
            root.findViewById(R.id.album_root_content_layout), albumConfig, this, mediaSelectViewModel
        ) {
            it.enableDragClose = false
            it.enableDocker = albumConfig.enableDocker
            // The selection list shows only with the docker enabled and in multi-select mode.
            it.enableSelectionList = albumConfig.enableDocker && !albumConfig.singleSelect
        }
        previewView = preview
        materialSelectView = selectView
        // The combiner gets providers rather than objects. The activity is passed only if it
        // implements AVListenableActivityRegistry, and null otherwise.
        combiner = MaterialAndPreviewCombiner(
            { selectView }, { mediaSelectViewModel }, { preview }, activity as? AVListenableActivityRegistry
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If onCreateView did not set both views, nothing is subscribed or loaded.
        val selectView = materialSelectView ?: return
        val preview = previewView ?: return
        selectView.init()
        selectView.setPromptView?.setOnClickListener { showSettingPanel() }
        // Consumer kind 1 sends grid events to handleMediaSelectEvent, kind 2 sends preview events
        // to handlePreviewEvent, and kind 0 sends confirmed lists to onMediaListConfirmed.
        disposables.add(selectView.observeViewEvent().subscribe(LocalAlbumFragmentConsumer(this, 1), ONLY_DEBUG_ERROR_CONSUMER))
        disposables.add(preview.observeViewEvent().subscribe(LocalAlbumFragmentConsumer(this, 2), ONLY_DEBUG_ERROR_CONSUMER))
        disposables.add(preview.observePreviewFileNotExist().subscribe(ThrowableConsumer(2), ONLY_DEBUG_ERROR_CONSUMER))
        // Confirmations are subscribed only when the selector and its confirm stream exist.
        mediaSelectViewModel.mediaSelectorViewModel?.observeSelectionConfirmed()?.let { confirmed ->
            disposables.add(confirmed.subscribe(LocalAlbumFragmentConsumer(this, 0), ONLY_DEBUG_ERROR_CONSUMER))
        }
        // The grid is shown first; then the categories load and the media data is requested.
        combiner?.showMaterialSelectView()
        mediaSelectViewModel.mediaCategoryViewModel?.loadMediaCategory()
        mediaSelectViewModel.requestData()
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the CompositeDisposable usable, so a recreated view
        // can add new subscriptions to it.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The preview shown over the album; it sits in the layout's album_preview_root container.
     */
    open fun getAlbumPreview(
        rootView: View,
        lifecycleOwner: LifecycleOwner,
        previewViewModel: IPreviewViewModel<IMaterialItem>,
        albumConfig: AlbumConfig
    ): PreviewView {
        // The preview is built inside the container that getPreviewContainer finds in the layout.
        return AlbumPreviewView(getPreviewContainer(rootView), lifecycleOwner, previewViewModel, albumConfig)
    }

    fun getPreviewContainer(rootView: View): ViewGroup = rootView.findViewById(R.id.album_preview_root)

    /**
     * Lets the user widen a partial media permission, or refresh the album after picking more.
     */
    private fun showSettingPanel() {
        LocalAlbumSettingPanel().apply {
            // After the user grants access to more photos, the folders are reloaded so the new
            // media appear.
            setMorePhotosCallback { mediaSelectViewModel.mediaFolderViewModel?.refreshFolders() }
        }.show(childFragmentManager, LocalAlbumSettingPanel.TAG)
    }

    /**
     * A Confirm event needs nothing here: the selector view that sends it has already requested the confirm.
     */
    private fun handleMediaSelectEvent(event: IMaterialSelectView.ViewEvent) {
        when (event) {
            // Both an explicit close and a swipe close end the whole host activity.
            IMaterialSelectView.ViewEvent.Close, IMaterialSelectView.ViewEvent.ClosedByGesture -> activity?.finish()
            else -> Unit
        }
    }

    /**
     * Preview events are received but not acted on.
     */
    private fun handlePreviewEvent(event: IPreviewView.ViewEvent<IMaterialItem>) = Unit

    /**
     * Hands the confirmed media to the config's finish implementation (a new instance each time).
     */
    private fun onMediaListConfirmed(list: List<IMaterialItem>) {
        // A confirmation that arrives while the fragment is detached is dropped.
        val activity = activity ?: return
        // finishClazz must have a no-argument constructor; if it does not, newInstance throws
        // here.
        val finish = albumConfig.finishClazz.getDeclaredConstructor().newInstance()
        // finishAction runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed first.
        lifecycleScope.launch { finish.finishAction(activity, list, albumConfig) }
    }

    companion object {
        /**
         * The arguments key under which albumConfig is read.
         */
        const val ALBUM_CONFIG_KEY = "album_config_key"

        // The fragment's stream handlers (LocalAlbumFragmentConsumer kinds 0, 1 and 2).
        @JvmStatic
        fun onMediaListConfirmed(fragment: LocalAlbumFragment, list: List<IMaterialItem>) = fragment.onMediaListConfirmed(list)

        @JvmStatic
        fun handleMediaSelectEvent(fragment: LocalAlbumFragment, event: IMaterialSelectView.ViewEvent) =
            fragment.handleMediaSelectEvent(event)

        @JvmStatic
        fun handlePreviewEvent(fragment: LocalAlbumFragment, event: IPreviewView.ViewEvent<IMaterialItem>) =
            fragment.handlePreviewEvent(event)

        /** The previewed file is gone (ThrowableConsumer's item kind). */
        @JvmStatic
        fun showPreviewUnavailableToast(item: IMaterialItem) {
            // The toast uses the application instance because this static handler has no fragment
            // or activity to take a context from.
            Toast.makeText(AppSingleton.instance, R.string.eo_album_material_not_preview, Toast.LENGTH_SHORT).show()
        }
    }
}
