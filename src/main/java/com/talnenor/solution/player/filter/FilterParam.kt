/*
 * Carries a filter's name, path, id and intensity between callers.
 */
package com.talnenor.solution.player.filter

data class FilterParam constructor(
    val filterName: String,
    val filterPath: String,
    val filterId: String,
    val intensity: Float
)
