/*
 * Debug-only helper that reads the latest state of a JediViewModel through reflection. It invokes
 * the non-public getStoreOwner, reads the owner's realStore field and then that store's subject
 * field, and takes the subject's current value. Only a Pair value is unwrapped, to its second
 * element.
 */
@file:JvmName("TracerKt")

package com.bytedance.jedi.arch.internal

import ck.i_2
import io.reactivex.internal.util.NotificationLite
import com.bytedance.jedi.arch.JediViewModel
import jk.b_2
import kotlin.DeprecationLevel
import kotlin.ranges.a_2

@Deprecated("only call this in debug sessions", ReplaceWith(""), DeprecationLevel.WARNING)
fun stateTrace(viewModel: JediViewModel<*>?): Any {
    // setAccessible lets the lookups reach private members. Each lookup throws a
    // NoSuchMethodException or NoSuchFieldException if the member name differs.
    val getStoreOwner = JediViewModel::class.java.getDeclaredMethod("getStoreOwner").apply {
        isAccessible = true
    }
    if (viewModel != null) {
        val storeOwner = getStoreOwner.invoke(viewModel)
        val realStore = storeOwner.javaClass.getDeclaredField("realStore").apply {
            isAccessible = true
        }.get(storeOwner)
        val subject = realStore.javaClass.getDeclaredField("subject").run {
            isAccessible = true
            get(realStore) as b_2<Any>
        }
        // a completed or failed subject holds no current state
        val value = subject.a.get().let {
            if (it == NotificationLite.COMPLETE || it is i_2) null else it
        }
        // Any non-Pair value, including the null produced just above, falls through to the a_2.r
        // call.
        return if (value is Pair<*, *>) value.second as Any else a_2.r("need JediDevTools")
    } else {
        return a_2.k("viewModel is null")
    }
}
