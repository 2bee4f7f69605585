/*
 * Coordinates a material selection panel and an optional preview view through a three-value state
 * (HIDE, MATERIAL_LIST_SHOW, PREVIEW_SHOW) that starts at HIDE. The views and the view model come
 * from provider lambdas that run lazily on first use. Events from the panel and the preview, and
 * back-key presses, all end up in transformState, which shows or hides views and records the new
 * state. Preview entry builds its item list from the selected folder's group for a category, or
 * from the selected materials, and moves to PREVIEW_SHOW only when the preview accepts the entry.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main

import android.view.KeyEvent
import android.view.View
import com.bytedance.creativex.mediaimport.preview.api.IPreviewView
import com.bytedance.creativex.mediaimport.preview.api.PreviewEntranceParam
import com.bytedance.creativex.mediaimport.preview.internal.IMaterialSelectAndPreviewCombiner
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.api.IMaterialSelectView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.view.activity.AVActivityOnKeyDownListener
import com.ss.android.ugc.tools.view.activity.AVListenableActivityRegistry
import io.reactivex.disposables.CompositeDisposable

/**
 * Only the panel and view model providers are required. Without a preview provider every preview
 * entry is skipped, and without a registry the back-key listener calls do nothing through the safe
 * calls.
 */
class MaterialAndPreviewCombiner(
    private val materialSelectViewProvider: () -> IMaterialSelectView,
    private val viewModelProvider: () -> IMediaSelectViewModel<IMaterialItem, IFolderItem>,
    private val previewViewProvider: (() -> IPreviewView<IMaterialItem>)? = null,
    private val listenableActivityRegistry: AVListenableActivityRegistry? = null,
    configureBuilder: (Configure.() -> Unit)? = null
) : IMaterialSelectAndPreviewCombiner<IMaterialItem> {

    /**
     * 在系统返回键被按下时，如果不是空闲状态，那么要处理此事件；如果是空闲状态，不管
     */
    private val onKeyDownListener: AVActivityOnKeyDownListener by lazy {
        // One instance is built on first registration and reused, so each unregister call passes
        // the same object that was registered.
        CombinerKeyDownListener(this, 0)
    }

    private val configure = Configure()

    /**
     * The builder runs once during construction; since configure is private, this is the only
     * place its defaults can change.
     */
    init {
        if (configureBuilder != null) {
            configure.configureBuilder()
        }
    }

    /**
     * handleKeyEventOnlyInPreview limits back-key registration to PREVIEW_SHOW instead of every
     * state other than HIDE; enableVideoPreview false limits category previews to the folder's
     * IMAGE group and drops the category from the entrance parameter.
     */
    class Configure(
        var handleKeyEventOnlyInPreview: Boolean = false,
        var enableVideoPreview: Boolean = true
    )

    internal enum class State {
        /**
         * 预览状态
         */
        PREVIEW_SHOW,
        /**
         * 选择面板展开状态
         */
        MATERIAL_LIST_SHOW,

        /**
         * 完全收起状态
         */
        HIDE
    }

    private val enablePreview: Boolean
        get() = previewViewProvider != null

    /**
     * The panel's event subscription is made once, on first access, and kept in disposal; stream
     * errors go to ONLY_DEBUG_ERROR_CONSUMER.
     */
    override val materialSelectView: IMaterialSelectView by lazy {
        materialSelectViewProvider().also {
            disposal.add(it.observeViewEvent().subscribe(MaterialPreviewViewEventConsumer(this, 0), ONLY_DEBUG_ERROR_CONSUMER))
        }
    }

    /**
     * Null when no preview provider was given; the first access creates the view and subscribes to
     * its events.
     */
    override val previewView: IPreviewView<IMaterialItem>? by lazy {
        previewViewProvider?.invoke()?.apply {
            observeViewEvent().subscribe(MaterialPreviewViewEventConsumer(this@MaterialAndPreviewCombiner, 1), ONLY_DEBUG_ERROR_CONSUMER)
        }
    }

    private val mediaViewModel: IMediaSelectViewModel<IMaterialItem, IFolderItem> by lazy {
        viewModelProvider()
    }

    private val disposal = CompositeDisposable()

    private var state: State = State.HIDE

    /**
     * 分类处理进入预览
     */
    private fun enterPreviewActualWithCategory(
        data: List<IMaterialItem>,
        currentItem: IMaterialItem,
        currentIndex: Int,
        currentMaterialSelectedState: MaterialSelectedState,
        categoryType: MaterialCategoryType? = null,
        imageViewProvider: ((IMaterialItem?) -> View?)? = null
    ) {
        // A missing preview view or a false return from enter both give false, so the state stays
        // unchanged.
        val result = previewView?.enter(
            PreviewEntranceParam(
                data = currentItem,
                list = data,
                selectionIndex = currentIndex,
                state = currentMaterialSelectedState,
                enterFrom = categoryType,
                transViewProvider = imageViewProvider
            )
        ) ?: false

        if (result) {
            // transformState has no view action for a move into PREVIEW_SHOW, so this only records
            // the state and updates listener registration.
            transformState(State.PREVIEW_SHOW, false)
        }
    }

    /**
     * 分类处理进入预览
     */
    private fun enterPreviewWithCategory(
        data: IMaterialItem,
        index: Int,
        materialSelectedState: MaterialSelectedState,
        categoryType: MaterialCategoryType?
    ) {
        // Exits before any list is built when there is no preview view; the check also forces lazy
        // creation of that view.
        previewView ?: return
        val materialList: List<IMaterialItem>?

        if (categoryType != null) {
            // The folder is the first component of the selected-folder pair held by the folder
            // view model.
            val mediaFolder =
                mediaViewModel.mediaFolderViewModel?.selectedFolder?.value?.first

            val curMediaGroup = if (configure.enableVideoPreview) {
                //  选中的folder没有该分类时，传空列表
                mediaFolder?.getGroups(categoryType)?.firstOrNull()
            } else {
                //  非全预览时 只预览图片目录下的图片
                mediaFolder?.getGroups(BuiltInMaterialType.IMAGE)?.firstOrNull()
            }

            // A missing folder or group gives an empty list, so the preview is still entered, just
            // with no items.
            materialList = curMediaGroup?.getMaterialList() ?: emptyList<IMaterialItem>()
        } else {
            materialList = mediaViewModel.mediaSelectorViewModel?.selectedMaterials?.value
        }

        // When no category is passed and the selected materials are null, the elvis return stops
        // here and nothing is entered.
        enterPreviewActualWithCategory(
            data = materialList ?: return,
            currentItem = data,
            currentIndex = if (configure.enableVideoPreview || categoryType == null) {
                // With video preview off and a category set, the list holds only images, so the
                // index is recomputed; for example, an image at position 5 with two videos before
                // it becomes index 3, and an item not in the list gives -1.
                index
            } else {
                //  非全预模式下列表只含图片，需按图片列表重新计算索引
                materialList.indexOf(data)
            },
            currentMaterialSelectedState = materialSelectedState,
            categoryType = if (configure.enableVideoPreview) categoryType else null,
            imageViewProvider = {
                if (it != null) {
                    //  1. 如果传了分类，通过ListViewModel获取数据索引
                    //  2. 未传分类，说明处于已选列表，通过SelectViewModel获取数据索引
                    val dataPosition = if (categoryType != null) {
                        // Items from a category list are located through that category's list view
                        // model.
                        mediaViewModel
                            .mediaSelectListViewModel(categoryType)
                            ?.getDataPosition(it)
                    } else {
                        // Items from the selected list are located by their selection index.
                        mediaViewModel.mediaSelectorViewModel?.getSelectIndex(it)
                    }
                    // A null position gives no transition view; categoryType may be null here for
                    // the selected list.
                    dataPosition?.let { position ->
                        materialSelectView.provideTransView(categoryType, position)
                    }
                } else {
                    // A null item also yields no transition view.
                    null
                }
            }
        )
    }

    /**
     * 根据前后状态切换选择面板与预览的显示，并注册或移除返回键监听
     */
    private fun transformState(toState: State, fromGesture: Boolean) {
        val fromState = state
        // Returning on an unchanged state also keeps the key listener from being registered twice.
        if (fromState == toState) {
            //do nothing
            return
        }
        when (toState) {
            State.MATERIAL_LIST_SHOW -> when (fromState) {
                // A preview closed by gesture skips exit(); the panel is not shown again in either
                // case.
                State.PREVIEW_SHOW -> if (!fromGesture) {
                    previewView?.exit()
                }
                State.HIDE -> {
                    // Only a move out of HIDE shows the panel.
                    materialSelectView.show()
                }
                else -> {
                    // do nothing
                }
            }
            State.HIDE -> {
                when (fromState) {
                    // Leaving the preview for HIDE exits it and hides the panel even when
                    // fromGesture is true.
                    State.PREVIEW_SHOW -> {
                        previewView?.exit()
                        materialSelectView.hide()
                    }
                    else -> {
                        //do nothing
                    }
                }
                when (fromState) {
                    // Leaving the panel by gesture skips hide().
                    State.MATERIAL_LIST_SHOW -> if (!fromGesture) {
                        materialSelectView.hide()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
        // The new state is stored before registration, and registration decides from fromState and
        // toState.
        state = toState
        // In the default mode, HIDE to MATERIAL_LIST_SHOW registers, MATERIAL_LIST_SHOW to
        // PREVIEW_SHOW changes nothing, and PREVIEW_SHOW to HIDE unregisters.
        if (!configure.handleKeyEventOnlyInPreview) {
            if (fromState == State.HIDE) {
                listenableActivityRegistry?.registerActivityOnKeyDownListener(onKeyDownListener)
            } else if (toState == State.HIDE) {
                listenableActivityRegistry?.unRegisterActivityOnKeyDownListener(onKeyDownListener)
            }
        } else {
            //  如果仅在预览中生效监听，就处理Preview预览时的逻辑，enter时注册 exit时移除
            if (fromState == State.PREVIEW_SHOW) {
                // In preview-only mode, any move out of PREVIEW_SHOW unregisters and any move into
                // it registers.
                listenableActivityRegistry?.unRegisterActivityOnKeyDownListener(onKeyDownListener)
            } else if (toState == State.PREVIEW_SHOW) {
                listenableActivityRegistry?.registerActivityOnKeyDownListener(onKeyDownListener)
            }
        }
    }

    // 点击关闭或手势关闭时收起选择面板
    private fun tryCloseMaterialList(fromGesture: Boolean) {
        transformState(State.HIDE, fromGesture)
    }

    /**
     * 尝试进入预览，仅在提供了预览视图时生效
     */
    private fun tryShowPreview(
        data: IMaterialItem,
        index: Int,
        materialSelectedState: MaterialSelectedState,
        categoryType: MaterialCategoryType? = null
    ) {
        // enablePreview checks the provider rather than previewView, so the view is created only
        // when an entry is actually attempted.
        if (enablePreview) {
            enterPreviewWithCategory(data, index, materialSelectedState, categoryType)
        }
    }

    override fun enterPreview(
        data: IMaterialItem,
        list: List<IMaterialItem>,
        position: Int,
        state: MaterialSelectedState,
        transViewProvider: ((IMaterialItem?) -> View?)?
    ) {
        // The caller's list and position are used as given, with no category, so no list is
        // rebuilt here.
        if (enablePreview) {
            enterPreviewActualWithCategory(
                list,
                data,
                position,
                state,
                null,
                transViewProvider
            )
        }
    }

    override fun exitPreview() {
        // Does nothing unless the preview is showing.
        if (state == State.PREVIEW_SHOW) {
            transformState(State.MATERIAL_LIST_SHOW, false)
        }
    }

    override fun hide() {
        // Also exits the preview when called from PREVIEW_SHOW.
        transformState(State.HIDE, false)
    }

    override fun showMaterialSelectView() {
        // From HIDE this shows the panel; from PREVIEW_SHOW it exits the preview and leaves the
        // panel as it is.
        transformState(State.MATERIAL_LIST_SHOW, false)
    }

    override fun enterPreview(
        data: IMaterialItem,
        position: Int,
        state: MaterialSelectedState,
        categoryType: MaterialCategoryType?
    ) {
        tryShowPreview(data, position, state, categoryType)
    }

    private fun onViewEvent(viewEvent: IMaterialSelectView.ViewEvent) {
        when (viewEvent) {
            is IMaterialSelectView.ViewEvent.SelectionItemClick -> {
                // No category is passed, so the preview list comes from the selected materials.
                tryShowPreview(viewEvent.data, viewEvent.position, viewEvent.state)
            }
            is IMaterialSelectView.ViewEvent.ListItemClick -> {
                val selectViewModel = mediaViewModel.mediaSelectorViewModel

                // A null selector view model or a false result ignores the click.
                if (selectViewModel?.getSupportMultiSelect(viewEvent.data) == true) {
                    //支持多选时才进入预览
                    tryShowPreview(
                        viewEvent.data,
                        viewEvent.position,
                        viewEvent.state,
                        viewEvent.categoryType
                    )
                }
            }
            is IMaterialSelectView.ViewEvent.Close -> {
                // 点击关闭收起选择面板
                tryCloseMaterialList(false)
            }
            is IMaterialSelectView.ViewEvent.ClosedByGesture -> {
                // From MATERIAL_LIST_SHOW the panel's hide() is skipped; from PREVIEW_SHOW the
                // preview still exits and the panel hides.
                tryCloseMaterialList(true)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back steps down one level at a time: preview to panel, then panel to hidden.
                if (state == State.PREVIEW_SHOW) {
                    transformState(State.MATERIAL_LIST_SHOW, false)
                } else if (state == State.MATERIAL_LIST_SHOW) {
                    transformState(State.HIDE, false)
                }
                // Back is reported as consumed in every state, including HIDE; any other key
                // returns false.
                return true
            }
        }
        return false
    }

    private fun onViewEvent(viewEvent: IPreviewView.ViewEvent<IMaterialItem>) {
        when (viewEvent) {
            IPreviewView.ViewEvent.Close -> {
                // Received in HIDE, this would also show the panel, since that transition calls
                // show().
                transformState(State.MATERIAL_LIST_SHOW, false)
            }
            IPreviewView.ViewEvent.ClosedByGesture -> {
                // The gesture flag skips the extra exit() call on the preview.
                transformState(State.MATERIAL_LIST_SHOW, true)
            }
            else -> {
                // do nothing
            }
        }
    }


    /**
     * These static forwards let code outside the class reach the private handlers when it is given
     * the combiner instance.
     */
    companion object {
        // The lazily made listeners' bodies (CombinerKeyDownListener, MaterialPreviewViewEventConsumer).
        @JvmStatic
        fun onKeyDown(combiner: MaterialAndPreviewCombiner, keyCode: Int, event: KeyEvent?): Boolean =
            combiner.onKeyDown(keyCode, event)

        @JvmStatic
        fun onViewEvent(combiner: MaterialAndPreviewCombiner, viewEvent: IMaterialSelectView.ViewEvent) =
            combiner.onViewEvent(viewEvent)

        @JvmStatic
        fun onViewEvent(combiner: MaterialAndPreviewCombiner, viewEvent: IPreviewView.ViewEvent<IMaterialItem>) =
            combiner.onViewEvent(viewEvent)
    }
}
