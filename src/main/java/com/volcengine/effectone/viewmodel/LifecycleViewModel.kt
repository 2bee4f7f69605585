/*
 * Makes the view model a lifecycle observer whose single onStateChanged callback fans each event
 * out to one overridable no-op hook, so subclasses override only the stages they need.
 */
package com.volcengine.effectone.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期观察者
 */
open class LifecycleViewModel(application: Application) : AndroidViewModel(application), LifecycleEventObserver {
    private val TAG = "ViewModel-Lifecycle"

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The else branch covers ON_ANY, which has no hook here.
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate(source)
            Lifecycle.Event.ON_START -> onStart(source)
            Lifecycle.Event.ON_RESUME -> onResume(source)
            Lifecycle.Event.ON_PAUSE -> onPause(source)
            Lifecycle.Event.ON_STOP -> onStop(source)
            Lifecycle.Event.ON_DESTROY -> onDestroy(source)
            else -> {
            }
        }
    }

    /**
     * Each hook receives the owner that dispatched the event, which may be a newer activity than
     * the one the model was built with.
     */
    open fun onCreate(owner: LifecycleOwner) {

    }

    open fun onStart(owner: LifecycleOwner) {

    }

    open fun onResume(owner: LifecycleOwner) {

    }

    open fun onPause(owner: LifecycleOwner) {

    }

    open fun onStop(owner: LifecycleOwner) {

    }

    open fun onDestroy(owner: LifecycleOwner) {

    }
}
