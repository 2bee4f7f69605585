package com.volcengine.effectone.viewmodel

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity

import java.lang.ref.WeakReference

@Keep
/**
 * Base Fragment ViewModel
 */
open class BaseViewModel(activity: FragmentActivity) :
    LifecycleViewModel(activity.application) {
    private val activityRef = WeakReference(activity)
    /**
     * Resolved on each access; null if the activity was already collected.
     */
    val activity: FragmentActivity?
        get() = activityRef.get()

    open fun getReportParam(): Map<String, String>? {
        return null
    }
}
