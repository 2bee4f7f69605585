/*
 * A paging position with a hasNext flag; the defaults equal INITIAL_CURSOR.
 */
package com.bytedance.creativex.mediaimport.repository.api

data class MaterialCursor(val position: Int = 0, val hasNext: Boolean = true)
