package com.bytedance.creativex.mediaimport.repository.api

/**
 * A group-by iterator whose page sizes come from an indexer.
 */
interface IGroupByFixedIterator<DATA, REGROUP_PARAM> : IMaterialFixedIterator<DATA> {
    fun <PROCESSOR_DATA> asProcessorIterator(processorClazz: Class<out IMaterialProcessor<PROCESSOR_DATA>>): IMaterialIterator<PROCESSOR_DATA>

    fun regroup(regroupParam: REGROUP_PARAM)
}
