package com.ss.android.ugc.tools.view.activity

/**
 * Finds the listener registry of an object, such as an activity.
 */
interface ActivityRegistryConverter {
    fun convert(any: Any): AVListenableActivityRegistry?
}
