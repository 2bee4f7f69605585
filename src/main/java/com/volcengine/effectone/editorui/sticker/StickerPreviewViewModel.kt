/*
 * Connects the sticker gesture layer to the editor's sticker API. It keeps a LiveData list of
 * sticker views and one selected target, and turns drags, pinches and twists into position, scale
 * and rotation updates on the selected sticker, all measured against canvasSize. init must run
 * first: it stores the gesture layout, registers this object as an editor listener, takes
 * stickerApi and wires observers for ratio, playback position and panels. Adding a sticker calls
 * the API first; the returned id builds a view that enters the layout at once and joins the list
 * on a later layout post. Text stickers are also rendered to image files on a main-dispatcher
 * scope that onDestroy cancels.
 */
package com.volcengine.effectone.editorui.sticker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.NLEModel
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.ICanvasApi
import com.volcengine.easyeditor.api.IStickerApi
import com.volcengine.easyeditor.api.StickerItem
import com.volcengine.easyeditor.api.StickerRect
import com.volcengine.easyeditor.api.StickerType
import com.volcengine.easyeditor.listener.IEditorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.ratio.RatioViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.root.EditorUIEventViewModel
import com.volcengine.effectone.editorui.sticker.infosticker.ImageSticker
import com.volcengine.effectone.editorui.sticker.text.TextStickerRenderView
import com.volcengine.effectone.editorui.sticker.text.data.TextSticker
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerInputViewModel
import com.volcengine.effectone.editorui.sticker.text.data.TextStickerRenderModel
import com.volcengine.effectone.editorui.sticker.text.data.toTextDrawConfig
import com.volcengine.effectone.editorui.sticker.text.getBoxRectByText
import com.volcengine.effectone.gesture.OnTouchGestureListener
import com.volcengine.effectone.utils.BitmapUtil
import com.volcengine.effectone.utils.FileUtil
import com.volcengine.effectone.utils.SizeUtil
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory
import com.volcengine.effectone.widget.EOToaster
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.editorui.EditorResourceCountConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.min

internal class StickerPreviewViewModel(
    activity: FragmentActivity
) : BaseViewModel(activity), IEditorListener {

    companion object {
        const val TAG = "PreviewStickerViewModel"

        /**
         * Returns null for a null activity; otherwise asks the shared factory for the instance
         * kept per activity, so every caller passing the same activity gets the same view model.
         */
        fun get(activity: FragmentActivity?): StickerPreviewViewModel? {
            if (activity == null) return null
            return EffectOneViewModelFactory
                .viewModelProvider(activity)[StickerPreviewViewModel::class.java]
        }

        /** The selected sticker is highlighted, the others reset unless they are hidden. */
        fun l(viewModel: StickerPreviewViewModel, material: StickerMaterial?) {
            // Matching is by id. The add paths reject null or empty ids, so a null material
            // matches no sticker, and each sticker whose state is not -1 is set to 0.
            viewModel.stickers.value?.forEach {
                if (it.id == material?.id) {
                    it.state.value = 1
                } else if (it.state.value != -1) {
                    it.state.value = 0
                }
            }
        }

        /** Fits the gesture layout to the canvas ratio [r] inside its parent (see updateGestureLayout). */
        fun c(r: Float?, viewModel: StickerPreviewViewModel) = with(viewModel) {
            // A canvas with no ratio is treated as 9:16.
            val ratio = r ?: (9f / 16f)

            val parentView = gestureLayout.parent as ViewGroup
            val parentRatio = parentView.width.toFloat() / parentView.height
            LogKit.i(TAG, "canvas ratio is $r")
            LogKit.i(TAG, "view ratio is $parentRatio")
            val width: Float
            val height: Float
            // Example in a 1080x1920 parent (parentRatio 0.5625): ratio 1.0 takes this branch and
            // gives 1080x1080; ratio 0.5 takes the else branch and gives 960x1920. With a parent
            // height of zero the comparison is false, so the height branch runs.
            if (ratio > parentRatio) {
                width = (gestureLayout.parent as ViewGroup).width.toFloat()
                height = width / ratio
            } else {
                height = (gestureLayout.parent as ViewGroup).height.toFloat()
                width = ratio * height
            }
            // This is the only assignment of canvasSize. Reading it before the first posted run
            // throws, because it is lateinit.
            canvasSize = SizeF(width, height)
            gestureLayout.layoutParams = FrameLayout.LayoutParams(width.toInt(), height.toInt())
                .apply { gravity = Gravity.CENTER }
        }

        /** A sticker view was added: it joins the list, a draft one takes its saved rect. */
        fun f(viewModel: StickerPreviewViewModel, sticker: ImageSticker?, fromDraft: Boolean, stickerItem: StickerItem?) {
            sticker ?: return
            // add list
            val list = viewModel.stickers.value
            // The same list instance is mutated and then reassigned, so observers are notified. A
            // null list means the view is never recorded.
            list?.add(sticker)
            viewModel.stickers.value = list
            // A new sticker passes a null stickerItem, so this line only matters for draft items.
            if (fromDraft) sticker.updateStickerRect(stickerItem?.stickerRect)
        }
    }

    /**
     * Set only in init. Every method that touches the layout needs init to have run first.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var gestureLayout: StickerGestureLayout

    private val editorRootViewModel by lazy { EditorRootViewModel.get(activity) }
    private val inputViewModel by lazy { TextStickerInputViewModel.get(activity) }
    private val uiViewModel by lazy { EditorUIEventViewModel.get(activity) }
    private val canvasApi: ICanvasApi? by lazy {
        EditorRootViewModel.get(activity).editorManager?.canvasApi
    }

    /**
     * Read once, on first use, from the configured EditorResourceCountConfig. A default instance
     * is used when none is registered or the entry has another type.
     */
    private val maxStickerCount: Int by lazy {
        val default = EditorResourceCountConfig()
        (InnerEffectOneConfigList.configMap[EditorResourceCountConfig::class.java] as? EditorResourceCountConfig
            ?: default).maxStickerCount
    }

    internal var stickerApi: IStickerApi? = null

    /**
     * Holds every sticker view added through this class. It is mutated in place and reassigned, so
     * LiveData observers see each change.
     */
    private val stickers: MutableLiveData<MutableList<StickerMaterial>?> by lazy {
        MutableLiveData<MutableList<StickerMaterial>?>(ArrayList())
    }

    /**
     * The selected sticker. The gesture handlers act only on it, and its observer in init runs l
     * on every change.
     */
    private val targetSticker: MutableLiveData<StickerMaterial?> by lazy {
        MutableLiveData<StickerMaterial?>(null)
    }

    /**
     * Set to true after each add or delete, so observers can react to the change in the sticker
     * set.
     */
    internal val stickerChangeEvent: MutableLiveData<Boolean> = MutableLiveData()

    private var scope: CoroutineScope? = null

    /**
     * Builds a main-dispatcher scope with its own Job on first use. onDestroy cancels it and
     * clears the field, so a later call builds a fresh scope.
     */
    private fun requireCoroutineScope(): CoroutineScope {
        if (scope == null) {
            scope = object : CoroutineScope {
                val job = Job()
                override val coroutineContext: CoroutineContext
                    get() = Dispatchers.Main + job
            }
        }
        return scope!!
    }

    lateinit var canvasSize: SizeF
        private set


    fun getStickerChangeEvent() = stickerChangeEvent

    /**
     * Returns without doing anything when the activity is gone, which leaves gestureLayout
     * uninitialised.
     */
    fun init(gestureLayout: StickerGestureLayout) {
        val activity = activity ?: return
        this.gestureLayout = gestureLayout
        val editorManager =
            EditorRootViewModel.get(activity).editorManager
        editorManager.addEditorListener(this)
        stickerApi = editorManager.stickerApi

        // On each ratio change the ratio is re-read from the canvas API, not taken from the
        // LiveData value.
        RatioViewModel.get(activity).ratioData.observe(activity) {

            val ratio =
                EditorRootViewModel.get(activity).editorManager.canvasApi?.canvasAspectRatio
            updateGestureLayout(ratio, activity)

            // updateGestureLayout also posts its work, and posts run in order. So the resize sets
            // canvasSize before every sticker rect is refreshed here.
            gestureLayout.post {
                updateStickerRect()
            }
        }

        gestureLayout.setOnGestureListener(object : OnTouchGestureListener {

            // On release, the target gets state 3 unless its state is 0. Then one DONE commit
            // follows the COMMIT-level updates that move, scale and rotate issued during the
            // gesture.
            override fun onUp(event: MotionEvent) {
                super.onUp(event)
                if (targetSticker.value?.state?.value != 0) {
                    targetSticker.value?.state?.value = 3
                }
                val target = targetSticker.value
                if (target?.id != null) {
                    editorRootViewModel.editorManager.commit(CommitLevel.DONE)
                }
            }

            override fun onMove(pointerCount: Int, moveX: Float, moveY: Float) {
                super.onMove(pointerCount, moveX, moveY)
                targetSticker.value?.state?.value = 2
                // The pixel deltas are converted to canvas-relative values through SizeUtil
                // against canvasSize, so the move does not depend on screen density.
                targetSticker.value?.id?.let { id ->
                    val delta = SizeUtil.normalizeDelta(moveX, moveY, canvasSize)
                    stickerApi?.updateStickerPosition(id, delta.x, delta.y, CommitLevel.COMMIT)
                }
            }

            override fun onScale(scale: Float) {
                super.onScale(scale)
                targetSticker.value?.state?.value = 2
                // Scaling multiplies. A current scale of 1.5 and a pinch factor of 1.2 give 1.8. A
                // sticker with no rect counts as scale 1.0.
                targetSticker.value?.id?.let { id ->
                    val currentScale = stickerApi?.getStickerRect(id)?.scale ?: 1.0f
                    stickerApi?.updateStickerRect(id, StickerRect(scale = currentScale * scale), CommitLevel.COMMIT)
                }
            }

            override fun onRotation(radian: Float) {
                super.onRotation(radian)
                targetSticker.value?.state?.value = 2
                // Rotation adds. A current 0.5 plus a twist of 0.1 gives 0.6. A sticker with no
                // rect counts as 0.
                targetSticker.value?.id?.let { id ->
                    val currentRotation = stickerApi?.getStickerRect(id)?.rotation ?: 0.0f
                    stickerApi?.updateStickerRect(id, StickerRect(rotation = currentRotation + radian), CommitLevel.COMMIT)
                }
            }

            // The tap counts as consumed only when it hits a sticker that is in the list.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return dispatchSingleClick(e) != null
            }
        })

        // highlight the selected sticker, reset the others unless they are hidden
        targetSticker.observe(activity) { material -> l(this, material) }

        // Playback position drives per-sticker visibility and may clear the selection, see
        // updateStickerVisible.
        EditorRootViewModel.get(activity).editorManager.playerApi?.currentPositionLiveData?.observe(activity) {
            updateStickerVisible(it)
        }

        uiViewModel.run {

            // Only true values change visibility. A false from either observer leaves the layout
            // as it is.
            showEditorProPanel.observe(activity) {
                if (it) {
                    gestureLayout.visibility = View.GONE
                }
            }

            showMenusTools.observe(activity) {
                if (it) {
                    gestureLayout.visibility = View.VISIBLE
                }
            }

            // Only the show flag is passed on. onPanelShow does the work.
            observePanelShow(activity) { show -> onPanelShow(this, show) }
        }

    }

    /** A panel opened or closed (the panel observer's body, see init). */
    fun onPanelShow(uiViewModel: EditorUIEventViewModel, show: Boolean): Unit = uiViewModel.run {
        // With no text-sticker panel data, stickerId is null. The selection is then cleared unless
        // nothing was selected, in which case the state write does nothing.
        if (show) {
            val stickerId = showTextStickerPanel.value?.data?.stickerId
            // A panel opened for another sticker drops the selection. A panel for the selected one
            // keeps it, with state -2.
            if (stickerId != targetSticker.value?.id) {
                targetSticker.value = null
            } else {
                targetSticker.value?.state?.value = -2
            }
        } else {
            targetSticker.value?.state?.value = 0
        }
    }

    /**
     * Only the selected sticker is refreshed from the API after a model change. The other stickers
     * refresh on ratio changes and taps.
     */
    override fun onDataChanged(nleModel: NLEModel) {
        val target = targetSticker.value ?: return
        val id = target.id
        val rect = stickerApi?.getStickerRect(id)
        LogKit.i(TAG, "onDataChanged $rect")
        target.updateStickerRect(rect)
    }

    /**
     * The scope is cancelled before the activity check, so pending image dumps stop even when the
     * activity is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        scope?.cancel()
        scope = null
        val activity = activity ?: return
        EditorRootViewModel.get(activity).editorManager.removeEditorListener(this)
    }


    private fun updateGestureLayout(r: Float?, context: Context) {
        // fit a box with the canvas ratio inside the parent view
        gestureLayout.post { c(r, this) }
    }

    /**
     * Does nothing for an unknown id. Otherwise it removes the view, updates the list, deletes the
     * sticker in the API, clears the selection and sends a change event.
     */
    fun deleteSticker(id: String) {
        stickers.value?.find { it.id == id }?.run {
            gestureLayout.removeStickerView(this)
            val list = stickers.value
            list?.remove(this)
            stickers.value = list ?: ArrayList()
            stickerApi?.deleteSticker(id)
            targetSticker.value = null

            getStickerChangeEvent().value = true
        }
    }

    /**
     * Rebuilds views for the stickers saved in the model. fromDraft is true, so each view takes
     * its saved rect and nothing is written back to the API.
     */
    fun restoreDraft() {
        stickerApi?.let { api ->
            api.getStickers()?.forEach { item ->
                when (item.type) {
                    StickerType.TEXT_STICKER_PLACEHOLDER -> {
                        // A text placeholder whose render model cannot be rebuilt from the item is
                        // skipped. Every other type gets an ImageSticker view.
                        val renderModel =
                            TextStickerRenderModel.fromStickerItem(item) ?: return@forEach
                        addTextSticker(stickerId = item.uuid, stickerItem = item , renderModel, true)
                    }
                    else -> {
                        addStickerItem(stickerId = item.uuid, stickerItem = item, true)
                    }
                }

            }
        }
    }

    fun getSticker(id: String?): StickerMaterial? {
        return if (id == null) null
        else stickers.value?.firstOrNull { it.id == id }
    }

    /**
     * A directory counts as an info sticker. A file whose detected image type passes the check
     * counts as an image sticker. Anything else is only logged.
     */
    fun addSticker(item: IEOResourceItem) {
        val file = File(item.absPath)

        if (file.isDirectory) {
            addInfoSticker(item)
        } else if (infoStickerSupportImg(file)) {
            addImageSticker(item.absPath)
        } else {
            LogKit.w(TAG,
                "infoSticker unSupport resource = $file,\n please check ${file.extension}"
            )
        }
    }

    fun addImageSticker(localPath: String) {
        // The call returns early when the limit check is false, and the limit check shows its own
        // toast.
        checkStickerMaxCount<StickerMaterial>() || return

        val scale = calculateImageStickerScale(localPath)

        // The position fields are 0 and the scale comes from calculateImageStickerScale. The null
        // fields are left for the API to fill.
        val addRenderParam = StickerRect(null, null, 0.0f, 0.0f, null, scale)
        val stickerItem =
            StickerItem(localPath, StickerType.IMAGE_STICKER, stickerRect = addRenderParam)
        val stickerId = stickerApi?.addImageSticker(stickerItem)
        addStickerItem(stickerId = stickerId, stickerItem = null)
        stickerChangeEvent.value = true
    }

    /**
     * Example with a 1080x1920 canvas: the box is 432x768. A 1000x500 image gives scaleX 0.432 and
     * scaleY 1.536, which is capped at 1, so the scale is 0.432. A 200x200 image gets 1.
     */
    private fun calculateImageStickerScale(stickerPath: String): Float {
        // 1. 读取原始素材尺寸
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(stickerPath, options)
        // inJustDecodeBounds reads only the header, so no pixel memory is allocated.
        val stickerWidth = options.outWidth.toFloat()
        val stickerHeight = options.outHeight.toFloat()

        // 2. 取画布（Canvas）尺寸
        val canvasWidth: Float
        val canvasHeight: Float
        // The canvas size comes from the canvas API as a pair of (width, height).
        val sizePair = editorRootViewModel.editorManager.canvasApi?.canvasSize
        if (sizePair != null) {
            canvasWidth = sizePair.first * 0.4f
            canvasHeight = sizePair.second * 0.4f
        } else {
            // 找不到画布尺寸，直接用原始比例，不缩放
            canvasWidth = stickerWidth
            canvasHeight = stickerHeight
        }

        // 3. 计算缩放比例
        val scaleX = canvasWidth / stickerWidth
        // Without a canvas size, both ratios are 1, so the scale is 1.
        val scaleY = canvasHeight / stickerHeight

        val scaleXLimit = min(scaleX, 1f)
        val scaleYLimit = min(scaleY, 1f)

        // 4. 选择合适的缩放比例（保持比例不变，且不超过1.0f）
        val scale = min(scaleXLimit, scaleYLimit)

        LogKit.d(
            TAG,
            "add ImageSticker:$stickerPath, stickerWidth:$stickerWidth, stickerHeight:$stickerHeight, scale:$scale"
        )
        return scale
    }

    /**
     * The file type is detected by FileUtil from the file, not from its extension.
     */
    private fun infoStickerSupportImg(file: File): Boolean {
        val ext = FileUtil.getImageType(file)
        return with(BitmapUtil) { ext.isImageType() }
    }

    fun addInfoSticker(item: IEOResourceItem) {
        checkStickerMaxCount<StickerMaterial>() || return

        // Unlike image stickers, no scale is passed here.
        val addRenderParam = StickerRect(null, null, 0.0f, 0.0f, null, null)
        val stickerItem =
            StickerItem(item.absPath, StickerType.INFO_STICKER, stickerRect = addRenderParam)
        val stickerId = stickerApi?.addInfoSticker(stickerItem )
        addStickerItem(stickerId, null)

        stickerChangeEvent.value = true
    }

    /**
     * Builds an ImageSticker view for an id. The id comes from the API result and falls back to
     * the saved item's uuid. A null or empty id shows a retry toast and adds nothing.
     */
    private fun addStickerItem(stickerId: String?, stickerItem: StickerItem? , fromDraft: Boolean = false) {
        val activity = activity ?: return
        val id = stickerId ?: stickerItem?.uuid
        if (id.isNullOrEmpty()) {
            handleError(R.string.eo_error_retry)
            return
        }
        stickerApi?.let {
            // No view is built while stickerApi is null.
            val sticker = ImageSticker.create(id, activity, it)
            gestureLayout.addOrUpdateSticker(sticker)
            // Adding to the list is posted, so the layout has placed the view before f applies a
            // draft rect.
            gestureLayout.post { f(this, sticker, fromDraft, stickerItem) }
        }
    }

    /**
     * Copies the API rect into every listed view. A missing rect is passed through as null.
     */
    private fun updateStickerRect() {
        stickers.value?.forEach {
            val id = it.id
            val rect = stickerApi?.getStickerRect(id)
            it.updateStickerRect(rect)
        }
    }

    /**
     * updateVisible returns false for a sticker hidden at this position. A hidden target is
     * cleared through postValue, so the change is delivered on a later main-thread pass.
     */
    private fun updateStickerVisible(position: Long) {
        stickers.value?.forEach {
            if (!it.updateVisible(position) && it == targetSticker.value) {
                targetSticker.postValue(null)
            }
        }
    }

    /**
     * Counts only listed stickers of type T, and with StickerMaterial that means all of them. With
     * a limit of 10 and 10 listed, it shows the limit toast and returns false. It returns false
     * silently when the activity is gone.
     */
    private inline fun <reified T : StickerMaterial> checkStickerMaxCount(): Boolean {
        if ((stickers.value?.count { it is T } ?: 0) >= maxStickerCount) {
            val activity = activity ?: return false
            val result = activity.resources.getString(
                R.string.eo_album_material_limit_tips,
                maxStickerCount
            )
            EOToaster.show(activity, result)
            return false
        }
        return true
    }

    /**
     * A text sticker with no listed view is created through the API. An existing one has its box,
     * render view, stored extra and rendered image updated.
     */
    fun addOrUpdateTextSticker(renderModel: TextStickerRenderModel) {
        val sticker = stickers.value?.firstOrNull {
            it.id == renderModel.stickerId
        }
        renderModel.setContentUpdate(true)
        // Only new stickers are checked against the limit. Updates pass even when the list is
        // full.
        if (sticker == null) {
            checkStickerMaxCount<StickerMaterial>() || return

            // The render model first records the gesture layout's pixel size. The scale below
            // relates the real canvas width to it.
            renderModel.canvasWidth = canvasSize.width
            renderModel.canvasHeight = canvasSize.height

            // A unit placeholder rect. The real width and height are written after layout, in
            // addTextSticker.
            val defaultRect = StickerRect(1f,1f,0f,0f,0f,1f)
            val extra = renderModel.toString()
            // The uuid is left empty. The id returned by addTextSticker is the one used from here
            // on, and the render model is stored as a string in extra.
            val textStickerItem = StickerItem(
                uuid = "",
                type = StickerType.TEXT_STICKER_PLACEHOLDER,
                stickerRect = defaultRect,
                extra = extra
            )
            val result = stickerApi?.addTextSticker(textStickerItem)
            renderModel.stickerId = result
            dumpImageFile(renderModel , defaultRect)

            val sizePair = editorRootViewModel.editorManager.canvasApi?.canvasSize
            sizePair?.let {
                // Example: a canvas 1080 wide and a layout 540 wide give a scale of 2.
                renderModel.scale = it.first / renderModel.canvasWidth
            }

            addTextSticker(stickerId = result, stickerItem = null, renderModel = renderModel)
            stickerChangeEvent.value = true

        } else {
            // update sticker rect
            val activity = activity
            if (activity != null) {
                // The text box is measured around the view centre and normalised against
                // canvasSize. Its width and height become the sticker's API size, committed as
                // DONE.
                val boxRect: RectF? =
                    getBoxRectByText(activity, sticker.stickerView.width / 2f, sticker.stickerView.height / 2f, renderModel.toTextDrawConfig(inputViewModel.typeFaceLoader))
                if (boxRect != null)  {
                    val normalizeRegion = SizeUtil.normalize(boxRect, canvasSize)
                    // abs keeps the stored height positive whatever sign the normalised rect has.
                    stickerApi?.updateStickerRect(sticker.id, StickerRect(width = normalizeRegion.width(), height = abs(normalizeRegion.height())), CommitLevel.DONE)
                }
            }
            (sticker.stickerView as? TextStickerRenderView)?.run {
                updateRenderModel(renderModel)
            }

            val rootView = activity
            // A second measurement uses the sticker's current API scale, so the on-screen box
            // matches a sticker that was already pinched.
            val currentBoxRect =
                rootView?.let { getBoxRectByText(it, sticker.stickerView.width / 2f,
                    sticker.stickerView.height / 2f,
                    renderModel.toTextDrawConfig(inputViewModel.typeFaceLoader, stickerApi?.getStickerRect(sticker.id)?.scale ?: 1.0f)) }

            gestureLayout.addOrUpdateSticker(sticker, currentBoxRect)
            val sizePair = editorRootViewModel.editorManager.canvasApi?.canvasSize
            sizePair?.let {
                renderModel.scale = it.first / renderModel.canvasWidth
            }

            // The updated render model is stored as the sticker's extra before the image is
            // rendered again with the API's current rect.
            stickerApi?.updateStickerExtra(sticker.id, renderModel.toString(), CommitLevel.DONE)

            dumpImageFile(renderModel, stickerApi?.getStickerRect(sticker.id))
            // The sticker is re-added to the list only when missing, so an update never leaves
            // duplicates.
            gestureLayout.post {
                val list = stickers.value
                if (list != null && !list.contains(sticker)) list.add(sticker)
                stickers.value = list
            }

        }
    }


    /**
     * Builds a TextSticker view. The id comes from stickerId and falls back to the saved item's
     * uuid, and an empty id shows a toast. Drafts keep their saved rect; new stickers push their
     * measured size and content to the API.
     */
    private fun addTextSticker( stickerId: String?, stickerItem: StickerItem?, renderModel: TextStickerRenderModel, fromDraft: Boolean = false) {
        val activity = activity ?: return
        val id = stickerId ?: stickerItem?.uuid
        if (id.isNullOrEmpty()) {
            handleError(R.string.eo_error_retry)
            return
        }
        val textSticker = TextSticker.create( id,  renderModel, activity)

        // Only draft items carry times. An open start (-1) becomes 0 and an open end (-1) becomes
        // Long.MAX_VALUE, and the first visibility is decided at position 0.
        stickerItem?.let {
            textSticker.setTimeRange(
                if (it.startTime == -1L) 0L else it.startTime,
                if (it.endTime == -1L) Long.MAX_VALUE else it.endTime
            )

            if (textSticker.shouldShow(0L)) {
                textSticker.stickerView.visibility = View.VISIBLE
            } else {
                textSticker.stickerView.visibility = View.GONE
            }
        }


        gestureLayout.addOrUpdateSticker(textSticker)
        // Posted so the view has been laid out before normalizeRegion is read.
        gestureLayout.post {
            // add list
            val list = stickers.value
            list?.add(textSticker)
            stickers.value = list
            val renderRect = textSticker.normalizeRegion
            if(fromDraft){
                stickerItem?.stickerRect?.let {
                    textSticker.updateStickerRect(it)
                }
            }else {
                // A new sticker's measured, normalised size replaces the placeholder rect set in
                // addOrUpdateTextSticker.
                stickerApi?.updateStickerRect(
                    id,
                    StickerRect(width = renderRect.width(), height = abs(renderRect.height())),
                    CommitLevel.DONE
                )

                stickerApi?.updateStickerExtra(
                    id,
                    renderModel.toString(),
                    CommitLevel.DONE
                )
                // The render model is marked as changed before the image is dumped, with the rect
                // read back from the API.
                renderModel.setContentUpdate(true)
                dumpImageFile(renderModel, null)
            }
        }

    }

    /**
     * Hit-tests a tap and returns the selected sticker. A null event, a miss, or an id not in the
     * list all leave the selection null.
     */
    fun dispatchSingleClick(e: MotionEvent?): StickerMaterial? {
        if (e == null) {
            targetSticker.value = null
            return null
        }
        // The tap is normalised against canvasSize, the same space the API uses for its hit test.
        val normalize = SizeUtil.normalize(PointF(e.x, e.y), canvasSize)
        LogKit.i(TAG, "single click $e")
        LogKit.i(TAG, "single click normalize $normalize")

        val pair = stickerApi?.getStickerWithStickerRect(normalize.x, normalize.y , canvasSize)
        val id = pair?.first
        // Every listed rect is refreshed only when the API reports a hit.
        id?.let {
            updateStickerRect()
        }
        LogKit.d(TAG, "sticker api click get :$id")
        // A hit sticker is brought to the top in the API.
        val sticker = stickers.value?.firstOrNull { it.id == id }
        if (id != null && sticker != null) {
            sticker.setToTop(stickerApi)
        }

        // Set even when null, so tapping empty canvas clears the selection.
        targetSticker.value = sticker
        return sticker
    }

    /**
     * msg is a string resource id.
     */
    private fun handleError(msg: Int) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    fun dumpImageFile(
        renderModel: TextStickerRenderModel,
        rect: StickerRect?
    ) {
        // Runs on the main dispatcher inside the view model's own scope, so it stops when
        // onDestroy cancels that scope.
        requireCoroutineScope().launch {
            // With no rect given, the current API rect is read by stickerId, and an empty string
            // is used when stickerId is null.
            val stickerRect = rect ?: stickerApi?.getStickerRect(renderModel.stickerId ?: "")
            renderModel.toImgFile(activity, stickerRect, inputViewModel.fontCache)
        }
    }
}
