/*
 * Base bottom sheet dialog that applies a shared style, reports show and dismiss to an optional
 * listener from onStart and onStop, and hands out a lazily built main-thread coroutine scope that
 * is cancelled in onDestroy. Subclasses supply a tag.
 */
package com.volcengine.effectone.ui

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.baseui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var scope: CoroutineScope? = null
    var visibilityListener: EOVisibilityListener? = null
        /**
         * The JVM name keeps the generated setter from clashing with setVisibilityListener below.
         */
        @JvmName("assignVisibilityListener") set
    abstract fun getFragmentTag(): String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.EffectOne_BottomSheetDialogBg)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope?.run {
            cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        visibilityListener?.onDialogShow()
    }

    override fun onStop() {
        super.onStop()
        visibilityListener?.onDialogDismiss()
    }

    fun setVisibilityListener(listener: EOVisibilityListener) {
        visibilityListener = listener
    }

    fun requireCoroutineScope(): CoroutineScope {
        if (scope == null) {
            // Built on the first call; its own Job lets cancel() stop every coroutine launched
            // from it at once.
            scope = object : CoroutineScope {
                val job = Job()
                override val coroutineContext: CoroutineContext
                    get() = Dispatchers.Main + job
            }
        }
        return scope!!
    }
}
