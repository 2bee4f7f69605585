/*
 * Drives a bubble popup's show and dismiss animations. animatorEasyInOut lazily builds one
 * EasyInOutPopAnimManager from the overshoot flag and durations, then plays the in or out
 * animation on the bubble view; the end of the out animation calls onDestroy. Starting an out
 * animation sets mIsAlreadyDismiss, after which dismissDelay and dismissDirectly do nothing. Both
 * cancel the posted mDismissRunnable and zero the bubble offsets.
 */
package com.volcengine.effectone.bubble

import android.view.View

class BubbleShowController(private val popupWindow: BubblePopupWindow) {
    private var mIsAlreadyDismiss: Boolean = false
    private var mNeedOverShoot: Boolean = false
    /**
     * Resolves to the companion dismiss, so running it plays the out animation instead of closing
     * the window at once.
     */
    private val mDismissRunnable = Runnable { dismiss(this) }
    private var inAnimTime: Long = 0x320
    private var outAnimTime: Long = 0xc8
    /**
     * Built on the first animation; later duration or overshoot changes reach it only if
     * setPopAnimManager supplies a new one.
     */
    private var mIPopAnimManager: EasyInOutPopAnimManager? = null
    private var mAutoDismissDelayMillis: Long = 7000L

    
    fun animatorEasyInOut(isIn: Boolean, gravity: Int) {
        if (!isIn) {
            // Set before the bubble-view check, so even an out call that finds no view blocks
            // later dismissals.
            mIsAlreadyDismiss = true
        }
        if (mIPopAnimManager == null) {
            mIPopAnimManager = EasyInOutPopAnimManager(mNeedOverShoot, inAnimTime, outAnimTime, popupWindow)
        }
        val bubbleView = popupWindow.bubbleLayout.mBubbleView ?: return
        val ipm = mIPopAnimManager!!
        when {
            isIn -> ipm.animIn(bubbleView, gravity, null)
            else -> ipm.animOut(bubbleView, gravity, object : EasyInOutPopAnimManager.OnAnimStatusListener {
                override fun onAnimStart() {
                }
                
                override fun onAnimEnd() {
                    onDestroy()
                }
            })
        }
    }
    
    fun dismiss() {
        popupWindow.dismiss()
    }
    
    fun dismissDelay() {
        if (!mIsAlreadyDismiss) {
            animatorEasyInOut(false, popupWindow.bubbleParams.getGravity())
            // Cancels a pending auto-dismiss so the out animation does not start twice.
            popupWindow.contentView.removeCallbacks(mDismissRunnable)
            popupWindow.bubbleParams.xOffset = 0
            popupWindow.bubbleParams.yOffset = 0
        }
    }
    
    /**
     * Skips the animation: hides the view, destroys the manager and closes the window, without
     * setting mIsAlreadyDismiss.
     */
    fun dismissDirectly() {
        if (!mIsAlreadyDismiss) {
            val bubbleView = popupWindow.bubbleLayout.mBubbleView
            bubbleView?.visibility = View.GONE
            onDestroy()
            popupWindow.contentView.removeCallbacks(mDismissRunnable)
            popupWindow.bubbleParams.xOffset = 0
            popupWindow.bubbleParams.yOffset = 0
            popupWindow.dismiss()
        }
    }

    fun getAutoDismissDelayMillis(): Long {
        return mAutoDismissDelayMillis
    }

    fun getDismissRunnable(): Runnable {
        return mDismissRunnable
    }

    fun getInAnimTime(): Long {
        return inAnimTime
    }

    fun isNeedOverShoot(): Boolean {
        return mNeedOverShoot
    }
    
    fun onDestroy() {
        // No-op until the first animation has built the manager.
        val ipm = mIPopAnimManager ?: return
        ipm.onDestroy()
    }

    fun setAutoDismissDelayMillis(autoDismissDelayMillis: Long) {
        mAutoDismissDelayMillis = autoDismissDelayMillis
    }

    fun setInAnimTime(inAnimTime: Long) {
        this.inAnimTime = inAnimTime
    }

    /**
     * Passing false re-enables dismissDelay and dismissDirectly.
     */
    fun setIsAlreadyDismiss(dismiss: Boolean) {
        mIsAlreadyDismiss = dismiss
    }

    fun setNeedOverShoot(needOverShoot: Boolean) {
        mNeedOverShoot = needOverShoot
    }

    fun setOutAnimTime(outAnimTime: Long) {
        this.outAnimTime = outAnimTime
    }

    fun setPopAnimManager(animManager: EasyInOutPopAnimManager?) {
        mIPopAnimManager = animManager
    }

    companion object {
        /** The posted dismissal: runs the bubble's out animation. */
        @JvmStatic
        fun dismiss(controller: BubbleShowController) {
            controller.animatorEasyInOut(false, controller.popupWindow.bubbleParams.getGravity())
        }
    }
}
