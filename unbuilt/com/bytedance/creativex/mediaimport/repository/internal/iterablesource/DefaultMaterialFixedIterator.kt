package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.IMaterialFixedIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer
import io.reactivex.n_2

/**
 * Wraps a delegate iterator and supplies the index for each call from indexer.
 */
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
     * The indexer advances once per call, before the returned stream is subscribed.
     */
    override fun nextWithExtra(): n_2<DATA> {
        return this.delegate.nextWithExtra(this.indexer.nextIndex())
    }
}
