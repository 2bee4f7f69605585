package com.bytedance.creativex.mediaimport.repository.api

/**
 * Drops parsed items; the companion keeps every item.
 */
interface ICursorParseFilter<in DATA> {
    fun shouldFilter(data: DATA): Boolean

    companion object : ICursorParseFilter<Any?> {
        override fun shouldFilter(data: Any?): Boolean = false
    }
}
