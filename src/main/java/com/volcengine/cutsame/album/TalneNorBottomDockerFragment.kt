/*
 * Runs the bottom dock of an album picker, where each configured media slot is filled from the
 * album, previewed or trimmed, and then composed and handed to a finishing class. onCreate reads
 * the album config and replace flag from the arguments and seeds the dock view model with one slot
 * per configured media. onViewCreated binds the views, routes album selection events into the dock
 * view model, and subscribes to the preview view's streams and to the dock's LiveData. Those
 * subscriptions scroll the list, restyle the next buttons and refresh the count tips. The next
 * buttons act only when every slot is filled: they compose the slot media behind a progress
 * dialog, and dismissing that dialog before success cancels the compose.
 */
package com.volcengine.cutsame.album

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.creativex.mediaimport.preview.api.IPreviewView
import com.bytedance.creativex.mediaimport.preview.api.PreviewEntranceParam
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.visibleOrGone
import com.talnenor.solution.source.ComposeSourceListener
import com.talnenor.ui.TalneNorUIIF
import com.talnenor.ui.R
import com.talnenor.ui.customview.setGlobalDebounceOnClickListener
import com.talnenor.ui.customwidget.EOTalneNorLoadingDialog
import com.talnenor.ui.cut.preview.RelationVideoGroup
import com.talnenor.ui.cut.videoedit.customview.TipDialog
import com.talnenor.ui.event.CKTalneNorEvent
import com.talnenor.ui.share.ShareViewModelProvider
import com.talnenor.ui.share.TalneNorSourceShareVM
import com.talnenor.ui.utils.disable
import com.talnenor.ui.utils.enable
import com.volcengine.effectone.utils.runOnUiThread
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.aweme.views.setDebounceOnClickListener
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.utils.toArrayList
import com.ss.android.ugc.tools.view.activity.AVActivityOnKeyDownListener
import com.ss.android.ugc.tools.view.base.TransitionViewState
import com.ss.android.ugc.tools.view.widget.ScrollCenterLayoutManager
import com.volcengine.ck.logkit.LogKit
import com.volcengine.talnenor.album.adapter.TalneNorBottomDockerPickingListAdapter
import com.volcengine.talnenor.album.data.TalneNorAlbumConfig
import com.volcengine.talnenor.album.data.TalneNorMediaItem
import com.volcengine.talnenor.album.event.TalneNorCompressEventTrack
import com.volcengine.cutsame.album.validator.CutSameDurationCheck
import com.volcengine.talnenor.album.viewmodel.TalneNorAlbumViewModel
import com.volcengine.talnenor.album.viewmodel.TalneNorBottomDockerViewModel
import com.volcengine.talnenor.album.viewmodel.getTalneNorAlbumViewModel
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster

import java.io.File
import java.util.Locale

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Also registered as an AVActivityOnKeyDownListener, so onKeyDown can consume back presses while
 * the preview view is showing.
 */
class TalneNorBottomDockerFragment : Fragment(), AVActivityOnKeyDownListener {

    companion object {
        /**
         * Log tag shared by the LogUtil, LogKit and android.util.Log calls below.
         */
        const val TAG = "TalneNorBottomDockerNew"

        /**
         * All three codes are forwarded to TalneNorCompressEventTrack.onActivityResult, but this
         * fragment itself handles only REQUEST_CODE_CLIP.
         */
        const val REQUEST_CODE_TEMPLATE_PREVIEW = 1002
        const val REQUEST_CODE_CLIP = 1001
        const val REQUEST_COMPRESS = 1000

        // The fragment's lazy values and the preview select click (TalneNorBottomDockerSupplier kinds).
        @JvmStatic
        fun onSelectorStateChanged(fragment: TalneNorBottomDockerFragment): Unit? =
            fragment.talneNorViewModel.selectorUpdater?.changeCurrentSelectState()

        /**
         * The album view model is resolved from the host activity, so it is shared with whatever
         * else in that activity resolves it the same way.
         */
        @JvmStatic
        fun resolveTalneNorAlbumViewModel(fragment: TalneNorBottomDockerFragment): TalneNorAlbumViewModel =
            fragment.requireActivity().getTalneNorAlbumViewModel()

        /**
         * Scoped to the activity, so the dock state (slots, current index, pickFull) is held by
         * the activity and not by this fragment.
         */
        @JvmStatic
        fun resolveBottomDockerViewModel(fragment: TalneNorBottomDockerFragment): TalneNorBottomDockerViewModel =
            TalneNorBottomDockerViewModel.getTalneNorBottomDockerViewModel(fragment.requireActivity())

        /**
         * Fetched through ShareViewModelProvider with the activity lifecycle; it supplies the
         * source whose composeSource and cancelCompose calls start and stop compression.
         */
        @JvmStatic
        fun resolveSourceShareViewModel(fragment: TalneNorBottomDockerFragment): TalneNorSourceShareVM =
            ShareViewModelProvider.get(fragment.requireActivity().lifecycle, TalneNorSourceShareVM::class.java)
    }

    /**
     * Lazy and backed by requireActivity(), so the first access must come after the fragment is
     * attached; onCreate is the first user of the dock model.
     */
    private val talneNorViewModel: TalneNorAlbumViewModel by lazy { resolveTalneNorAlbumViewModel(this) }
    private val talneNorBottomDockerViewModel: TalneNorBottomDockerViewModel by lazy { resolveBottomDockerViewModel(this) }
    private lateinit var pickingListAdapter: TalneNorBottomDockerPickingListAdapter
    private lateinit var tvPickTips: TextView
    private lateinit var pointCircle: View
    private lateinit var pickingRecyclerView: RecyclerView
    private lateinit var rootViewTips: View
    private lateinit var previewTips: View
    private lateinit var rootNextText: TextView
    private lateinit var previewNextText: TextView

    /**
     * Maps a slot position to the MediaItem last sent to the clip screen from that slot, so a
     * later tap can tell whether the slot's source file has changed.
     */
    private val preClipMediaItemMap: HashMap<Int, MediaItem> = HashMap()

    /**
     * Read from arguments in onCreate; when true, updatePickTips shows the replace wording and
     * confirm labels instead of the counted next label.
     */
    private var talneNorAlbumReplace = false

    private lateinit var previewSelectLayout: View
    private lateinit var previewSelectText: TextView
    private lateinit var previewSelectImage: ImageView

    /**
     * Set true on the SHOWN transition and false on PRE_HIDE; it gates both the back-key handling
     * and the reaction to the preview's Close event.
     */
    private var previewViewIsShown = false

    /**
     * The visible-state and event subscriptions are disposed in onDestroy, while
     * previewShowHideDisposable is disposed in onDestroyView.
     */
    private var previewViewDisposable: Disposable? = null
    private var previewViewEventDisposable: Disposable? = null
    private var previewShowHideDisposable: Disposable? = null

    private val talnenorSourceShareVM
            by lazy { resolveSourceShareViewModel(this) }

    /**
     * Set to true in onSuccess just before the dialog is dismissed, so the dialog's dismiss
     * listener does not cancel a compose that has already finished.
     */
    private var compressSuccess = false

    /**
     * Called from the progress dialog's dismiss listener; it cancels the compose only when success
     * has not been recorded, which covers a user dismissal and the dismissal in onError.
     */
    private fun cancelCompress() {
        if (!compressSuccess) {
            LogKit.i(TAG, "cancelCompress compressSuccess")
            talnenorSourceShareVM.optTalneNorSource()?.cancelCompose()
        }
    }

    /**
     * Must run before any method that touches the lateinit views; onViewCreated calls it first.
     */
    fun initView(rootView: View) {
        tvPickTips = rootView.findViewById(R.id.tv_pick_tips)
        pointCircle = rootView.findViewById(R.id.point_circle)
        pickingRecyclerView = rootView.findViewById(R.id.pickingRecyclerView)
        rootViewTips = rootView.findViewById(R.id.talnenor_album_root_tips)
        previewTips = rootView.findViewById(R.id.talnenor_album_preview_tips)
        rootNextText = rootView.findViewById(R.id.root_next_text)
        previewNextText = rootView.findViewById(R.id.preview_next_text)
        previewSelectLayout = rootView.findViewById(R.id.preview_select_layout)
        previewSelectText = rootView.findViewById(R.id.selectTextView)
        previewSelectImage = rootView.findViewById(R.id.selectImageView)
        rootTipsText = rootView.findViewById(R.id.talnenor_album_tips_text_view)

        // Starts in the non-preview state: the root tips are shown and the preview tips hidden
        // until the show/hide stream reports otherwise.
        previewTips.visibleOrGone = false
        rootViewTips.visibleOrGone = true
    }

    private lateinit var rootTipsText: TextView
    /**
     * Stays null until onCreate; startPublishEditPage later asserts it non-null to obtain
     * finishClazz.
     */
    private var talneNorAlbumConfig: TalneNorAlbumConfig? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        TalneNorCompressEventTrack.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CLIP -> {
                LogUtil.d(TAG, "REQUEST_CODE_CLIP resultCode=$resultCode")
                if (resultCode != Activity.RESULT_OK) {
                    LogUtil.d(TAG, "REQUEST_CODE_CLIP resultCode!=RESULT_OK")
                    return
                }

                // Uses the same extra key that the outgoing clip intent is given, so the clip
                // screen is expected to return the edited item under that key.
                val processItem = data?.getParcelableExtra<MediaItem>("arg_data_clip_media_item")
                LogUtil.d(TAG, "REQUEST_CODE_CLIP processItem=$processItem")
                if (processItem == null) {
                    LogUtil.d(TAG, "REQUEST_CODE_CLIP")
                    return
                }

                // Only a RESULT_OK result with a non-null item reaches this point; a cancelled
                // clip leaves the slot unchanged.
                talneNorBottomDockerViewModel.updateProcessPickItem(processItem)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 (TIRAMISU) on, the typed getParcelable overload is used, and the untyped
        // overload is kept for older releases.
        talneNorAlbumConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("arg_talnenor_album_config", TalneNorAlbumConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("arg_talnenor_album_config")
        }
        talneNorAlbumReplace = arguments?.getBoolean("arg_talnenor_album_replace") ?: false

        // Without a config there are no slots to build, so the host activity is finished and
        // seeding is skipped.
        if (talneNorAlbumConfig == null) {
            requireActivity().finish()
            return
        }

        // Each configured media becomes one slot, and only the first slot starts selected; for
        // example, three medias give three slots with index 0 selected and indices 1 and 2 not
        // selected.
        val pickItems = talneNorAlbumConfig?.medias?.mapIndexed { index, mediaItem ->
            TalneNorMediaItem(mediaItem).apply {
                selected = index == 0
            }
        } ?: emptyList()
        // An empty media list also finishes the activity, so the dock never starts with zero
        // slots.
        if (pickItems.isEmpty()) {
            // medias不可为空
            requireActivity().finish()
            return
        }
        // The slots are added before init() is called, so init runs on the seeded list.
        talneNorBottomDockerViewModel.processTalneNorPickItem.addAll(pickItems)
        talneNorBottomDockerViewModel.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.talnenor_fragment_bottom_docker, container, false)
    }

    override fun onDestroyView() {
        // This subscription is created in onViewCreated, so it is released together with the view;
        // a recreated view subscribes again.
        previewShowHideDisposable?.takeUnless { it.isDisposed }?.dispose()
        previewShowHideDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // These two subscriptions are created in initComponent but are released only when the
        // fragment itself is destroyed.
        previewViewDisposable?.takeUnless { it.isDisposed }?.dispose()
        previewViewEventDisposable?.takeUnless { it.isDisposed }?.dispose()
    }

    /**
     * Returns true to consume the key only when a preview view exists, it is showing and the key
     * is BACK; in that case the preview is exited instead of the activity handling back.
     */
    override fun onKeyDown(action: Int, keyEvent: KeyEvent?): Boolean {
        val previewView = talneNorViewModel.previewView
        if (previewView != null && previewViewIsShown && keyEvent?.keyCode == KeyEvent.KEYCODE_BACK) {
            previewView.exit()
            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Nothing here is wired when the album view model has no media select view model or
        // selector.
        talneNorViewModel.mediaSelectViewModel?.let { mediaSelectViewModel ->
            mediaSelectViewModel.mediaSelectorViewModel?.apply {
                selectedMaterials.observe(viewLifecycleOwner) { selectedMaterials ->
                    selectedMaterials?.let {
                        LogUtil.d(TAG, "onViewCreated() selectedMaterials  ${it.size}")
                    }
                }
                confirmEnable.observe(viewLifecycleOwner) { }
                selectionChanged.observe(viewLifecycleOwner) { result ->
                    onSelectionChangedEvent(result)
                }
                // One CutSameDurationCheck instance is registered as both the pre-select and the
                // post-select validator of the album selector.
                CutSameDurationCheck(requireActivity()).also {
                    addPreSelectValidator(it)
                    addPostSelectValidator(it)
                }
            }
        }
        // Toggles between the preview tips and the root tips as the preview view is shown or
        // hidden, delivering on the main thread.
        previewShowHideDisposable = talneNorViewModel.previewView?.observeShowHide()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                onPickTipsVisibilityChanged(it)
            }, ONLY_DEBUG_ERROR_CONSUMER)
        // initData must run before initListener, because it creates the adapter that initListener
        // attaches the click listeners to.
        initData()
        initListener()
        initObserver()
        initComponent()
    }

    /**
     * Routes an album selection into the dock: only a SELECTED change is used, and then only its
     * first material.
     */
    private fun onSelectionChangedEvent(result: Pair<List<IMaterialItem>, MaterialSelectedState>) {
        Log.d(TAG, "onViewCreated() called selectionChanged ${result.first.size} ${result.second}")

        val item =
            result.first.takeIf { result.second == MaterialSelectedState.SELECTED }?.firstOrNull()
        if (item != null) {
            // The material is offered to pickOne only when some slot is currently selected; with
            // no selected slot the selection is ignored.
            when (talneNorBottomDockerViewModel.processTalneNorPickItem.firstOrNull { it.selected }) {
                null -> {}
                else -> {
                    // When pickOne rejects the material, a toast reports the required duration of
                    // the current slot.
                    if (!talneNorBottomDockerViewModel.pickOne(item)) {
                        // A null current index is treated as 0, and an index at or past the slot
                        // count ends the method without a toast.
                        val index = (talneNorBottomDockerViewModel.currentPickIndex.value ?: 0).takeIf {
                            it < talneNorBottomDockerViewModel.processPickItem.value?.size!!
                        } ?: return

                        // The duration is divided by 1000f before formatting, so a slot duration
                        // of 3500 is shown as 3.5 through the seconds format string.
                        talneNorBottomDockerViewModel.processPickItem.value?.get(index)
                            ?.let { selectedItem ->
                                val text = resources.getString(
                                    R.string.talnenor_pick_tip_duration_invalid,
                                    String.format(
                                        Locale.getDefault(),
                                        resources.getString(R.string.talnenor_common_media_duration_s),
                                        (selectedItem.mediaItem.duration / 1000f)))

                                Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
                            }
                    }
                }
            }
        }
    }

    private fun initComponent() {
        // The layout manager is a ScrollCenterLayoutManager, so each change of the current index
        // smooth-scrolls that slot into view.
        talneNorBottomDockerViewModel.currentPickIndex.observe(viewLifecycleOwner) {
            onCurrentPickIndexChanged(it)
        }
        talneNorBottomDockerViewModel.pickFull.observe(viewLifecycleOwner) {
            updateNextButtonState(it)
        }

        // A replace request arrives as a pair of slot index and material and opens the replace
        // dialog.
        talneNorBottomDockerViewModel.multiReplaceSlotIndex.observe(viewLifecycleOwner) { bind ->
            onReplaceRequested(bind)
        }

        // deleteItem has two observers: this one cancels the material in the album selector, and
        // the one in initObserver refreshes the tips.
        talneNorBottomDockerViewModel.deleteItem.observe(viewLifecycleOwner) {
            onPickItemProcessed(it)
        }

        // Both preview streams are observed on the main thread, and their errors go to
        // ONLY_DEBUG_ERROR_CONSUMER.
        previewViewDisposable = talneNorViewModel.previewView
            ?.observeVisibleState()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                onTransitionStateChanged(it)
            }, ONLY_DEBUG_ERROR_CONSUMER)
        previewViewEventDisposable = talneNorViewModel.previewView
            ?.observeViewEvent()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                handlePreviewViewEvent(it)
            }, ONLY_DEBUG_ERROR_CONSUMER)
    }

    private fun onTransitionStateChanged(transitionState: TransitionViewState?) {
        when (transitionState) {
            TransitionViewState.SHOWN -> {
                previewViewIsShown = true
            }
            // The flag drops on PRE_HIDE rather than when hiding ends, so a back press during the
            // hide transition is no longer consumed.
            TransitionViewState.PRE_HIDE -> {
                previewViewIsShown = false
            }
            else -> {
                // ignore
            }
        }
    }

    private fun handlePreviewViewEvent(viewEvent: IPreviewView.ViewEvent<*>?) {
        // A Close event exits the preview only while it is marked as shown, which avoids calling
        // exit during or after a hide.
        if (viewEvent == IPreviewView.ViewEvent.Close) {
            if (previewViewIsShown) {
                talneNorViewModel.previewView?.exit()
            }
        }
    }

    private fun initData() {
        (pointCircle.background as GradientDrawable).setColor(RelationVideoGroup.themeColor)

        pickingListAdapter = TalneNorBottomDockerPickingListAdapter(talneNorBottomDockerViewModel, this)
        // A horizontal, non-reversed list of slots.
        pickingRecyclerView.layoutManager = ScrollCenterLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        pickingRecyclerView.setHasFixedSize(true)
        pickingRecyclerView.adapter = pickingListAdapter

        // Fills the count and button labels once before any add or delete event arrives.
        updatePickTips()
    }

    private fun initListener() {
        pickingListAdapter.setItemClickListener(object : TalneNorBottomDockerPickingListAdapter.ItemClickListener {
            // An empty slot only becomes the selected target for the next album pick, while a
            // filled slot is opened for trimming or preview.
            override fun onItemClick(position: Int, empty: Boolean) {
                if(empty) {
                    talneNorBottomDockerViewModel.setSelected(position)
                } else {
                    val mediaItem = talneNorBottomDockerViewModel.processPickItem.value?.get(position)?.mediaItem
                    val selectedItem = talneNorBottomDockerViewModel.processPickItem.value?.get(position)?.materialItem
                    selectedItem?.let {
                        if (mediaItem != null) {
                            // When the slot's source file no longer exists, a toast is shown and
                            // neither the clip screen nor the preview is opened.
                            if (!File(mediaItem.source).exists()) {
                                EOToaster.show(
                                    AppSingleton.getInstance(),
                                    com.volcengine.ck.album.R.string.eo_album_material_not_preview
                                )
                                return
                            }
                        }
                        // Video items and items whose alignMode is align_video are trimmed in the
                        // clip screen; every other type opens the in-album preview.
                        if (mediaItem?.type == "video" || mediaItem?.alignMode == "align_video") {
                            val intent = TalneNorUIIF.createClipUIIntent(requireActivity(), mediaItem)

                            // 只有原始video不同时才重置
                            val preClipMediaItem = preClipMediaItemMap[position]
                            // The start offset is reset only when this slot previously sent a
                            // different source; for example, a slot whose last clip used a.mp4 and
                            // now holds b.mp4 starts b.mp4 at 0, while re-opening a.mp4 keeps its
                            // offset.
                            if (preClipMediaItem != null && preClipMediaItem.source != mediaItem.source) {
                                mediaItem.sourceStartTime = 0
                            }

                            preClipMediaItemMap[position] = mediaItem
                            intent.putExtra("arg_data_clip_media_item", mediaItem)
                            // SINGLE_TOP keeps a repeated tap from stacking a second clip screen
                            // on top of an existing one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivityForResult(intent, REQUEST_CODE_CLIP)
                        } else {
                            // The preview list holds only the slots that have a material, and it
                            // opens at the tapped material's index within that filtered list.
                            val materialList = talneNorBottomDockerViewModel.processPickMediaData.filter {
                                it.materialItem != null }.map {
                                it.materialItem!! }
                            val previewEntranceParam = PreviewEntranceParam(
                                it,
                                materialList,
                                materialList.indexOf(it),
                                MaterialSelectedState.SELECTED,
                                it.sourceType as? MaterialCategoryType
                            )
                            talneNorViewModel.previewView?.enter(previewEntranceParam)
                        }
                    }
                }
            }
        })

        pickingListAdapter.setDeleteClickListener(object : TalneNorBottomDockerPickingListAdapter.DeleteClickListener {
            override fun onDeleteLayoutClick(position: Int) {
                talneNorBottomDockerViewModel.deleteOne(position)
            }
        })

        // Both next buttons share the same debounced action, which does nothing until every slot
        // is filled.
        rootNextText.setGlobalDebounceOnClickListener {
            viewConfirmAction()
        }

        previewNextText.setGlobalDebounceOnClickListener {
            viewConfirmAction()
        }

        previewSelectLayout.setDebounceOnClickListener { onSelectorStateChanged(this) }
    }

    private fun initObserver() {
        // Adds and deletes change the picked count, so both events refresh the tips and button
        // labels.
        talneNorBottomDockerViewModel.addItem.observe(viewLifecycleOwner) {
            onAddItemUpdated(it)
        }

        talneNorBottomDockerViewModel.deleteItem.observe(viewLifecycleOwner) {
            onDeleteItemUpdated(it)
        }
    }

    private fun showReplaceDialog(position: Int, one: IMaterialItem) {
        // The sure button carries the replace_notice_cancel string and the cancel button the
        // replace_notice_confirm string; onClickCancel replaces across multiple slots and
        // onClickSure replaces only the given slot.
        TipDialog.Builder(requireActivity())
            .setTitleText(requireActivity().getString(R.string.talnenor_pick_relation_replace_notice_text))
            .setSureText(requireActivity().getString(R.string.talnenor_pick_relation_replace_notice_cancel))
            .setCancelText(requireActivity().getString(R.string.talnenor_pick_relation_replace_notice_confirm))
            .setDialogOperationListener(object : TipDialog.DialogOperationListener {
                override fun onClickCancel() {
                    talneNorBottomDockerViewModel.multiReplaceMaterial(position, one, talneNorBottomDockerViewModel.processPickItem.value!!)
                }

                override fun onClickSure() {
                    talneNorBottomDockerViewModel.singleReplaceMaterial(position, one)
                }
            })
            .create()
            .show()
    }

    private fun startPublishEditPage() {
        // 1. resolve transfer data
        val pickItems = talneNorBottomDockerViewModel.processPickItem.value!!.map { it.mediaItem }

        // A single missing source file aborts the whole export with a toast, before any dialog is
        // shown.
        for (i in pickItems) {
            if (!File(i.source).exists()) {
                EOToaster.show(
                    AppSingleton.getInstance(),
                    com.volcengine.ck.album.R.string.eo_album_material_not_exist
                )
                return
            }
        }

        // 2. start compress
        val progressDialog = EOTalneNorLoadingDialog(requireContext())
        // Because the dialog is cancelable, a back press dismisses it, and the dismiss listener
        // then cancels the compose.
        progressDialog.setCancelable(true)
        progressDialog.setContent(getString(R.string.mt_compose_loading))
        progressDialog.setOnDismissListener {
            cancelCompress()
        }
        progressDialog.show()
        TalneNorCompressEventTrack.onCompressStart()
        talnenorSourceShareVM.optTalneNorSource()?.composeSource(
            ArrayList(pickItems),
            object :
                ComposeSourceListener {
                // Each callback posts to the UI thread before touching the dialog; a progress of
                // 0.42 is shown as 42.
                override fun onProgress(progress: Float) {
                    runOnUiThread {
                        progressDialog.setProgress((progress * 100).toInt())
                    }
                }

                override fun onSuccess(mediaItems: List<MediaItem>) {
                    runOnUiThread {
                        // Recorded before dismiss() so that the dismiss listener's cancelCompress
                        // leaves the finished compose alone.
                        compressSuccess = true
                        progressDialog.dismiss()

                        // finishClazz is instantiated reflectively, so it needs an accessible
                        // no-argument constructor; it receives the activity, the share view model
                        // and the composed items.
                        talneNorAlbumConfig!!
                            .finishClazz
                            .newInstance()
                            .finish(
                                requireActivity(),
                                talnenorSourceShareVM ,
                                mediaItems.toArrayList() ?: ArrayList()
                            )
                    }
                }

                // Dismissing here with compressSuccess still false makes the dismiss listener also
                // call cancelCompose on the source.
                override fun onError(errorCode: Int, message: String?) {
                    runOnUiThread {
                        EOToaster.show(
                            AppSingleton.getInstance(),
                            AppSingleton.getInstance().getString(R.string.talnenor_edit_export_failed)
                        )
                        progressDialog.dismiss()
                    }
                }
            })
    }

    /**
     * A null index is ignored.
     */
    private fun onCurrentPickIndexChanged(index: Int?) {
        index?.run {
            pickingRecyclerView.smoothScrollToPosition(this)
        }
    }

    /**
     * On delete, finds the slot by materialId, cancels its material in the album selector, and
     * clears the slot's materialItem so the album and the dock stay in step.
     */
    private fun onPickItemProcessed(mediaItem: TalneNorMediaItem?) {
        if (mediaItem == null) {
            return
        }

        val need = talneNorBottomDockerViewModel.processTalneNorPickItem.firstOrNull {
            it.mediaItem.materialId == mediaItem.mediaItem.materialId
        } ?: return

        talneNorViewModel.mediaSelectViewModel?.mediaSelectorViewModel
            ?.apply {
                need.materialItem?.let {
                    cancel(it)
                }
            }
        need.materialItem = null
    }

    private fun onAddItemUpdated(media: TalneNorMediaItem?) {
        updatePickTips()
    }

    private fun onDeleteItemUpdated(media: TalneNorMediaItem?) {
        updatePickTips()
    }

    private fun onReplaceRequested(bind: Pair<Int, IMaterialItem>) {
        showReplaceDialog(bind.first, bind.second)
    }

    /**
     * While the preview is shown, the preview tips replace the root tips, and the root next button
     * is hidden because the preview has its own.
     */
    private fun onPickTipsVisibilityChanged(isShow: Boolean) {
        previewTips.visibleOrGone = isShow
        rootViewTips.visibleOrGone = !isShow
        rootNextText.visibleOrGone = !isShow
    }

    /**
     * A null pickFull is treated as not full.
     */
    private fun updateNextButtonState(isPickFull: Boolean?) {
        val isFull = isPickFull == true
        rootNextText.isSelected = isFull
        previewNextText.isSelected = isFull
        if (isFull) {
            rootNextText
                .resources
                .run {
                    rootNextText.background = getDrawable(
                        R.drawable.talnenor_bg_ok_btn,
                        requireActivity().theme
                    )
                    rootNextText.setTextColor(
                        rootNextText.resources.getColor(R.color.TextPrimary1)
                    )
                }

            previewNextText.background = resources.getDrawable(
                R.drawable.talnenor_bg_ok_btn,
                requireActivity().theme,
            )
            // Once every slot is filled, the preview's select control is disabled so that no
            // further material can be selected; it is enabled again when a slot empties.
            previewSelectText.disable()
            previewSelectImage.disable()
        } else {
            rootNextText
                .resources
                .run {
                    rootNextText.background = getDrawable(
                        R.drawable.talnenor_bg_ok_noselect,
                        requireActivity().theme
                    )
                    rootNextText.setTextColor(
                        rootNextText.resources.getColor(R.color.TextQuaternary)
                    )
                }

            previewNextText.background = resources.getDrawable(
                R.drawable.talnenor_bg_ok_noselect,
                requireActivity().theme,
            )
            previewSelectText.enable()
            previewSelectImage.enable()
        }
    }

    /**
     * The tip shows filled slots over total slots; for example, two picked out of five slots gives
     * 2/5.
     */
    private fun updatePickTips() {
        val mediaPickCount = talneNorBottomDockerViewModel.processTalneNorPickItem.size

        val pickedCount = talneNorBottomDockerViewModel.processPickMediaData.size

        tvPickTips.text = String.format(
            resources.getString(com.volcengine.ck.album.R.string.eo_album_tips_selectedCount),
            "${pickedCount}/${mediaPickCount}"
        )

        // In replace mode the labels are fixed confirm texts, the point circle is hidden and the
        // counted next label is skipped.
        if (talneNorAlbumReplace) {
            rootNextText.text = resources.getText(com.volcengine.ck.album.R.string.eo_album_confirm_sure)
            rootTipsText.text = resources.getText(com.volcengine.ck.album.R.string.eo_album_material_replace_tips)
            previewNextText.text = resources.getText(com.volcengine.ck.album.R.string.eo_album_confirm_sure)
            pointCircle.visibility = View.GONE
            return
        } else {
            // With nothing picked, the empty label is shown; otherwise the count is formatted into
            // the next label, so 3 picked slots fill the label with 3.
            rootNextText.text = if (pickedCount == 0) {
                resources.getString(R.string.talnenor_album_next_empty)
            } else {
                String.format(resources.getString(R.string.talnenor_album_next), pickedCount)
            }

            previewNextText.text = if (pickedCount == 0) {
                resources.getString(R.string.talnenor_album_next_empty)
            } else {
                String.format(resources.getString(R.string.talnenor_album_next), pickedCount)
            }

            rootTipsText.text = resources.getText(com.volcengine.ck.album.R.string.eo_album_material_tips)
        }
    }

    private fun viewConfirmAction() {
        // Acts only when pickFull is exactly true; it reports completion through CKTalneNorEvent
        // and then starts the compose.
        if (talneNorBottomDockerViewModel.pickFull.value == true) {
            CKTalneNorEvent.onMaterialSelectComplete()
            startPublishEditPage()
        }
    }
}
