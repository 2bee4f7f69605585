/*
 * Extension helpers for Android views and contexts: click listeners whose doClick runs a caller
 * lambda, chainable visibility setters that return the same view, a density-based dip conversion,
 * and a post that runs its block only while a lifecycle owner is at least CREATED. postSafely
 * hands the deferred work to runIfCreated, so the lifecycle is checked when the posted message
 * runs, not when it is posted.
 */
@file:JvmName("ViewExtensionKt")

package com.ss.android.ugc.aweme.views

import android.content.Context
import com.volcengine.effectone.editorui.sticker.text.DebounceOnClickListener
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

fun View.setGlobalDebounceOnClickListener(interval: Int = 300, action: () -> Unit) {
    // The interval and the true flag are passed to GlobalDebounceOnClickListener as they stand;
    // action runs only when that listener calls doClick.
    setOnClickListener(object: GlobalDebounceOnClickListener(interval, true){
        override fun doClick(v: View) {
            action()
        }

    })
}

fun View.setDebounceOnClickListener(action: () -> Unit) {
    setOnClickListener(object: DebounceOnClickListener(){
        override fun doClick(v: View?) {
            action()
        }
    })
}

/**
 * Multiplies by the screen density and adds 0.5 without truncating, so with density 2.0 a value of
 * 10 gives 20.5.
 */
public fun Context.dip2Px(dipValue: Float): Float {
    val scale = resources.displayMetrics.density
    return dipValue * scale + 0.5f
}

fun View.hide(): View {
    this.visibility = View.GONE;
    return this;
}

fun View.show(): View {
    this.visibility = View.VISIBLE;
    return this;
}

fun View.showIf(show: Boolean): View {
    // False yields GONE rather than INVISIBLE, so the hidden view gives up its layout space.
    this.visibility = if (show) View.VISIBLE else View.GONE
    return this
}

fun View.invisible(): View {
    this.visibility = View.INVISIBLE;
    return this;
}

fun View.postSafely(lifecycleOwner: LifecycleOwner, runnable: () -> Unit) {
    this.post { runIfCreated(lifecycleOwner, runnable) }
}

/** The posted body of postSafely: runs only while the owner is at least CREATED; any failure is swallowed. */
fun runIfCreated(lifecycleOwner: LifecycleOwner, runnable: () -> Unit) {
    try {
        // An owner whose lifecycle is not a LifecycleRegistry fails this cast, and the catch then
        // skips the runnable without notice.
        if ((lifecycleOwner.lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.CREATED)) {
            runnable()
        }
    } catch (e: Exception) {
    }
}
