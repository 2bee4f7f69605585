/*
 * Keeps one shared Gson instance, created on first access and reused after that.
 */
package com.talnenor.solution.utils

import com.google.gson.Gson

object GsonUtils {
    val gson by lazy { Gson() }
}
