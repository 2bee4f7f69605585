/*
 * Lets the user tap the video preview to select the media under the playhead, then drag, rotate
 * and pinch it, while an overlay view follows each gesture and a MediaRect is pushed to the editor
 * API. initView must run first: it finds the gesture layout, hooks up the listener and observers,
 * and subscribes to bus events that resync or close the overlay. previewSelectedSlot gates every
 * gesture callback. onDown takes a baseline, move, rotate and scale send COMMIT updates, and onUp
 * sends one DONE update only if something changed. initWidth and initHeight, set in
 * updatePreviewAreaRect, turn pixel offsets into normalized center offsets.
 */
package com.volcengine.effectone.editorui.helper

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.MediaRect
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.editorpro.EditorProGestureLayout
import com.volcengine.effectone.editorui.editorpro.EditorProViewModel
import com.volcengine.effectone.editorui.editorpro.event.EditorClipEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorSelectMainTrackSlotByTimeEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorVideoReplaceEvent
import com.volcengine.effectone.editorui.editorpro.event.EditorVideoRotateEvent
import com.volcengine.effectone.editorui.helper.api.IUIHelper
import com.volcengine.effectone.editorui.ratio.EditorVideoRatioEvent
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.gesture.OnTouchGestureListener
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOToaster
import kotlin.math.roundToInt
import timeline.DragTarget

/**
 * The activity supplies both view models; the owner scopes every LiveData and bus observer
 * registered here.
 */
class GestureViewHelper(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : IUIHelper {

    private lateinit var gestureLayout: EditorProGestureLayout
    private lateinit var previewRectView: View
    /** 当前选中的 slot，非空时展示预览框与手势编辑 */
    private var previewSelectedSlot: NLETrackSlot? = null
    /** 在 ACTION_DOWN 时记录的预览框 x/y，作为手势移动的基准 */
    private var onDownPreviewRectX: Float = 0f
    private var onDownPreviewRectY: Float = 0f
    /** 在 ACTION_DOWN 时记录的 MediaRect，作为移动后计算中心点的基准 */
    private var onDownMediaRect: MediaRect? = null
    /** 编辑器视觉区域宽（按画布比例适配容器后的尺寸） */
    private var initWidth: Int = 0
    /** 编辑器视觉区域高 */
    private var initHeight: Int = 0
    /**
     * The MediaRect values last sent to the editor. Each gesture callback changes one of them and
     * re-sends all four, so the others keep their values from onDown or from earlier gestures.
     */
    private var latestX: Float = 0f
    private var latestY: Float = 0f
    private var latestScale: Float = 0f
    private var latestRotation: Float = 0f
    /**
     * Set by move, rotate and scale, and cleared in onUp after the DONE commit, so a plain tap
     * produces no DONE update.
     */
    private var hasChangeState: Boolean = false

    private val editorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }

    private val editorProViewModel by lazy {
        EditorProViewModel.get(activity)
    }

    /**
     * Touch stays disabled until the visibility LiveData emits true, so gestures are ignored while
     * the editor UI is hidden.
     */
    private fun initGestureLayout(gesLayout: EditorProGestureLayout) {
        previewRectView = gesLayout.findViewById<View>(R.id.editor_preview_area).apply {
            setBackgroundResource(R.drawable.eo_editor_preview_area_selected_background)
        }
        this.gestureLayout = gesLayout
        gesLayout.setEnableTouchEvent(false)
        gesLayout.setOnGestureListener(object : OnTouchGestureListener {

            override fun onDown(event: MotionEvent) {
                super.onDown(event)
                LogKit.d(
                    "EditorFragmentMain",
                    "onDown previewSelectedSlot==null: ${previewSelectedSlot == null}"
                )
                // Without a selected slot the baseline is not taken, and every other gesture
                // callback returns early in the same way.
                val slot = previewSelectedSlot ?: return
                onDownPreviewRectX = previewRectView.x
                onDownPreviewRectY = previewRectView.y
                // Baseline for onMove. If editorApi is null this stays null, and onMove then
                // measures centers from 0.
                onDownMediaRect = editorRootViewModel.editorManager.editorApi
                    ?.getMediaRect(slot.uuid)
                latestX = slot.transformX
                latestY = slot.transformY
                latestScale = slot.scale
                // The slot holds the rect's rotation negated (see EditorImpl.updateMediaRect).
                latestRotation = -slot.rotation
            }

            override fun onMove(pointerCount: Int, moveX: Float, moveY: Float) {
                super.onMove(pointerCount, moveX, moveY)
                val slot = previewSelectedSlot ?: return
                editorProViewModel.pauseIfNeeded()
                hasChangeState = true
                // moveX and moveY are added to the view's current position on each call, so they
                // are handled as per-event deltas.
                previewRectView.x = previewRectView.x + moveX
                previewRectView.y = previewRectView.y + moveY
                // The offset is measured from the position at onDown rather than summed per event.
                // Example: initWidth 1080 and the view moved 108 px give moveXScale 0.1, and with
                // a down centerX of 0.2 latestX becomes 0.3.
                val moveXScale: Float = (previewRectView.x - onDownPreviewRectX) / initWidth
                val moveYScale: Float = (previewRectView.y - onDownPreviewRectY) / initHeight
                latestX = (onDownMediaRect?.centerX ?: 0f) + moveXScale
                latestY = (onDownMediaRect?.centerY ?: 0f) + moveYScale
                editorRootViewModel.editorManager.editorApi?.updateMediaRect(
                    slotUUID = slot.uuid,
                    mediaRect = MediaRect(
                        centerX = latestX,
                        centerY = latestY,
                        rotation = latestRotation,
                        scale = latestScale
                    ),
                    commitLevel = CommitLevel.COMMIT
                )
            }

            override fun onRotation(radian: Float) {
                super.onRotation(radian)
                val slot = previewSelectedSlot ?: return
                hasChangeState = true
                // The same radian value is added to the view's rotation and to latestRotation,
                // which began as the negated slot rotation taken in onDown.
                previewRectView.rotation += radian
                latestRotation += radian
                editorRootViewModel.editorManager.editorApi?.updateMediaRect(
                    slotUUID = slot.uuid,
                    mediaRect = MediaRect(
                        centerX = latestX,
                        centerY = latestY,
                        rotation = latestRotation,
                        scale = latestScale
                    ),
                    commitLevel = CommitLevel.COMMIT
                )
            }

            override fun onScale(scale: Float) {
                super.onScale(scale)
                val slot = previewSelectedSlot ?: return
                hasChangeState = true
                // The factor multiplies slot.scale, not latestScale, and the result is floored at
                // 0.1. Example: slot.scale 0.5 and factor 0.1 give 0.05, which is raised to 0.1.
                var newScale = slot.scale * scale
                if (newScale < 0.1) {
                    newScale = 0.1f
                }
                previewRectView.apply {
                    scaleX = newScale
                    scaleY = newScale
                }
                latestScale = newScale
                editorRootViewModel.editorManager.editorApi?.updateMediaRect(
                    slotUUID = slot.uuid,
                    mediaRect = MediaRect(
                        centerX = latestX,
                        centerY = latestY,
                        rotation = latestRotation,
                        scale = latestScale
                    ),
                    commitLevel = CommitLevel.COMMIT
                )
            }
            override fun onUp(event: MotionEvent) {
                super.onUp(event)
                val slot = previewSelectedSlot ?: return
                // Only a gesture that changed something ends with a DONE commit and an undo/redo
                // refresh. A bare down/up pair sends nothing.
                if (hasChangeState) {
                    LogKit.d(
                        "EditorFragmentMain",
                        "onUp ......."
                    )
                    editorRootViewModel.editorManager.editorApi?.updateMediaRect(
                        slotUUID = slot.uuid,
                        mediaRect = MediaRect(
                            centerX = latestX,
                            centerY = latestY,
                            rotation = latestRotation,
                            scale = latestScale
                        ),
                        commitLevel = CommitLevel.DONE
                    )
                    editorProViewModel.updateUndoRedoState()
                    hasChangeState = false
                }
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                LogKit.d(
                    TAG,
                    "onSingleTapConfirmed previewSelectedSlot==null: ${previewSelectedSlot == null}"
                )
                // A tap toggles selection. With none, playback pauses, the media slot at the
                // player position (0 if there is no player) is picked, a CLIP-style select event
                // is posted, and the overlay is sized and shown. With one, the selection is
                // cleared, a default event is posted, and the overlay is hidden.
                val slot = previewSelectedSlot
                if (slot == null) {
                    editorProViewModel.pauseIfNeeded()
                    val currentPos = editorRootViewModel.editorManager.playerApi?.currentPosition ?: 0L
                    previewSelectedSlot = editorRootViewModel.editorManager.editorApi
                        ?.getMediaSlotByTime(currentPos)
                    OneLiveDataBus.with<EditorSelectMainTrackSlotByTimeEvent>()
                        .postValue(
                            EditorSelectMainTrackSlotByTimeEvent(
                                trackStyle = DragTarget.CLIP
                            )
                        )
                    updatePreviewAreaRect()
                    showOrHidePreviewAreaRect(true)
                } else {
                    previewSelectedSlot = null
                    OneLiveDataBus.with<EditorSelectMainTrackSlotByTimeEvent>()
                        .postValue(EditorSelectMainTrackSlotByTimeEvent())
                    showOrHidePreviewAreaRect(false)
                }
                return true
            }
        })

        // Touch handling follows editor visibility.
        editorProViewModel.visibility.observe(owner, Observer<Boolean> { show ->
            gesLayout.setEnableTouchEvent(show)
        })

        editorProViewModel.showSelectedView.observe(owner, Observer<Boolean> { show ->
            showOrHidePreviewAreaRect(show)
        })

    }

    /**
     * Resets the overlay to MATCH_PARENT, then fits the canvas aspect ratio inside the measured
     * container. It falls back to 9:16 when canvasApi is null. Example: a 1080x1920 container
     * (ratio 0.5625) with canvas ratio 1.0 takes the first branch and gives a 1080x1080 area.
     */
    private fun updatePreviewAreaRect() {
        previewRectView.apply {
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        val containerRatio = gestureLayout.measuredWidth.toFloat() / gestureLayout.measuredHeight
        val canvasRatio = editorRootViewModel.editorManager.canvasApi?.canvasAspectRatio ?: (9f/16f)
        if (canvasRatio > containerRatio) {
            initWidth = gestureLayout.measuredWidth
            initHeight = (initWidth / canvasRatio).roundToInt()
        } else if (canvasRatio < containerRatio) {
            initHeight = gestureLayout.measuredHeight
            // This branch truncates with toInt, while the width-limited branch rounds.
            initWidth = (initHeight * canvasRatio).toInt()
        } else {
            initWidth = gestureLayout.measuredWidth
            initHeight = gestureLayout.measuredHeight
        }
        // Without a selection only the fitted area is updated, and the overlay keeps its
        // MATCH_PARENT size.
        val slot = previewSelectedSlot ?: return
        val targetRect = editorRootViewModel.editorManager.editorApi
            ?.getMediaRect(slot.uuid) ?: return
        previewRectView.apply {
            layoutParams = layoutParams.apply {
                // The rect's width, height and center are fractions of the fitted area. Example:
                // width 0.5 in a 1080 px area gives 540 px. A missing width or height gives 0.
                width = (initWidth * (targetRect.width ?: 0f)).toInt()
                height = (initHeight * (targetRect.height ?: 0f)).toInt()
            }
            translationX = (targetRect.centerX ?: 0f) * initWidth
            translationY = (targetRect.centerY ?: 0f) * initHeight
            scaleX = targetRect.scale ?: 1f
            scaleY = targetRect.scale ?: 1f
            rotation = targetRect.rotation ?: 0f
        }
    }

    /**
     * initGestureLayout runs before the bus observers are added, because their handlers use
     * previewRectView and gestureLayout.
     */
    override fun initView(rootView: ViewGroup) {
        rootView.findViewById<EditorProGestureLayout>(R.id.editor_preview_container)
            ?.also { initGestureLayout(it) }

        //视频切换需要重新同步选中框
        OneLiveDataBus.with<EditorVideoReplaceEvent>()
            .observe(owner, Observer {
                updatePreviewAreaRect()
            })

        //视频裁剪完成，需要重新同步选中框
        OneLiveDataBus.with<EditorClipEvent>()
            .observe(owner, Observer {
                updatePreviewAreaRect()
            })

        //切换比例关闭选中框
        OneLiveDataBus.with<EditorVideoRatioEvent>()
            .observe(owner, Observer {
                showOrHidePreviewAreaRect(false)
                OneLiveDataBus.with<EditorSelectMainTrackSlotByTimeEvent>()
                    .postValue(
                        EditorSelectMainTrackSlotByTimeEvent(
                        )
                    )
                updatePreviewAreaRect()
            })

        //显示旋转角度提示
        OneLiveDataBus.with<EditorVideoRotateEvent>()
            .observe(owner, Observer {
                // The previous toast is cancelled first, so rapid rotations show only the latest
                // degree value.
                rotateToast?.cancel()
                rotateToast = null
                rotateToast = EOToaster.makeToast(
                    AppSingleton.instance,
                    it.degree.toString()
                )
                rotateToast?.show()
                updatePreviewAreaRect()
            })

        //在时间线上切换slot，如果是不同媒体，关闭选中框
        editorProViewModel.selectedTrackSlotLiveData.observe(owner, Observer { selectedSlot ->
            val currentPreviewSlot = previewSelectedSlot
            // The overlay closes when the timeline selection is cleared or names a different slot
            // uuid, or when nothing is selected in the preview.
            if (currentPreviewSlot == null || selectedSlot == null || currentPreviewSlot.uuid != selectedSlot.uuid) {
                showOrHidePreviewAreaRect(false)
            }
        })
    }

    /**
     * Kept so that a new rotation event or a pause can cancel the toast still on screen.
     */
    private var rotateToast: Toast? = null

    /**
     * Runs on ON_PAUSE when this helper is registered as an observer of a lifecycle, so the
     * rotation toast does not outlive the screen.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        rotateToast?.cancel()
        rotateToast = null
    }

    /**
     * Showing keeps an existing selection without resizing. Hiding clears previewSelectedSlot,
     * which stops all gesture editing, and INVISIBLE keeps the view's layout.
     */
    fun showOrHidePreviewAreaRect(show: Boolean) {
        LogKit.d(TAG, "showOrHidePreviewAreaRect $show")
        if (show) {
            // If the view model's selectedTrackSlot is also null, the overlay is still made
            // visible at MATCH_PARENT size, but gestures stay inactive.
            previewSelectedSlot ?: run {
                previewSelectedSlot = editorProViewModel.selectedTrackSlot
                updatePreviewAreaRect()
            }
            previewRectView.visibility = View.VISIBLE
        } else {
            previewSelectedSlot = null
            previewRectView.visibility = View.INVISIBLE
        }
    }

    companion object {

        private const val TAG = "GestureViewHelper"
    }
}
