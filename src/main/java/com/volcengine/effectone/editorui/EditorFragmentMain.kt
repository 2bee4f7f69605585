/*
 * Hosts the editor screen and wires its shared, activity-scoped view models to the editor
 * manager's APIs. In onCreate it checks editor authorization, runs VEInit and parses the argument
 * bundle into editorRootViewModel.editorInitConfig. onViewCreated reads that config and builds the
 * list of UI helpers, adding the music helpers only in some modes. It registers the helpers with
 * the activity lifecycle and creates the editor manager on the surface view. Only then does it let
 * each helper build its views. initObserver maps LiveData events (filter, face effect, sticker
 * panels, volumes, BGM) onto editor calls, and initData restores a draft or imports media,
 * starting playback through an editor listener. The order matters: the config must be set before
 * onViewCreated, and editorManager must exist before the helpers, the observers and initData touch
 * it.
 */
package com.volcengine.effectone.editorui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.auth.api.EOAuthorizationInternal
import com.volcengine.auth.ve.VEInit
import com.volcengine.easyeditor.api.BGMItem
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.easyeditor.api.FaceEffectItem
import com.volcengine.easyeditor.api.FilterItem
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.listener.IEditorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.editorui.config.parseBundle
import com.volcengine.effectone.editorui.editorpro.EditorProViewModel
import com.volcengine.effectone.editorui.helper.AudioFilterViewHelper
import com.volcengine.effectone.editorui.helper.EOEditorMusicHelper
import com.volcengine.effectone.editorui.helper.EOEditorMusicVolumeControlHelper
import com.volcengine.effectone.editorui.helper.EditorNextViewHelper
import com.volcengine.effectone.editorui.helper.EditorRootContentViewHelper
import com.volcengine.effectone.editorui.helper.EffectPanelViewHelper
import com.volcengine.effectone.editorui.helper.GestureViewHelper
import com.volcengine.effectone.editorui.helper.SurfaceContainerViewHelper
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.ratio.RatioViewModel
import com.volcengine.effectone.editorui.root.EditorEventTrackViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.sticker.StickerGestureLayout
import com.volcengine.effectone.editorui.sticker.StickerPreviewViewModel
import com.volcengine.effectone.editorui.sticker.duration.StickerDurationViewHelper
import com.volcengine.effectone.editorui.sticker.infosticker.InfoStickerPanel
import com.volcengine.effectone.editorui.sticker.infosticker.InfoStickerViewModel
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerInputViewModel
import com.volcengine.effectone.editorui.utils.transferToJPEG
import com.volcengine.effectone.filter.FilterViewModel
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.music.volume.EOBaseMusicVolumeControlViewModel
import com.volcengine.effectone.sticker.EOBaseStickerViewModel
import com.volcengine.effectone.ui.BaseCornerBottomDialogFragment
import com.volcengine.effectone.ui.BaseFragment
import com.volcengine.effectone.utils.StringUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditorFragmentMain : BaseFragment() {

    /**
     * Every view model below is fetched lazily through requireActivity(), so the first access must
     * happen after the fragment is attached; requireActivity() throws before that.
     */
    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(requireActivity())
    }
    private val filterViewModel by lazy {
        FilterViewModel.get(requireActivity())
    }
    private val faceStickerViewModel by lazy {
        EOBaseStickerViewModel.get(requireActivity())
    }

    private val editorUIEventViewModel by lazy {
        EditorUIEventViewModel.get(requireActivity())
    }
    private val previewStickerViewModel by lazy {
        StickerPreviewViewModel.get(requireActivity())
    }
    private val textStickerInputViewModel by lazy {
        TextStickerInputViewModel.get(requireActivity())
    }

    private val editorMusicViewModel by lazy {
        EOBaseMusicViewModel.get(requireActivity())
    }
    private val ratioViewMode by lazy {
        RatioViewModel.get(requireActivity())
    }
    private val editorMusicVolumeControlViewModel by lazy {
        EOBaseMusicVolumeControlViewModel.get(requireActivity())
    }

    private val editorEventTrackViewModel by lazy {
        EditorEventTrackViewModel.get(requireActivity())
    }

    /**
     * Lazy because each helper needs viewLifecycleOwner, which only exists once onCreateView has
     * returned a view; the first read is in onViewCreated. The list is mutable so that
     * onViewCreated can append the music helpers. List order is also the order in which initView
     * runs.
     */
    private val uiHelperList by lazy {
        mutableListOf<IUIHelper>(
            EditorRootContentViewHelper(requireActivity(), viewLifecycleOwner),
            EditorNextViewHelper(requireActivity(), viewLifecycleOwner),
            SurfaceContainerViewHelper(requireActivity(), viewLifecycleOwner),
            EffectPanelViewHelper(requireActivity(), viewLifecycleOwner),
            StickerDurationViewHelper(requireActivity(), viewLifecycleOwner),
            GestureViewHelper(requireActivity(), viewLifecycleOwner),
            AudioFilterViewHelper(requireActivity(), viewLifecycleOwner)
        )
    }

    /**
     * Falls back to a fixed name when the fragment was added without a tag.
     */
    override fun getFragmentTag(): String {
        return tag ?: "EditorFragmentMain"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //检验编辑器Edit功能是否开通
        EOAuthorizationInternal.checkEditorFuncId(requireActivity(), requireCoroutineScope())

        VEInit.init()

        // Without arguments there is no config to edit, so the host activity is finished instead
        // of parsing.
        val bundle = arguments
        if (bundle == null) {
            requireActivity().finish()
        } else {
            // The parsed config is kept on the shared root view model, and all later steps read
            // from it.
            editorRootViewModel.editorInitConfig = parseBundle(bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.one_editor_fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Duet mode copies the flag onto the view model. When a music resource came with it,
        // hasDuetBGM is set so that the original volume is toggled after the editor manager
        // exists. The canvas ratio is forced to 9:16 in both cases.
        if (editorRootViewModel.editorInitConfig.isDuetEditingMode) {
            editorRootViewModel.isDuetEditingMode = true

            val musicResource = editorRootViewModel.editorInitConfig.musicResource
            if (musicResource != null) {
                editorRootViewModel.hasDuetBGM = true
                uiHelperList.add(
                    EOEditorMusicHelper(
                        requireActivity(),
                        viewLifecycleOwner
                    )
                )
                uiHelperList.add(
                    EOEditorMusicVolumeControlHelper(
                        requireActivity(),
                        viewLifecycleOwner
                    )
                )
            }
            ratioViewMode.ratioData.value = CanvasAspectRatio.RATIO_9_16
        }

        val uiConfig = editorMusicViewModel.uiConfig
        // Music helpers are added here only for non-picture modes with showInEditor set. The none
        // check keeps the duet branch from adding a second pair; for example, a duet with music
        // already added EOEditorMusicHelper, so this block is skipped.
        if (uiConfig?.showInEditor == true && editorRootViewModel.editorInitConfig.photoEditingMode != PhotoEditingMode.MODE_PICTURE
            && uiHelperList.none { it is EOEditorMusicHelper }) {
            uiHelperList.add(
                EOEditorMusicHelper(
                    requireActivity(),
                    viewLifecycleOwner
                )
            )

            uiHelperList.add(
                EOEditorMusicVolumeControlHelper(
                    requireActivity(),
                    viewLifecycleOwner
                )
            )
        }

        // Helpers observe the activity's lifecycle rather than the fragment's view lifecycle, so
        // they receive the activity's lifecycle callbacks.
        for (i in uiHelperList) {
            requireActivity().lifecycle.addObserver(i)
        }

        super.onViewCreated(view, savedInstanceState)
        // The editor manager is created on the layout's surface view here, and every later
        // editorManager call in this fragment depends on this step.
        editorRootViewModel.initEditorManager(rootView.findViewById<SurfaceView>(R.id.editor_root_surface_view))

        // Runs once, only for a duet that carries its own music. It toggles rather than sets, so
        // the result depends on the original-volume state at this point.
        if (editorRootViewModel.isDuetEditingMode && editorRootViewModel.hasDuetBGM) {
            editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.toggleOriginalVolume()
        }

        //设置编辑器背景颜色
        editorRootViewModel.editorManager.mediaRuntimeApi?.setBackgroundColor(
            requireContext().getColor(R.color.BGPrimary))
        // The canvas colour is committed with DONE, while the runtime background colour is set
        // without a commit level.
        editorRootViewModel.editorManager.canvasApi?.setCanvasColor(
            requireContext().getColor(R.color.Black),
            CommitLevel.DONE
        )

        // Helpers build their views only after the editor manager exists, one by one in list
        // order.
        for (i in uiHelperList) {
            i.initView(view as ViewGroup)
        }
        addInternalView(view as ViewGroup, requireCoroutineScope(), requireActivity())

        // Observers are registered before initData imports or restores media.
        initObserver()
        initData()
    }

    private fun addInternalView(
        rootView: ViewGroup,
        coroutineScope: CoroutineScope,
        activity: FragmentActivity
    ) {
    }

    private fun initObserver() {
        editorEventTrackViewModel.initEditorObserver(viewLifecycleOwner)

        filterViewModel.filterChanged.observe(viewLifecycleOwner, Observer {
            // A null value is ignored. A clear filter removes the current one, and any other
            // filter is applied with its path and current intensity.
            val filter = it ?: return@Observer
            if (filter.isClear()) {
                editorRootViewModel.editorManager.filterApi?.deleteFilter()
            } else {
                editorRootViewModel.editorManager.filterApi?.setFilter(
                    FilterItem(
                        filter.path(),
                        filter.intensity
                    )
                )
            }
        })

        filterViewModel.filterIntensity.observe(viewLifecycleOwner, Observer {
            val filter = it ?: return@Observer
            // Slider values that are still changing are sent with COMMIT, and only the final value
            // with DONE.
            val level = if (filter.isFinal) {
                CommitLevel.DONE
            } else {
                CommitLevel.COMMIT
            }
            editorRootViewModel.editorManager.filterApi?.updateFilterIntensity(
                filter.intensity,
                level
            )
        })

        faceStickerViewModel.selectedItem.observe(viewLifecycleOwner, Observer {
            // The selected sticker is passed to the editor as a face effect built from its
            // resource's absolute path and title.
            val stickerItem = it ?: return@Observer
            val resourceItem = FaceEffectItem(
                stickerItem.resource.absPath,
                stickerItem.resource.title
            )
            editorRootViewModel.editorManager.faceEffectApi?.setFaceEffect(resourceItem)
        })

        //动态贴纸/文字贴纸面板   显示
        editorUIEventViewModel.showTextStickerPanel.observe(
            viewLifecycleOwner,
            Observer {
                val showOrHide = it ?: return@Observer
                // A missing extra counts as hide. Showing the panel hides the add-music entry and
                // the menu tools, and sets the top area's first flag to false. Hiding does the
                // reverse. The input layout is opened with the event's data only on show.
                val isShow = showOrHide.extra ?: false
                editorMusicViewModel.isShowAddMusicEvent.value = !isShow
                editorUIEventViewModel.showMenusTools.value = !isShow
                editorUIEventViewModel.showTopArea.value = Pair(!isShow, true)
                if (isShow) {
                    textStickerInputViewModel.showTextStickerInputLayout(
                        requireCoroutineScope(),
                        showOrHide.data
                    )
                }
            })

        editorUIEventViewModel.showInfoStickerPanel.observe(
            viewLifecycleOwner,
            Observer {
                // Only true values open the panel; false does nothing here. The panel's visibility
                // listener hides the menus and top area (both pair flags false) while it is shown,
                // and restores them (both true) when it is dismissed.
                if (it) {
                    BaseCornerBottomDialogFragment.show(
                        activity?.supportFragmentManager,
                        "StickerPanel"
                    ) {
                        InfoStickerPanel().apply {
                            visibilityListener = object : EOVisibilityListener {
                                override fun onDialogDismiss() {
                                    editorUIEventViewModel.showMenusTools.value = true
                                    editorUIEventViewModel.showTopArea.value = Pair(true, true)
                                }

                                override fun onDialogShow() {
                                    editorUIEventViewModel.showMenusTools.value = false
                                    editorUIEventViewModel.showTopArea.value = Pair(false, false)
                                }

                            }
                        }
                    }
                }
            })

        editorMusicViewModel.volumeControlSelectEvent.observe(viewLifecycleOwner,
            Observer {
                // Any non-null selection opens the volume control view.
                it ?: return@Observer

                editorMusicVolumeControlViewModel.showVolumeControlViewEvent.value = true
            })

        editorMusicVolumeControlViewModel.originalSoundVolumeIntensity.observe(
            viewLifecycleOwner,
            Observer {

                // The value is divided by 100 before it reaches the editor, so 50 becomes 0.5F.
                val intensity = it ?: return@Observer
                editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.updateOriginalVolume(
                    intensity / 100F,
                    CommitLevel.DONE
                )
            })

        editorMusicVolumeControlViewModel.musicVolumeIntensity.observe(
            viewLifecycleOwner,
            Observer {
                val intensity = it ?: return@Observer
                // Scaled the same way as the original sound: 80 becomes 0.8F for the BGM volume.
                editorRootViewModel.editorManager.audioApi?.bgmApi?.updateBGMVolume(
                    intensity / 100F,
                    CommitLevel.DONE
                )
            })

        editorMusicVolumeControlViewModel.clickBackEvent.observe(
            viewLifecycleOwner,
            Observer {
                it ?: return@Observer

                // Going back from the volume control shows the music list again.
                editorMusicViewModel.showEditorMusicListEvent.value = true
            })

        editorMusicViewModel.musicClearEvent.observe(viewLifecycleOwner,
            Observer {
                it ?: return@Observer

                // Setting the select event to null does not reach this fragment's select observer,
                // because that observer returns early on null. The BGM is then deleted with DONE.
                editorMusicViewModel.musicEditorSelectEvent.value = null
                editorRootViewModel.editorManager.audioApi?.bgmApi?.deleteBGM(CommitLevel.DONE)
            })

        editorMusicViewModel.applyMusicEvent.observe(
            viewLifecycleOwner,
            Observer {
                // The wanted state is compared with the editor's current one, and the flag is
                // toggled only on a mismatch. For example, wanted true while enabled is false
                // leads to one toggle. If the audio API is absent, isOriginalEnabled is null, and
                // the toggle call is skipped by the safe call.
                val needEnableVolume = it ?: return@Observer

                val isOriginalEnabled =
                    editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.isOriginalVolumeEnabled

                if (needEnableVolume != isOriginalEnabled) {
                    editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.toggleOriginalVolume()
                }
            })

        editorMusicViewModel.musicEditorSelectEvent.observe(viewLifecycleOwner,
            Observer {
                val musicItem = it ?: return@Observer
                var isUpdateVideoDuration = true
                if (musicItem.isSelect) {
                    // The duration text is read as mm:ss, with a missing value treated as "00:00".
                    // For example, "03:15" gives 195000 ms.
                    val musicDurationStr = musicItem.duration ?: "00:00"
                    val duration = StringUtil.stringTimeToMilliSeconds(musicDurationStr, "mm:ss")
                    val selectedMusicId =
                        editorRootViewModel.editorManager.audioApi?.bgmApi?.currentBGMInfo?.extra
                    // Choosing the music that is already the current BGM (same resource id in
                    // extra) leaves isUpdateVideoDuration false, so the BGM is set again but
                    // playback does not restart.
                    isUpdateVideoDuration = selectedMusicId != musicItem.resourceId
                    editorRootViewModel.editorManager.audioApi?.bgmApi?.setBGM(
                        BGMItem(
                            musicItem.title,
                            musicItem.absPath ?: "",
                            duration.toLong(),
                            extra = musicItem.resourceId
                        ), CommitLevel.DONE
                    )
                } else {
                    // Deselecting removes the BGM; isUpdateVideoDuration stays true, so playback
                    // restarts from 0.
                    editorRootViewModel.editorManager.audioApi?.bgmApi?.deleteBGM(CommitLevel.DONE)
                }

                //选择了新的音乐时从头播放
                if (isUpdateVideoDuration) {
                    // A restart means seeking to 0 and then playing.
                    editorRootViewModel.editorManager.playerApi?.seekTo(
                        0L,
                        NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                    )
                    editorRootViewModel.editorManager.playerApi?.play()
                }
            })
    }

    /**
     * With more than one item, the first is imported right away on the calling thread, the commit
     * id is recorded and the loading view is shown. The rest are imported on the IO dispatcher,
     * the commit id is recorded again, the BGM is set, and the loading view is hidden back on
     * Main. A single item is imported directly, with no loading view.
     */
    private fun asyncEditorImportMedias(itemList: List<MediaItem>) {
        if (itemList.size > 1) {

            editorRootViewModel.editorManager.importApi?.importMedias(itemList.take(1), ratioViewMode.ratioData.value)
            editorRootViewModel.initCommitId =
                editorRootViewModel.editorManager.getCurrentCommitId()

            editorUIEventViewModel.showEditorImportLoadingView.value = true

            requireCoroutineScope().launch {
                withContext(Dispatchers.IO) {
                    val tempDuration = editorRootViewModel.editorManager.playerApi?.totalDuration
                    // The removal flag is set only before the second import. If the editor reports
                    // a data change for the first import before this runs, the listener stays
                    // registered, and a later change removes it.
                    editorRootViewModel.isNeedRemoveOnDataChangeLisenter = true

                    // The current total duration is passed on, with 0 mapped to null. It is also
                    // null when playerApi is absent.
                    editorRootViewModel.editorManager.importApi?.importMedias(itemList.drop(1),ratioViewMode.ratioData.value,tempDuration?.let {
                        if (it == 0L) {
                            null
                        } else {
                            it
                        }
                    })
                    editorRootViewModel.initCommitId =
                        editorRootViewModel.editorManager.getCurrentCommitId()
                    editorSetBGM()
                    withContext(Dispatchers.Main) {
                        editorUIEventViewModel.showEditorImportLoadingView.value = false
                    }
                }
            }
        } else {
            // With one item, the flag is set before the import, so the first data change with a
            // main track removes the listener.
            editorRootViewModel.isNeedRemoveOnDataChangeLisenter = true

            editorRootViewModel.editorManager.importApi?.importMedias(itemList.take(1), ratioViewMode.ratioData.value)

            editorRootViewModel.initCommitId =
                editorRootViewModel.editorManager.getCurrentCommitId()

            editorSetBGM()

        }
    }

    private fun editorImportMedias(itemList: List<MediaItem>) {
        // The synchronous path imports every item in a single call and then applies the initial
        // BGM.
        editorRootViewModel.editorManager.importApi?.importMedias(itemList, ratioViewMode.ratioData.value)
        editorRootViewModel.initCommitId = editorRootViewModel.editorManager.getCurrentCommitId()
        editorSetBGM()
    }

    private fun editorSetBGM() {
        // Does nothing unless the init config carries a music resource. Otherwise the BGM is set
        // from it, parsed as mm:ss like the music list.
        editorRootViewModel.editorInitConfig.musicResource?.also {
            val duration = StringUtil.stringTimeToMilliSeconds(it.duration ?: "00:00", "mm:ss")

            editorRootViewModel.editorManager.audioApi?.bgmApi?.setBGM(
                BGMItem(
                    it.title,
                    it.absPath ?: "",
                    duration.toLong(),
                    extra = it.resourceId
                ), CommitLevel.DONE
            )
            // Toggles only when the original sound is enabled, so the original sound always ends
            // up disabled after this call.
            if (editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.isOriginalVolumeEnabled == true)
            {
                editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.toggleOriginalVolume()
            }
        }
    }

    fun onBackPressed(): Boolean {
        // Reports whether any enabled back callback exists; it does not dispatch the back press
        // itself.
        return requireActivity().onBackPressedDispatcher.hasEnabledCallbacks()
    }

    fun initData() {
        // In async mode the listener's removal depends on the flag's value at callback time.
        // Otherwise it is removed after the first model that has a main track.
        val editorListener = object : IEditorListener {
            override fun onDataChanged(nleModel: NLEModel) {
                if (EffectOneSdk.asyncEditorImportMedias) {
                    playImportMedias(
                        nleModel,
                        this,
                        editorRootViewModel.isNeedRemoveOnDataChangeLisenter
                    )
                } else {
                    playImportMedias(nleModel, this, true)
                }
            }
        }

        //====注册ActivityResultContracts====
        InfoStickerViewModel.get(requireActivity())?.let {
            it.registerForActivityResult()
        }
        EditorProViewModel.get(requireActivity()).registerForActivityResult()
        //=============================

        editorRootViewModel.editorManager.addEditorListener(editorListener)

        when (editorRootViewModel.editorInitConfig.editorScene) {
            EditorSDKInit.EditorScenes.Draft -> {
                // Runs only when the restore succeeds: the music selection is refreshed, the
                // sticker preview is restored 500 ms later on rootView, the commit id is recorded
                // and the ratio is restored. On failure nothing follows.
                editorRootViewModel.restoreDraft(requireCoroutineScope()) {
                    if (it) {
                        editorMusicViewModel.updateEditorMusicSelectEvent.value = true
                        rootView.postDelayed({
                            previewStickerViewModel?.restoreDraft()
                        }, 500)
                        editorRootViewModel.initCommitId =
                            editorRootViewModel.editorManager.getCurrentCommitId()
                        ratioViewMode.restore(editorRootViewModel.editorManager)
                    }
                }
            }
            else -> {
                // Each media item is passed through transferToJPEG with the configured photo
                // editing mode before import, on the calling thread.
                val mediaList =
                    editorRootViewModel.editorInitConfig.mediaList.map {
                        transferToJPEG(
                            requireActivity(),
                            editorRootViewModel.editorInitConfig.photoEditingMode,
                            it
                        )
                    }
                if (EffectOneSdk.asyncEditorImportMedias) {
                    asyncEditorImportMedias(mediaList)
                } else {
                    editorImportMedias(mediaList)
                }
            }
        }

        // Event tracking is set up after the import or restore has been started.
        editorEventTrackViewModel.initEditorLisenter()

        editorEventTrackViewModel.editorImportEvent()

        // The sticker preview is initialised only when the layout has the sticker container.
        val stickerContainer = rootView.findViewById<StickerGestureLayout>(R.id.editor_sticker_container)
        stickerContainer?.let { previewStickerViewModel?.init(it) }
    }

    private fun playImportMedias(
        nleModel: NLEModel,
        listener: IEditorListener,
        needRemove: Boolean
    ) {

        // Models without a main track are ignored. Otherwise the player is prepared and started,
        // and the listener removes itself only when needRemove is true.
        if (nleModel.mainTrack != null) {

            editorRootViewModel.editorManager.playerApi?.prepare()
            editorRootViewModel.editorManager.playerApi?.play()

            if (needRemove) {
                editorRootViewModel.editorManager.removeEditorListener(listener)
            }

            return
        }
    }
}
