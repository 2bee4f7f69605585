/*
 * Internal wrapper that binds the given Application into AppSingleton, which the no-argument
 * VEInit.init later reads.
 */
package com.volcengine.bridge

import android.app.Application
import com.volcengine.effectone.singleton.AppSingleton

internal object AppSingletonSafe {
    fun bind(application: Application) {
        AppSingleton.bindInstance(application)
    }
}
