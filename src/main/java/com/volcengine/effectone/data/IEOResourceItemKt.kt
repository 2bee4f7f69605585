/*
 * Builds a new blank resource item on each call, with empty text fields and null maps and
 * sub-items; the JvmName annotation sets the Java class name for these functions.
 */
@file:JvmName("IEOResourceItemKt")

package com.volcengine.effectone.data

fun emptyResourceItem(): IEOResourceItem {
    return object : IEOResourceItem {
        override var params: Map<String, @JvmSuppressWildcards Any?>? = null
        override var subItems: List<IEOResourceItem>? = null
        override var uniqueId: String = ""
        override var title: String = ""
        override var tips: String? = ""
        override var icon: String = ""
        override var builtInIcon: String = ""
        override var video: String = ""
        override var builtInVideo: String = ""
        /**
         * defaultOn uses -1, not zero, as its blank value.
         */
        override var defaultOn: Int = -1
        override var absPath: String = ""
        override var extra: Map<String, Any?>? = null
    }
}
