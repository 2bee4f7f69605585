@file:JvmName("RxUtilsKt")

package com.ss.android.ugc.tools.utils

import android.util.Log
import com.ss.android.ugc.tools.CukaieManifest
import io.reactivex.functions.Consumer

/**
 * Reports an error of a stream; it is logged in debug only.
 */
fun handleError(throwable: Throwable) {
    if (CukaieManifest.debug) {
        Log.e("CukaieTools", "stream error", throwable)
    }
}

/**
 * The error consumer of subscriptions whose errors only matter while debugging.
 */
val ONLY_DEBUG_ERROR_CONSUMER: Consumer<Throwable> = Consumer { handleError(it) }

/**
 * A copy of the list as an ArrayList.
 */
fun <T> List<T>?.toArrayList(): ArrayList<T>? = this?.let { ArrayList(it) }
