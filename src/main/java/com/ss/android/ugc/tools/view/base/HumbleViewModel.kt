/*
 * Runs a ViewModel's onCleared when its LifecycleOwner is destroyed. The constructor registers it
 * as a lifecycle observer, or clears it at once if the owner is already DESTROYED.
 */
package com.ss.android.ugc.tools.view.base

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

@Keep
abstract class HumbleViewModel(private val lifecycleOwner: LifecycleOwner) : ViewModel(), LifecycleObserver {

    private var destroyed = false

    init {
        observeLifecycle()
    }

    private fun observeLifecycle() {
        if (lifecycleOwner.lifecycle.currentState === Lifecycle.State.DESTROYED) {
            destroy()
        } else {
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroy()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    private fun destroy() {
        // The flag limits onCleared to one call through this path, even if destroy is reached
        // twice.
        if (!destroyed) {
            destroyed = true
            onCleared()
        }
    }

    fun isDestroyed(): Boolean {
        return destroyed
    }
}
