/*
 * Shrinks and lifts the editor's video preview so that a bottom panel can slide in beneath it,
 * then restores the preview when the panel is hidden. Two ValueAnimators drive showPanelView and
 * hidePanelView frame by frame; both push the same interpolated scale and offset to the media
 * runtime, to two cover views and to the panel container. The shared fields scale, isPanelShow and
 * containerView tie them together. scale stays 0 until the posted layout pass computes it, and
 * showPanel and hidePanel do nothing until then.
 */
package com.volcengine.effectone.editorui.helper

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.volcengine.easyeditor.api.CanvasAspectRatio
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.ratio.RatioViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import kotlin.math.roundToInt

open class EditorBaseScaleHelper(
    private val activity: FragmentActivity,
    private val rootView: View,
    private val targetContainer: ViewStub,
    private val bottomAreaHeight: Int,
    private val topAreaHeight: Int = 0,
) {

    /**
     * 点击返回键回调，只负责“收起 panel”。
     * 默认禁用，只有在 panel 展开时才启用。
     */
    val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            hidePanel()
        }
    }

    /**
     * Read by the animation frames, by changeRatio and by the init block; the host activity's
     * instance is looked up on first use.
     */
    val editorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }

    private val ratioViewModel by lazy {
        RatioViewModel.get(activity)
    }

    /**
     * Cached on first read, so that first read has to come after layout. The posted
     * calculateScaleValue call in init gives that order. Example: a root of 2000 px, a bottom area
     * of 600, a top area of 0 and an inner container at top 100 give 1300.
     */
    private val availableHeight by lazy {
        rootView.measuredHeight.toFloat() - bottomAreaHeight - topAreaHeight - eoRealSurfaceViewContainer.top
    }
    private val surfaceScaleCover = rootView.findViewById<View>(R.id.editor_root_surface_scale_cover)
    private val surfaceMatchCover = rootView.findViewById<View>(R.id.editor_root_surface_match_cover)
    private val eoSurfaceViewContainer =
        rootView.findViewById<ViewGroup>(R.id.editor_root_surface_view_container)
    private val eoRealSurfaceViewContainer =
        rootView.findViewById<ViewGroup>(R.id.editor_real_root_surface_view_container)
    /**
     * With availableHeight 1300, topAreaHeight 0 and a container at top 0, this is 650, the middle
     * of the free band in container coordinates.
     */
    private val availableCenterY by lazy {
        availableHeight / 2 + topAreaHeight - eoSurfaceViewContainer.top
    }
    /**
     * Also cached once, so later ratio changes reuse the same offset. Example: container bottom
     * 1920 gives 960 - 650 = 310 px of lift.
     */
    private val videoTransY by lazy {
        eoSurfaceViewContainer.bottom / 2 - availableCenterY
    }
    /**
     * 0 means not yet computed; show and hide both treat that as "not ready".
     */
    var scale = 0f
    var isPanelShow = false

    private val showAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = TRACK_ANIMATION_DURATION
            addUpdateListener { animator ->
                val value = animator.animatedFraction
                // The flag guard makes the finish work run once per show, and it runs before the
                // last frame is drawn. Only from then on does the back key collapse the panel.
                if (value == 1f && !isPanelShow) {
                    isPanelShow = true
                    onBackPressedCallback.isEnabled = true
                    onPanelStateChanged?.invoke(PanelScaleState.PANEL_SHOW_FINISH)
                }
                showPanelView(value)
            }
        }
    }

    private val hideAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = TRACK_ANIMATION_DURATION
            addUpdateListener { animator ->
                val value = animator.animatedFraction
                // The container is set to GONE here because the last frame's target height rounds
                // to 0. hidePanelView returns early at that height and so never shrinks the
                // container itself.
                if (value == 1f && isPanelShow) {
                    containerView?.visibility = View.GONE
                    isPanelShow = false
                    onBackPressedCallback.isEnabled = false
                    onPanelStateChanged?.invoke(PanelScaleState.PANEL_HIDE_FINISH)
                }
                hidePanelView(value)
            }
        }
    }
    var containerView: View? = null
    var onPanelStateChanged: ((panelScaleState: PanelScaleState) -> Unit)? = null
    var onViewInflated: ((view: View) -> Unit)? = null

    /**
     * Panel-related set-up runs at construction: the back callback is registered still disabled,
     * the scale waits for layout, and ratio updates are watched.
     */
    init {
        // 将回调注册到 Activity 的返回键调度器
        activity.onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // Posting waits until the views have been measured. Without a canvas ratio it falls back
        // to 9:16.
        rootView.post {
            val ratio =
                editorRootViewModel.editorManager.canvasApi?.canvasAspectRatio
                    ?: CanvasAspectRatio.RATIO_9_16.ratio
            calculateScaleValue(ratio)
        }
        // Ratio changes made while the panel is hidden are not applied here. showPanel recomputes
        // the scale from the canvas when the panel next opens.
        ratioViewModel.ratioData.observe(activity) { canvasAspectRatio ->
            if (canvasAspectRatio != null && isPanelShow) {
                changeRatio(canvasAspectRatio)
            }
        }
    }

    /**
     * Fits the canvas ratio into the container and finds the shown height. Example: 1080x1920 with
     * ratio 0.5625 is an exact match, so showHeight is 1920. A 1:1 ratio gives 1080 / 1 = 1080.
     */
    private fun calculateScaleValue(ratio: Float) {
        // 宽度
        val rWidth = eoSurfaceViewContainer.measuredWidth
        // 高度
        val rHeight = eoSurfaceViewContainer.measuredHeight
        val currentRatio = rWidth.toFloat() / rHeight.toFloat()
        // 按画布比例计算视频实际显示高度
        val showHeight = if (currentRatio > ratio) {
            // 容器更宽时按高度适配，高度保持不变
            (rHeight * ratio).roundToInt()
            rHeight
        } else if (currentRatio < ratio) {
            (rWidth / ratio).roundToInt()
        } else {
            rHeight
        }
        // A preview that already fits keeps scale 1. Otherwise it shrinks to fill the free band:
        // 1300 / 1920 ≈ 0.677. For the 1:1 case, 1080 ≤ 1300 gives 1.
        scale = if (showHeight <= availableHeight) {
            1f
        } else {
            availableHeight / showHeight.toFloat()
        }
    }

    /**
     * RATIO_ORIGINAL resolves to the canvas's original ratio, again with a 9:16 fallback.
     */
    private fun changeRatio(ratioData: CanvasAspectRatio) {
        val ratio = if (ratioData == CanvasAspectRatio.RATIO_ORIGINAL) {
            editorRootViewModel.editorManager.canvasApi?.originalCanvasAspectRatio
                ?: CanvasAspectRatio.RATIO_9_16.ratio
        } else {
            ratioData.ratio
        }
        calculateScaleValue(ratio)
        // The new shown-state is applied at once, without animation, because the panel is already
        // open.
        editorRootViewModel.editorManager.mediaRuntimeApi?.setDisplayState(
            scale,
            scale,
            0f,
            0,
            videoTransY.roundToInt(),
        )
    }

    private fun startShowPanelAnimation() {
        onPanelStateChanged?.invoke(PanelScaleState.PANEL_SHOW_START)
        showAnimator.start()
    }

    /**
     * 收起 panel：动画进行中、panel 未展开或缩放值未计算时不处理
     */
    open fun hidePanel() {
        if (showAnimator.isRunning || hideAnimator.isRunning || !isPanelShow || scale == 0f) {
            return
        }
        onPanelStateChanged?.invoke(PanelScaleState.PANEL_HIDE_START)
        hideAnimator.start()
    }

    fun hidePanelView(fraction: Float) {
        val value = fraction
        // This runs the show interpolation backwards. With scale 0.677 and fraction 0.5 it gives
        // 0.838; at fraction 1 it gives full size.
        val surfaceScale = (1.0f - scale) * value + scale
        val transY = videoTransY * (1 - value)
        editorRootViewModel.editorManager.mediaRuntimeApi?.setDisplayState(
            surfaceScale,
            surfaceScale,
            0f,
            0,
            transY.roundToInt(),
        )
        surfaceScaleCover.scaleX = surfaceScale
        surfaceScaleCover.scaleY = surfaceScale
        surfaceScaleCover.translationY = -transY
        // The match cover moves back from the top area and grows from availableHeight back to the
        // container's full measured height.
        val coverTransY = (topAreaHeight - eoSurfaceViewContainer.top) * (1.0f - value)
        val coverHeight =
            (eoSurfaceViewContainer.measuredHeight.toFloat() - availableHeight.toFloat()) * value +
                availableHeight.toFloat()
        surfaceMatchCover.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = coverHeight.roundToInt()
            (this as? ViewGroup.MarginLayoutParams)?.topMargin = coverTransY.roundToInt()
        }.also {
            surfaceMatchCover.layoutParams = it
        }
        val transValue = bottomAreaHeight * (1 - value)
        val targetHeight = transValue.roundToInt()
        // Skips frames whose height rounds to 0 or below, so the layout never gets a zero or
        // negative height.
        if (targetHeight <= 0) {
            return
        }
        containerView?.let { container ->
            container.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = targetHeight
            }.also {
                container.layoutParams = it
            }
        }
    }

    /**
     * show 动画
     */
    fun showPanel() {
        // Calls made during either animation are dropped, so the two never run together.
        if (showAnimator.isRunning || hideAnimator.isRunning) {
            return
        }

        val editorRootViewModel = EditorRootViewModel.get(activity)
        // scale == 0f means the posted layout pass has not run yet.
        if (editorRootViewModel?.editorManager == null || scale == 0f) {
            return
        }
        val ratio =
            this.editorRootViewModel.editorManager.canvasApi?.canvasAspectRatio
                ?: CanvasAspectRatio.RATIO_9_16.ratio
        calculateScaleValue(ratio)
        // After the first inflation the view is reused, and only the animation starts.
        if (containerView != null) {
            startShowPanelAnimation()
            return
        }

        // The listener has to be set before the visibility change below, because making a ViewStub
        // visible inflates it and fires this listener.
        targetContainer.setOnInflateListener { _, inflatedView ->
            inflatedView.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = bottomAreaHeight
            }.also { layoutParams ->
                inflatedView.layoutParams = layoutParams
                containerView = inflatedView
                inflatedView.let {
                    onViewInflated?.invoke(it)
                }
                startShowPanelAnimation()
            }
        }
        targetContainer.visibility = View.VISIBLE
    }

    fun showPanelView(fraction: Float) {
        // surface 缩放随动画进度从 1 过渡到 scale
        val value = fraction
        // Goes linearly from 1 to scale: fraction 0.5 with scale 0.677 gives 0.838 and a lift of
        // 155 px when videoTransY is 310. The cover view moves by the negated offset.
        val surfaceScale = (scale - 1.0f) * value + 1.0f
        // 视频上移距离随动画进度线性增加
        val transY = value * videoTransY
        editorRootViewModel.editorManager.mediaRuntimeApi?.setDisplayState(
            surfaceScale,
            surfaceScale,
            0f,
            0,
            transY.roundToInt(),
        )
        surfaceScaleCover.scaleX = surfaceScale
        surfaceScaleCover.scaleY = surfaceScale
        surfaceScaleCover.translationY = -transY

        // The match cover shifts toward the top area and shrinks from the full container height to
        // availableHeight.
        val coverTransY = (topAreaHeight - eoSurfaceViewContainer.top) * fraction
        val coverHeight =
            (1f - fraction) * (eoSurfaceViewContainer.measuredHeight - availableHeight.toFloat()) +
                availableHeight.toFloat()
        surfaceMatchCover.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = coverHeight.roundToInt()
            (this as? ViewGroup.MarginLayoutParams)?.topMargin = coverTransY.roundToInt()
        }.also {
            surfaceMatchCover.layoutParams = it
        }
        val transValue = bottomAreaHeight * fraction
        val targetHeight = transValue.roundToInt()
        // The first frame usually has fraction 0. It returns here, so the freshly inflated
        // container keeps its bottomAreaHeight for that frame.
        if (targetHeight <= 0) {
            return
        }
        containerView?.let { container ->
            container.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = targetHeight
            }.also {
                container.layoutParams = it
                if (container.visibility != View.VISIBLE) {
                    container.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Show and hide both last 300 ms.
         */
        const val TRACK_ANIMATION_DURATION = 300L
    }
}
