/*
 * Contract for a lifecycle-observing UI helper that exposes its activity and owner and populates
 * views under a given root.
 */
package com.volcengine.effectone.editorui.helper.api

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver

interface IUIHelper : LifecycleObserver {
    val activity: FragmentActivity
    val owner: LifecycleOwner

    fun initView(rootView: ViewGroup)
}
