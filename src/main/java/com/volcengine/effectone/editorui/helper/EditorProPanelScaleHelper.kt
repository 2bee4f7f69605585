/*
 * Drives a bottom editor panel into and out of a full-screen mode, layered on the base panel
 * show/hide behaviour. enterFullScreen and exitFullScreen each pass a set of guards, report a
 * START state, then run a 300 ms animator that feeds each frame's fraction to hidePanelView or
 * showPanelView. At fraction 1 the animator flips isFullScreen, reports FINISH and swaps which
 * back-press callback is enabled. While in full screen, a back press goes to exitFullScreen rather
 * than to the base class's callback.
 */
package com.volcengine.effectone.editorui.helper

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewStub
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

class EditorProPanelScaleHelper(
    activity: FragmentActivity,
    rootView: View,
    targetContainer: ViewStub,
    private val bottomAreaHeight: Int,
    private val topAreaHeight: Int = 0
) : EditorBaseScaleHelper(activity, rootView, targetContainer, bottomAreaHeight, topAreaHeight) {

    /**
     * Flipped only on the last frame of each animator, so it keeps its old value for the whole
     * animation; that is why a second enter or exit call during an animation returns early.
     */
    private var isFullScreen: Boolean = false
    /**
     * Receives START and FINISH for both directions plus HIDE_PANEL_START; when null, nobody is
     * told.
     */
    var fullScreenState: ((FullScreenState) -> Unit)? = null

    // Leaves full screen on back press; only enabled while in full screen.
    private val fullScreenOnBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                exitFullScreen()
            }
        }

    private val enterFullScreenAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                val currentFraction = it.animatedFraction
                // The isFullScreen check limits the finish work to one run even if the listener
                // sees fraction 1 more than once; it runs before hidePanelView(1f) in the same
                // frame.
                if (currentFraction == 1f && !isFullScreen) {
                    containerView?.visibility = View.GONE
                    isFullScreen = true
                    fullScreenState?.invoke(FullScreenState.ENTER_FULL_SCREEN_FINISH)
                    // Swapping the two callbacks leaves exactly one of them enabled, so a back
                    // press leaves full screen instead of reaching the base callback.
                    fullScreenOnBackPressedCallback.isEnabled = true
                    onBackPressedCallback.isEnabled = false
                }
                hidePanelView(currentFraction)
            }
        }
    }

    private val exitFullScreenAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                val currentFraction = it.animatedFraction
                if (currentFraction == 1f && isFullScreen) {
                    isFullScreen = false
                    fullScreenState?.invoke(FullScreenState.EXIT_FULL_SCREEN_FINISH)
                    fullScreenOnBackPressedCallback.isEnabled = false
                    onBackPressedCallback.isEnabled = true
                }
                showPanelView(currentFraction)
            }
        }
    }

    init {
        // Registered once per helper with the activity's dispatcher; it stays disabled until the
        // enter animation finishes.
        activity.onBackPressedDispatcher.addCallback(fullScreenOnBackPressedCallback)
    }

    fun enterFullScreen() {
        if (!isPanelShow) {
            return
        }
        if (isFullScreen) {
            return
        }
        // A zero scale makes the call a no-op; exitFullScreen has the same check.
        if (scale == 0f) {
            return
        }
        if (enterFullScreenAnimator.isRunning) {
            return
        }
        fullScreenState?.invoke(FullScreenState.ENTER_FULL_SCREEN_START)
        enterFullScreenAnimator.start()
    }

    fun exitFullScreen() {
        if (!isPanelShow) {
            return
        }
        if (!isFullScreen) {
            return
        }
        if (scale == 0f) {
            return
        }
        if (exitFullScreenAnimator.isRunning) {
            return
        }
        fullScreenState?.invoke(FullScreenState.EXIT_FULL_SCREEN_START)
        exitFullScreenAnimator.start()
    }

    override fun hidePanel() {
        // The event is reported only after the base hide has been started.
        super.hidePanel()
        fullScreenState?.invoke(FullScreenState.HIDE_PANEL_START)
    }
}
