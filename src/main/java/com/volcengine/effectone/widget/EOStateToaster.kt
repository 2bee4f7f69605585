/*
 * Builds custom toasts that pair a message with a success or failure icon and shows them near the
 * top of the screen. All three entry points inflate the same layout, put the message into its text
 * view, pick the icon from the type and then set up a Toast with that view, gravity and duration.
 * makeToast returns the toast without showing it, so the caller decides when to call show. The two
 * show overloads display it at once: one takes a string resource id and the other a plain string.
 * No state is kept between calls.
 */
package com.volcengine.effectone.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.volcengine.effectone.baseui.R

object EOStateToaster {
    /**
     * Only two states exist, and the icon choice below tests only for SUCCESS, so FAILURE is the
     * case for every other value.
     */
    enum class ToastType {
        /**
         * 成功
         */
        SUCCESS,

        /**
         * 失败
         */
        FAILURE,
    }

    /**
     * Returns a configured but unshown toast, so the caller can show it later or hold it to cancel
     * it.
     */
    @SuppressLint("InflateParams")
    fun makeToast(
        context: Context,
        message: String,
        type: ToastType = ToastType.SUCCESS,
        duration: Int = Toast.LENGTH_SHORT
    ): Toast {
        val inflater = LayoutInflater.from(context)
        // The view is inflated with a null parent because a toast view has no parent at inflation
        // time; the lint suppression covers this.
        val toastView = inflater.inflate(R.layout.eo_base_state_toast_layout, null)
        toastView.findViewById<TextView>(R.id.eo_state_toast_tv).apply {
            text = message
        }
        toastView.findViewById<ImageView>(R.id.eo_state_toast_iv).apply {
            // SUCCESS gets the success icon; any other type falls to the failure icon.
            if (type == ToastType.SUCCESS) {
                setImageResource(R.drawable.eo_base_success_icon)
            } else {
                setImageResource(R.drawable.eo_base_failure_icon)
            }
        }

        // 设置Toast的视图和持续时间
        return Toast(context).apply {
            // TOP gravity with zero x and y offsets pins the toast to the top edge of the screen.
            setGravity(Gravity.TOP, 0, 0)
            this.duration = duration
            view = toastView
        }
    }

    /**
     * Here message is a string resource id, not text; it is resolved through the context below.
     */
    @SuppressLint("InflateParams")
    fun show(
        context: Context,
        message: Int,
        type: ToastType = ToastType.SUCCESS,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        val inflater = LayoutInflater.from(context)
        val toastView = inflater.inflate(R.layout.eo_base_state_toast_layout, null)
        toastView.findViewById<TextView>(R.id.eo_state_toast_tv).apply {
            // getText returns a CharSequence, so any styling in the string resource is kept.
            text = context.getText(message)
        }
        toastView.findViewById<ImageView>(R.id.eo_state_toast_iv).apply {
            if (type == ToastType.SUCCESS) {
                setImageResource(R.drawable.eo_base_success_icon)
            } else {
                setImageResource(R.drawable.eo_base_failure_icon)
            }
        }

        // 设置Toast的视图和持续时间，然后显示它
        Toast(context).apply {
            setGravity(Gravity.TOP, 0, 0)
            this.duration = duration
            view = toastView
        }.show()
    }

    /**
     * Same steps as makeToast, but the toast is shown straight away and is not returned to the
     * caller.
     */
    @SuppressLint("InflateParams")
    fun show(
        context: Context,
        message: String,
        type: ToastType = ToastType.SUCCESS,
        duration: Int = Toast.LENGTH_SHORT,
    ) {
        val inflater = LayoutInflater.from(context)
        val toastView = inflater.inflate(R.layout.eo_base_state_toast_layout, null)
        toastView.findViewById<TextView>(R.id.eo_state_toast_tv).apply {
            text = message
        }
        toastView.findViewById<ImageView>(R.id.eo_state_toast_iv).apply {
            if (type == ToastType.SUCCESS) {
                setImageResource(R.drawable.eo_base_success_icon)
            } else {
                setImageResource(R.drawable.eo_base_failure_icon)
            }
        }

        // 设置Toast的视图和持续时间，然后显示它
        Toast(context).apply {
            setGravity(Gravity.TOP, 0, 0)
            this.duration = duration
            view = toastView
        }.show()
    }
}
