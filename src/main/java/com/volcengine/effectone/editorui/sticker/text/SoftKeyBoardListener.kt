/*
 * Detects keyboard changes without insets by reading a decor view's visible display frame on each
 * global layout and comparing its height with the previous value. A drop beyond the threshold
 * counts as a show, a rise beyond it as a hide, and smaller changes as a resize delta. setListener
 * attaches the layout listener and release detaches it; resetState makes the next layout pass only
 * record a new baseline.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window

class SoftKeyBoardListener @JvmOverloads constructor(activity: Activity?, window: Window? = null) {
    /**
     * Pixel change above which a height shift counts as a show or hide rather than a resize.
     */
    private var keyBoardThreShold: Int = 200
    private var rootViewVisibleHeight = 0
    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null
    /**
     * An explicit window takes priority over the activity's window.
     */
    private val rootView: View? = window?.decorView?: activity?.window?.decorView
    private val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? =
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            //获取当前界面可视部分
            rootView?.getWindowVisibleDisplayFrame(r)
            val newRootViewVisibleHeight = r.height()
            // The first pass, or the first one after resetState, only stores a baseline and fires
            // no event.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = newRootViewVisibleHeight
                return@OnGlobalLayoutListener
            }
            //rootViewVisibleHeight为上一次可视界幕高度
            //如果上次的可视界面高度和当前的可视界面的高度一致，就认为软键盘状态没有改变
            if (rootViewVisibleHeight == newRootViewVisibleHeight) {
                return@OnGlobalLayoutListener
            }
            //高度变化超过阈值视为键盘弹出或收起，否则视为键盘高度变化
            if (onSoftKeyBoardChangeListener != null) {
                // With a baseline of 2000, a new height of 1200 gives keyBoardShow(800). 1960
                // gives keyBoardModify(40). Going from 1200 back to 2000 gives keyBoardHide(800),
                // and a rise of 40 gives keyBoardModify(-40).
                if (rootViewVisibleHeight - newRootViewVisibleHeight > keyBoardThreShold) {
                    onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - newRootViewVisibleHeight)
                } else if (rootViewVisibleHeight > newRootViewVisibleHeight) {
                    onSoftKeyBoardChangeListener?.keyBoardModify(rootViewVisibleHeight - newRootViewVisibleHeight)
                } else if (newRootViewVisibleHeight - rootViewVisibleHeight > keyBoardThreShold) {
                    onSoftKeyBoardChangeListener?.keyBoardHide(newRootViewVisibleHeight - rootViewVisibleHeight)
                } else if (rootViewVisibleHeight < newRootViewVisibleHeight) {
                    onSoftKeyBoardChangeListener?.keyBoardModify(rootViewVisibleHeight - newRootViewVisibleHeight)
                }
            }
            // The baseline is updated even when no listener is set.
            rootViewVisibleHeight = newRootViewVisibleHeight
        }

    fun release() {
        if (rootView != null && onGlobalLayoutListener != null) {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
        onSoftKeyBoardChangeListener = null
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        /**
         * @param heightBias 修改的键盘高度
         */
        fun keyBoardModify(heightBias:Int) {

        }
        fun keyBoardHide(height: Int)
    }

    fun resetState() {
        rootViewVisibleHeight = 0
    }

    /**
     * 注册soft input changed监听器
     */
    fun setListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener?) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
        if (rootView != null && onGlobalLayoutListener != null) {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }
}
