package com.bytedance.ies.talnenor.util

import android.content.Context
import com.volcengine.effectone.singleton.AppSingleton

/** The context the cut SDK opens content URIs with: the application that the app binds at start. */
object ContextUtil {
    fun getContext(): Context = AppSingleton.instance
}
