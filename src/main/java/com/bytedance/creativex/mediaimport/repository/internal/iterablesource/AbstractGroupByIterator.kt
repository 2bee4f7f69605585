/*
 * Hands out one iterator per processor class, each built on the same broadcast source, so every
 * processor reads the items that source fetches and caches. Iterators are created lazily from the
 * provider map and kept in processorMap, so repeated asProcessorIterator calls with the same class
 * return the same instance. An optional observer can be attached through setObserver and read
 * back; it is null until set.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.IGroupByIterator
import com.bytedance.creativex.mediaimport.repository.api.IGroupByIteratorObserver
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialProcessor
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.INITIAL_CURSOR
import com.ss.android.ugc.tools.repository.internal.fetcher.AbstractCukaieIterator

/**
 * 用于组装 Broadcast Source 和 Processor，并按 Processor 类型提供迭代器
 */
abstract class AbstractGroupByIterator<DATA, REGROUP_PARAM>(
    private val broadcastSource: IBroadcastSource<IMaterialItem>,
    private val processorProvider: Map<Class<out IMaterialProcessor<*>>, () -> IMaterialProcessor<*>>,
    startCursor: MaterialCursor = INITIAL_CURSOR
) :
    AbstractCukaieIterator<DATA, MaterialCursor, Unit>(startCursor), IGroupByIterator<DATA, REGROUP_PARAM> {

    private var processorMap = mutableMapOf<Class<out IMaterialProcessor<*>>, IMaterialIterator<*>>()

    private fun <PROCESSOR_DATA> createProcessorIterator(processorClazz: Class<out IMaterialProcessor<PROCESSOR_DATA>>): IMaterialIterator<PROCESSOR_DATA> {
        // Throws IllegalStateException when the map has no factory for the class or the factory's
        // result is not an IMaterialProcessor; the cast to the generic type itself is unchecked.
        val processor = checkNotNull(processorProvider[processorClazz]?.invoke() as? IMaterialProcessor<PROCESSOR_DATA>)
        return DefaultMaterialProcessorIterator(
            broadcastSource,
            processor
        )
    }

    @Suppress("Unchecked_Cast")
    override fun <PROCESSOR_DATA> asProcessorIterator(processorClazz: Class<out IMaterialProcessor<PROCESSOR_DATA>>): IMaterialIterator<PROCESSOR_DATA> {
        // On a cache hit the factory is not invoked again, so the processor and its iterator keep
        // their state across calls.
        return (processorMap[processorClazz] as? IMaterialIterator<PROCESSOR_DATA>)
            ?: createProcessorIterator(processorClazz).also { processorMap[processorClazz] = it }
    }

    private var _observer: IGroupByIteratorObserver? = null

    val observer: IGroupByIteratorObserver?
        get() = _observer

    fun setObserver(observer: IGroupByIteratorObserver) {
        _observer = observer
    }
}
