/*
 * Builds toast requests that carry a context, text, duration and a positive, negative or neutral
 * type, and shows them through a replaceable hook. The string-resource factories resolve the id
 * against the context, so a null context gives null text. show() passes the request to the
 * companion's hook, or to ToastHookImpl when no hook is set; ToastHookImpl shows a plain platform
 * Toast and ignores the type. The hook comes from the registered IAppLaunchHandler, either through
 * the LazySet initializer or by direct assignment in setAppLaunchHandler.
 */
package com.ss.android.ugc.tools.view.widget

import android.content.Context
import android.widget.Toast
import com.ss.android.ugc.tools.launcher.IAppLaunchHandler
import com.ss.android.ugc.utils.LazySet
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class CukaieToast private constructor(
    private val context: Context?,
    private val content: String?,
    private val duration: Int,
    private val type: Int
) {

    interface ToastHook {
        fun hookToastShow(context: Context?, content: String?, duration: Int, type: Int)
    }

    /**
     * Nothing is shown when the context is null or the text is null or empty. For example, a
     * resource-id factory called with a null context produces null text, so show() does nothing.
     */
    fun show() {
        if (context != null && !content.isNullOrEmpty()) {
            (hook ?: ToastHookImpl).hookToastShow(context, content, duration, type)
        }
    }

    object ToastHookImpl : ToastHook {
        override fun hookToastShow(
            context: Context?,
            content: String?,
            duration: Int,
            type: Int
        ) {
            if (context != null && !content.isNullOrEmpty()) {
                Toast.makeText(context, content, duration).show()
            }
        }
    }

    companion object {

        internal var appLaunchHandler: IAppLaunchHandler? = null

        private var hook: ToastHook? by LazySet {
            appLaunchHandler?.toastHook
        }

        @JvmStatic
        @JvmOverloads
        fun makeNegativeToast(context: Context?, content: String?, duration: Int = Toast.LENGTH_SHORT): CukaieToast {
           return CukaieToast(context, content, duration, NEGATIVE)
        }

        @JvmStatic
        @JvmOverloads
        fun makeNegativeToast(context: Context?, content: Int, duration: Int = Toast.LENGTH_SHORT): CukaieToast {
            return makeNegativeToast(context, context?.getString(content), duration)
        }

        @JvmStatic
        @JvmOverloads
        fun makeNeutralToast(context: Context?, content: String?, duration: Int = Toast.LENGTH_SHORT): CukaieToast {
            return CukaieToast(context, content, duration, NEUTRAL)
        }

        @JvmStatic
        @JvmOverloads
        fun makeNeutralToast(context: Context?, content: Int, duration: Int = Toast.LENGTH_SHORT): CukaieToast {
            return makeNeutralToast(context, context?.getString(content), duration)
        }

        @JvmStatic
        @JvmOverloads
        fun makePositiveToast(context: Context?, content: String?, duration: Int = Toast.LENGTH_SHORT): CukaieToast {
            return CukaieToast(context, content, duration, POSITIVE)
        }

        @JvmStatic
        @JvmOverloads
        fun makePositiveToast(context: Context?, content: Int, duration: Int = Toast.LENGTH_SHORT): CukaieToast {
            return makePositiveToast(context, context?.getString(content), duration)
        }

        private const val POSITIVE = 1
        private const val NEGATIVE = 2
        private const val NEUTRAL = 3

        /**
         * When delay is true, only the handler is stored, and the hook is left to the LazySet
         * initializer. When delay is false, a non-null toastHook replaces the current hook at
         * once, while a null one leaves the current hook unchanged.
         */
        internal fun setAppLaunchHandler(handler: IAppLaunchHandler, delay: Boolean) {
            appLaunchHandler = handler
            if (!delay) {
                val hookTemp = handler.toastHook
                if (hookTemp != null) {
                    hook = hookTemp
                }
            }
        }
    }
}
