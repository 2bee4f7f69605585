/*
 * Wraps an IGroupByIterator so that callers page through it without passing an index themselves.
 * Each nextWithExtra takes the next index from the indexer and passes it to the delegate, and
 * every other member forwards to the delegate unchanged.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.IGroupByFixedIterator
import com.bytedance.creativex.mediaimport.repository.api.IGroupByIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer
import com.bytedance.creativex.mediaimport.repository.api.IMaterialProcessor
import io.reactivex.Single

internal class DefaultGroupByFixedIterator<DATA, REGROUP_PARAM>(
    private val indexer: IMaterialIteratorIndexer,
    private val delegate: IGroupByIterator<DATA, REGROUP_PARAM>
) :
    IGroupByFixedIterator<DATA, REGROUP_PARAM> {

    override fun <PROCESSOR_DATA> asProcessorIterator(processorClazz: Class<out IMaterialProcessor<PROCESSOR_DATA>>): IMaterialIterator<PROCESSOR_DATA> {
        return delegate.asProcessorIterator(processorClazz)
    }

    override val position: Int
        get() = delegate.position

    override fun hasNext(): Boolean {
        return delegate.hasNext()
    }

    /**
     * nextIndex() is called when nextWithExtra is invoked, not when the returned Single is
     * subscribed.
     */
    override fun nextWithExtra(): Single<Pair<List<DATA>, Unit>> {
        return delegate.nextWithExtra(indexer.nextIndex())
    }

    override fun regroup(regroupParam: REGROUP_PARAM) {
        delegate.regroup(regroupParam)
    }
}
