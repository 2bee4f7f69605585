package com.bytedance.jedi.model.cache

import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.traceable.ITraceable
import rj.e_2

internal class ObserveAllPredicate(private val exclude: Array<out IDataSource<*, *>>) : e_2<ITraceable> {
    override fun test(traceable: ITraceable): Boolean {
        // A source with no inheritance counts as matching, so it blocks every change; an empty
        // exclude lets all through.
        return !exclude
            .any { it.inheritance()?.let { traceable.containsTracing(it) } ?: true }
    }
}
