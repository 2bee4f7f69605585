/*
 * This is the contract for keyed reactive data. Single values are wrapped in Optional because an
 * RxJava Observable cannot emit null, and inheritance gives the source's trace point or null.
 */
package com.bytedance.jedi.model.datasource

import com.bytedance.jedi.model.traceable.ITracePoint
import io.reactivex.Observable

interface IDataSource<K, V> {
  fun requestAll(): Observable<List<Pair<K, V?>>>
  fun request(k: K): Observable<Optional<V>>
  fun observeAll(debounce: Boolean = true, vararg exclude: IDataSource<*, *>): Observable<List<Pair<K, V>>>
  fun observe(k: K, vararg exclude: IDataSource<*, *>): Observable<Optional<V>>
  fun inheritance(): ITracePoint<Pair<K, V>>?
}
