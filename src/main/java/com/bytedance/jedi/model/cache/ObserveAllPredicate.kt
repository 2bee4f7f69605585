/*
 * Keeps only traces that did not pass through any excluded data source.
 */
package com.bytedance.jedi.model.cache

import com.bytedance.jedi.model.datasource.IDataSource
import com.bytedance.jedi.model.traceable.ITraceable
import io.reactivex.functions.Predicate

internal class ObserveAllPredicate(private val exclude: Array<out IDataSource<*, *>>) : Predicate<ITraceable> {
    override fun test(traceable: ITraceable): Boolean {
        // An empty exclude keeps everything. An excluded source whose inheritance() is null
        // rejects every trace.
        return !exclude
            .any { it.inheritance()?.let { traceable.containsTracing(it) } ?: true }
    }
}
