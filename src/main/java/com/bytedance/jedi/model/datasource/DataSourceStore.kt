/*
 * This is a process-wide registry of data sources, held through WeakRefStore and keyed by the
 * trace point they belong to.
 */
package com.bytedance.jedi.model.datasource

import com.bytedance.jedi.model.traceable.ITracePoint
import com.bytedance.jedi.model.util.IStore
import com.bytedance.jedi.model.util.WeakRefStore

object DataSourceStore : IStore<IDataSource<*, *>> by WeakRefStore()

/**
 * The key combines the class and the hash code, so class Foo with hash 42 gives "class Foo_42".
 */
fun ITracePoint<*>.key() = this::class.java.toString() + "_" + this.hashCode()

internal infix fun ITracePoint<*>.record(ds: IDataSource<*, *>) =
  DataSourceStore.put(this.key(), ds)
