/*
 * Bundles a fetcher index, a material cursor and a fetch count index into one value compared field
 * by field.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor

/**
 * availableFetcherIndex + materialCursor + fetchCountIndex
 */
data class TripleForCombined(
    val availableFetcherIndex: Int,
    val materialCursor: MaterialCursor,
    val fetchCountIndex: Int
){
    /**
     * Replaces the data class default with a compact form: the three values, comma-separated,
     * inside parentheses, with no class or field names.
     */
    override fun toString(): String {
        return "($availableFetcherIndex, $materialCursor, $fetchCountIndex)"
    }
}
