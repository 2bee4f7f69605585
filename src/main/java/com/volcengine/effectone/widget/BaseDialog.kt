/*
 * A Dialog whose show and dismiss swallow exceptions: dismiss logs an IllegalArgumentException as
 * a warning, while show catches any Throwable and prints its stack trace.
 */
package com.volcengine.effectone.widget

import android.content.Context

import com.volcengine.ck.logkit.LogKit

import android.app.Dialog

open class BaseDialog(
    context: Context,
    themeResId: Int = 0
): Dialog(context, themeResId) {
    companion object {
        @JvmStatic
        val TAG: String = BaseDialog::class.java.simpleName
    }
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            LogKit.w(TAG, "ex: $e")
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
