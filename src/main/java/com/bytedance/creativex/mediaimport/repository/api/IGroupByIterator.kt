package com.bytedance.creativex.mediaimport.repository.api

/**
 * Pages grouped data (groups, folders or categories). Regrouping rebuilds the groups by another
 * parameter; a processor iterator pages the same source through a processor.
 */
interface IGroupByIterator<DATA, REGROUP_PARAM> : IMaterialIterator<DATA> {
    fun <PROCESSOR_DATA> asProcessorIterator(processorClazz: Class<out IMaterialProcessor<PROCESSOR_DATA>>): IMaterialIterator<PROCESSOR_DATA>

    fun regroup(regroupParam: REGROUP_PARAM)
}
