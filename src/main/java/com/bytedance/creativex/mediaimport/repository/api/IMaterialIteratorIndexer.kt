package com.bytedance.creativex.mediaimport.repository.api

/**
 * Gives the size of each next page.
 */
interface IMaterialIteratorIndexer {
    fun nextIndex(): Int
}
