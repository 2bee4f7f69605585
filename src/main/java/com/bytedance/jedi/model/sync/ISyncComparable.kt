package com.bytedance.jedi.model.sync

/**
 * A value that tells by itself whether a merge changed it.
 */
interface ISyncComparable<T> {
    fun compareToSync(other: T): Boolean
}
