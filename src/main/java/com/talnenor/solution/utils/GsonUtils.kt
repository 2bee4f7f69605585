package com.talnenor.solution.utils

import com.google.gson.Gson as l_2

object GsonUtils {
    /**
     * Created on first access and shared afterwards. Kotlin's default lazy initializes once under
     * a lock.
     */
    val gson by lazy { l_2() }
}
