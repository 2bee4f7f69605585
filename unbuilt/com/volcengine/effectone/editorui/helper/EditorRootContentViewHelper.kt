package com.volcengine.effectone.editorui.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.editorpro.EditorProViewModel
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.menu.EditorItemType
import com.volcengine.effectone.editorui.menu.EditorMenuToolsViewModel
import com.volcengine.effectone.editorui.menu.EditorMenuUIConfig
import com.volcengine.effectone.editorui.root.EditorEventTrackViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.root.TopAreaEventSource
import com.volcengine.effectone.editorui.widget.EOEditorBackPopView
import com.volcengine.effectone.music.base.EOBaseMusicViewModel
import com.volcengine.effectone.music.widget.EOBaseMusicAddView
import com.volcengine.effectone.widget.EOCommonDialog
import com.volcengine.effectone.widget.MenuToolsView

/**
 * Builds the editor's root content: menu bar, top area, import loading view and the pro panel. It
 * also handles the back action while the editor has unsaved edits.
 */
class EditorRootContentViewHelper(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : IUIHelper {

    private val editorProViewModel by lazy { EditorProViewModel.get(activity) }

    private val editorMenuToolsViewModel by lazy { EditorMenuToolsViewModel.get(activity) }

    private val editorUIEventViewModel by lazy { EditorUIEventViewModel.get(activity) }

    private val editorMusicViewModel by lazy { EOBaseMusicViewModel.get(activity) }

    private val editorRootViewModel by lazy { EditorRootViewModel.get(activity) }

    private val editorEventTrackViewModel by lazy { EditorEventTrackViewModel.get(activity) }

    private lateinit var topAreaViewGroup1: ViewGroup

    private lateinit var topAreaViewGroup2: ViewGroup

    private lateinit var topAreaView: View

    private lateinit var menuToolsView: MenuToolsView

    private lateinit var importMediasLoadingView: ConstraintLayout

    /**
     * While the bubble is visible the back callback stays enabled, so a system back goes to
     * toggleBackPop and closes the bubble.
     */
    private val topAreaViewPopBack: EOEditorBackPopView by lazy {
        EOEditorBackPopView(activity, owner).apply {
            bubbleShowHideAction = { show ->
                onBackActionPopPressed.isEnabled = show
            }
        }
    }

    internal lateinit var editorProScaleHelper: EditorProPanelScaleHelper

    /**
     * Starts enabled. The showTopArea observer and the bubble toggle its state afterwards. The
     * callback is only enabled while the top area and its child group are both shown, or while the
     * bubble is up.
     */
    private val onBackActionPopPressed: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                toggleBackPop()
            }
        }
    }

    /**
     * The callback is tied to the owner's lifecycle, so the dispatcher drops it when the owner is
     * destroyed.
     */
    init {
        activity.onBackPressedDispatcher.addCallback(
            owner,
            onBackActionPopPressed
        )
    }

    /**
     * Every observer here reads lateinit views or editorProScaleHelper. Call this only after
     * initView has assigned them.
     */
    private fun initObserver() {
        editorUIEventViewModel.showMenusTools.observe(owner) { show ->
            show?.let {
                if (it) {
                    menuToolsView.setVisibility(View.VISIBLE)
                    editorMusicViewModel.isShowAddMusicEvent.value = true
                } else {
                    menuToolsView.setVisibility(View.GONE)
                    editorMusicViewModel.isShowAddMusicEvent.value = false
                }
            }
        }

        // shouldInitCommitId runs before showPanel so the view model is prepared before the panel
        // starts opening.
        editorUIEventViewModel.showEditorProPanel.observe(owner) {
            it?.let {
                editorProViewModel.shouldInitCommitId()
                editorProScaleHelper.showPanel()
                editorMusicViewModel.isShowAddMusicEvent.value = false
            }
        }

        editorUIEventViewModel.fullScreenEvent.observe(owner) {
            it?.let { event ->
                when (event) {
                    FullScreenEvent.ENTER_FULL_SCREEN -> {
                        editorProScaleHelper.enterFullScreen()
                    }
                    FullScreenEvent.EXIT_FULL_SCREEN -> {
                        editorProScaleHelper.exitFullScreen()
                    }
                    else -> {}
                }
            }
        }

        editorUIEventViewModel.showTopArea.observe(owner) {
            // With showChildren true, group2 is visible and group1 is hidden; with false, the
            // reverse. Back is only intercepted when show and showChildren are both true.
            it?.let { (show, showChildren) ->
                topAreaView.visibility = if (show) View.VISIBLE else View.GONE
                onBackActionPopPressed.isEnabled = (show && showChildren)
                topAreaViewGroup1.visibility = if (showChildren) View.GONE else View.VISIBLE
                topAreaViewGroup2.visibility = if (showChildren) View.VISIBLE else View.GONE
            }
        }

        editorUIEventViewModel.showEffectPanel.observe(owner) {
            // This hides the whole top area and keeps the child flag set. Because show is false,
            // the back callback is also disabled.
            if (it) {
                editorUIEventViewModel.showTopArea.value = (false to true)
            }
        }

        // Any panel opening closes the back bubble, so it never stays over a panel.
        editorUIEventViewModel.observePanelShow(owner) {
            topAreaViewPopBack.hidePop()
        }

        editorUIEventViewModel.topAreaEvent.observe(owner) {
            it?.let {
                when (it) {
                    TopAreaEventSource.DONE -> {
                        editorMusicViewModel.isShowAddMusicEvent.value = true
                        editorMusicViewModel.updateEditorMusicSelectEvent.value = true
                        editorProViewModel.shouldDoneOnPanelCollapse()
                        editorProScaleHelper.hidePanel()
                        editorUIEventViewModel.showAudioFilterPanel.value = false
                    }
                    TopAreaEventSource.CANCEL -> {
                        // With unsaved edits, playback pauses and the reset waits for
                        // confirmation. Without edits, the panel resets and closes at once.
                        if (editorProViewModel.hasBeenEdited()) {
                            editorProViewModel.pauseIfNeeded()
                            EOCommonDialog.Builder(activity)
                                .setTitle(R.string.eo_base_popup_confirmcancel)
                                .setContent(R.string.eo_base_popout_cancelwarn)
                                .setConfirmText(R.string.eo_base_popout_confirm)
                                .setCancelText(R.string.eo_base_popout_no)
                                .setConfirmListener(object : EOCommonDialog.OnConfirmListener {
                                    override fun onClick() {
                                        editorProViewModel.shouldResetOnPanelCollapse()
                                        editorProScaleHelper.hidePanel()
                                        editorMusicViewModel.isShowAddMusicEvent.value = true
                                        editorUIEventViewModel.showAudioFilterPanel.value = false
                                    }
                                })
                                .show()
                        } else {
                            editorProViewModel.shouldResetOnPanelCollapse()
                            editorProScaleHelper.hidePanel()
                            editorMusicViewModel.isShowAddMusicEvent.value = true
                            editorUIEventViewModel.showAudioFilterPanel.value = false
                        }
                    }
                    else -> {}
                }
            }
        }

        editorUIEventViewModel.fullScreenState.observe(owner) {
            it?.let { fullState ->
                when (fullState) {
                    FullScreenState.ENTER_FULL_SCREEN_START -> {
                        topAreaView.setVisibility(View.VISIBLE)
                        menuToolsView.setVisibility(View.GONE)
                        editorUIEventViewModel.showSurfacePlayControl.value = true
                        topAreaViewGroup1.visibility = View.GONE
                        topAreaViewGroup2.visibility = View.VISIBLE
                        // postValue delivers on a later main-thread pass, not during this
                        // callback.
                        editorProViewModel.showSelectedView.postValue(false)
                    }

                    FullScreenState.EXIT_FULL_SCREEN_START -> {
                        topAreaView.setVisibility(View.VISIBLE)
                        menuToolsView.setVisibility(View.GONE)
                        editorUIEventViewModel.showSurfacePlayControl.value = false
                        topAreaViewGroup1.visibility = View.VISIBLE
                        topAreaViewGroup2.visibility = View.GONE
                    }

                    FullScreenState.HIDE_PANEL_START -> {
                        editorProViewModel.showSelectedView.postValue(false)
                    }

                    else -> {}
                }
            }
        }

        editorUIEventViewModel.showEditorImportLoadingView.observe(owner) {
            it?.let { show ->
                importMediasLoadingView.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * With unsaved edits, back opens or closes the bubble anchored on the back button. Otherwise
     * the callback is disabled first and the dispatcher then hands back to the next handler.
     * Calling onBackPressed while this callback is still enabled would loop back into this method.
     */
    internal fun toggleBackPop() {
        if (editorRootViewModel.hasBeenEdited()) {
            topAreaViewPopBack.toggle(topAreaView.findViewById(R.id.back))
        } else {
            onBackActionPopPressed.isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun initView(rootView: ViewGroup) {
        // The layout is attached to the container, so findViewById on rootView can reach its
        // children.
        LayoutInflater.from(activity).inflate(
            R.layout.one_editor_layout_root_content,
            rootView.findViewById(R.id.editor_root_content_container),
            true
        )

        val menuToolsView = rootView.findViewById<MenuToolsView>(R.id.editor_menu_tools)

        val menus = editorMenuToolsViewModel.uiConfig?.menuList
            ?: EditorMenuUIConfig.defaultEditorMenusList

        var foldEnabled = editorMenuToolsViewModel.uiConfig?.foldEnabled ?: true

        // Picture mode hides the music entry, turns folding off and keeps only the menus in
        // photoEditingSupportList. Duet mode drops "item_pro".
        val photoEditingMode = editorRootViewModel.editorInitConfig.photoEditingMode
        val filteredMenus = when {
            photoEditingMode == PhotoEditingMode.MODE_PICTURE -> {
                rootView.findViewById<EOBaseMusicAddView>(R.id.eo_editor_music_add_container).visibility =
                    View.GONE
                foldEnabled = false
                menus.filter { it in editorMenuToolsViewModel.photoEditingSupportList }
            }

            editorRootViewModel.isDuetEditingMode -> {
                menus.filter { it != "item_pro" }
            }

            else -> menus
        }

        // Menu types with no entry in editorItemMethodMapping are skipped without error.
        val menuList = filteredMenus
            .mapNotNull { type ->
                EditorItemType.editorItemMethodMapping[type]?.invoke(
                    activity,
                    owner
                )
            }

        // The max count is set before addItems. When folding is off, it is replaced by the list
        // size, so with 7 items all 7 show.
        menuToolsView.setMaxShowCount(editorMenuToolsViewModel.getMaxShowCount())

        if (foldEnabled) {
            menuToolsView.addItems(menuList)
        } else {
            //不折叠，最大数量=menuList数量
            menuToolsView.setMaxShowCount(menuList.size)
            menuToolsView.addItems(menuList)
            menuToolsView.showBarTextView()
        }

        this.menuToolsView = menuToolsView

        rootView.findViewById<View>(R.id.editor_root_top_area).also {
            topAreaView = it
            topAreaViewGroup1 = it.findViewById(R.id.group1)
            topAreaViewGroup2 = it.findViewById(R.id.group2)
            it.findViewById<View>(R.id.editor_root_top_area_cancel).setOnClickListener {
                editorUIEventViewModel.topAreaEvent.value = TopAreaEventSource.CANCEL
            }
            it.findViewById<View>(R.id.editor_root_top_area_done).setOnClickListener {
                editorUIEventViewModel.topAreaEvent.value = TopAreaEventSource.DONE
            }
            it.findViewById<View>(R.id.back).setOnClickListener {
                // In full screen, back leaves full screen instead of opening the bubble.
                if (editorUIEventViewModel.fullScreenEvent.value ==
                    FullScreenEvent.ENTER_FULL_SCREEN
                ) {
                    editorUIEventViewModel.fullScreenEvent.value = FullScreenEvent.EXIT_FULL_SCREEN
                } else {
                    toggleBackPop()
                }
            }
        }
        importMediasLoadingView =
            rootView.findViewById(R.id.eo_editor_import_medias_loading_layout)

        val editorProPanelStub =
            rootView.findViewById<ViewStub>(R.id.editor_root_track_panel_container)
        // getDimension returns pixels, and toInt truncates them; for example, 243.75 becomes 243.
        val editorProPanelHeight = activity.resources
            .getDimension(R.dimen.one_editor_editor_pro_panel_height)
            .toInt()
        val topAreaViewHeight =
            activity.resources.getDimension(R.dimen.one_editor_editor_pro_top_area).toInt()
        editorProScaleHelper = EditorProPanelScaleHelper(
            activity,
            rootView,
            editorProPanelStub,
            editorProPanelHeight,
            topAreaViewHeight
        )
        // When the panel starts opening, the menu bar is hidden and the top area switches to
        // group1. When it starts closing, the menu bar and group2 come back.
        editorProScaleHelper.onPanelStateChanged = {
            when (it) {
                PanelScaleState.PANEL_SHOW_START -> {
                    editorUIEventViewModel.showMenusTools.value = false
                    editorUIEventViewModel.showTopArea.value = (true to false)
                }

                PanelScaleState.PANEL_HIDE_START -> {
                    editorUIEventViewModel.showMenusTools.value = true
                    editorUIEventViewModel.showTopArea.value = (true to true)
                }

                else -> {}
            }
        }
        editorProScaleHelper.fullScreenState = {
            editorUIEventViewModel.fullScreenState.value = it
        }
        // Observers are attached only after all lateinit fields are set. The default value below
        // is then posted to them, so the initial visibility comes from the showTopArea observer.
        initObserver()

        //默认显示顶部区域
        editorUIEventViewModel.showTopArea.value = (true to true)
    }
}
