/*
 * Pairs a filter name with a nullable category string.
 */
package com.bytedance.creativex.filter.view.widget

data class FilterNameWithCategory(
        val filterName: String,
        val category: String?
)
