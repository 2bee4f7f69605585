/*
 * A null collection counts as empty, the same as one with no elements.
 */
package com.ss.android.ugc.tools.utils

object CollectionUtils {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
