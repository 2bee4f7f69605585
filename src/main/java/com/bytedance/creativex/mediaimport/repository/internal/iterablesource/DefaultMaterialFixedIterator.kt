/*
 * Wraps a material iterator so that each nextWithExtra call takes its index from the indexer
 * instead of from the caller; hasNext and position pass straight through to the delegate.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.IMaterialFixedIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer
import io.reactivex.Single

internal class DefaultMaterialFixedIterator<DATA>(
    private val indexer: IMaterialIteratorIndexer,
    private val delegate: IMaterialIterator<DATA>
) : IMaterialFixedIterator<DATA> {
    override fun hasNext(): Boolean {
        return this.delegate.hasNext()
    }

    override val position: Int
        get() = this.delegate.position

    /**
     * The indexer is advanced on every call, whether or not the delegate has more data.
     */
    override fun nextWithExtra(): Single<Pair<List<DATA>, Unit>> {
        return this.delegate.nextWithExtra(this.indexer.nextIndex())
    }
}
