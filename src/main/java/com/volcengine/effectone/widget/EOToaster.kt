/*
 * Builds plain text-only toasts from a custom layout and places them in the centre of the screen.
 * Each method inflates the layout, sets its single text view and wraps it in a Toast. makeToast
 * returns the unshown toast for the caller to show. Both show overloads display it immediately:
 * one resolves a string resource id and the other takes a string.
 */
package com.volcengine.effectone.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.volcengine.effectone.baseui.R

object EOToaster {

    @SuppressLint("InflateParams")
    fun makeToast(
        context: Context,
        message: String,
        duration: Int = Toast.LENGTH_SHORT
    ): Toast {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without a parent, which is why InflateParams is suppressed.
        val toastView = inflater.inflate(R.layout.eo_toast_layout, null)
        val toastTV = toastView.findViewById<TextView>(R.id.eo_toast_tv)
        toastTV.text = message

        // 设置Toast的视图和持续时间
        return Toast(context).apply {
            // CENTER gravity with zero offsets places the toast in the middle of the screen.
            setGravity(Gravity.CENTER, 0, 0)
            this.duration = duration
            setView(toastView)
        }
    }

    /**
     * In this overload message is a string resource id; getText resolves it and keeps any styled
     * text.
     */
    @SuppressLint("InflateParams")
    fun show(
        context: Context,
        message: Int,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        val inflater = LayoutInflater.from(context)
        val toastView = inflater.inflate(R.layout.eo_toast_layout, null)
        val toastTV = toastView.findViewById<TextView>(R.id.eo_toast_tv)
        toastTV.text = context.getText(message)

        // 设置Toast的视图和持续时间，然后显示它
        Toast(context).apply {
            setGravity(Gravity.CENTER, 0, 0)
            this.duration = duration
            setView(toastView)
        }.show()
    }

    @SuppressLint("InflateParams")
    fun show(
        context: Context,
        message: String,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        val inflater = LayoutInflater.from(context)
        val toastView = inflater.inflate(R.layout.eo_toast_layout, null)
        val toastTV = toastView.findViewById<TextView>(R.id.eo_toast_tv)
        toastTV.text = message

        // 设置Toast的视图和持续时间，然后显示它
        Toast(context).apply {
            setGravity(Gravity.CENTER, 0, 0)
            this.duration = duration
            setView(toastView)
        }.show()
    }

}
