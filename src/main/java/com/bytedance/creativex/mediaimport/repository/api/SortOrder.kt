/*
 * Renders sort columns as ORDER BY terms: an ascending term is the bare column, and a descending
 * one adds DESC.
 */
package com.bytedance.creativex.mediaimport.repository.api

sealed class SortOrder {
    abstract val column: String

    class Asc(override val column: String) : SortOrder() {
        override fun toString(): String = column
    }

    class Desc(override val column: String) : SortOrder() {
        override fun toString(): String = "$column DESC"
    }
}
