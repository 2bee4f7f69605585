/*
 * Base for data sources that holds its trace point only weakly and provides batchEmit, which turns
 * a stream of key/value pairs into a stream of lists.
 */
package com.bytedance.jedi.model.datasource

import com.bytedance.jedi.model.traceable.ITracePoint
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class AbstractDataSource<K, V>(point: ITracePoint<Pair<K, V>>)
    : IDataSource<K, V> {
  /**
   * The WeakReference lets the trace point be garbage-collected, after which inheritance returns
   * null.
   */
  private val point = WeakReference(point)

  final override fun inheritance(): ITracePoint<Pair<K, V>>? = point.get()

  fun Observable<Pair<K, V>>.batchEmit(enable:Boolean):Observable<List<Pair<K, V>>> {
    if (enable) {
      //每个key只保留最新的值，再按时间窗口合并成批次发出
      return Observable.defer {
        // Because of defer, each subscriber gets its own subject and its own upstream
        // subscription.
        val subject = PublishSubject.create<Pair<K, V>>().toSerialized()
        val upstream = this.groupBy { it.first }
          .flatMap { it.throttleLatest(200, TimeUnit.MILLISECONDS) }
          .subscribe({ subject.onNext(it) }, { subject.onError(it) }, { subject.onComplete() })
        // Empty 200 ms windows are dropped, and disposing the batched stream also disposes the
        // grouped upstream.
        subject.buffer(200,TimeUnit.MILLISECONDS).filter { it.size > 0 }
          .doOnDispose { upstream.dispose() }
      }
    } else {
      return this.map { listOf(it) }
    }
  }
}
