/*
 * Hands out increasing indexes, starting at initialStep and adding incrementStep on each call;
 * with the defaults, calls return 500, 1000, 1500 and so on.
 */
package com.bytedance.creativex.mediaimport.repository.internal.main

import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer

class DefaultMaterialIteratorIndexer(private val initialStep: Int = 500, private val incrementStep: Int = 500) :
    IMaterialIteratorIndexer {

    @Volatile
    private var stepCount: Int = 0

    /**
     * Synchronized so that concurrent callers never receive the same index.
     */
    @Synchronized
    override fun nextIndex(): Int {
        // yields initialStep, initialStep + incrementStep, initialStep + 2 * incrementStep, ...
        val index = initialStep + incrementStep * stepCount++
        return index
    }
}
