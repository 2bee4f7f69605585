/*
 * Pages processed data out of a broadcast source. Each request asks the broadcast source for count
 * items starting at the cursor position, runs them through the processor on the computation
 * scheduler, and advances the cursor by count. Without a processor, the iterator reports no
 * further data and never touches the broadcast source.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialProcessor
import com.bytedance.creativex.mediaimport.repository.api.INITIAL_CURSOR
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.ss.android.ugc.tools.repository.internal.fetcher.AbstractCukaieIterator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

// 将广播源推送的素材交给 processor 处理后按页返回
internal class DefaultMaterialProcessorIterator<DATA>(
    private val broadcastSource: IBroadcastSource<IMaterialItem>,
    private val processor: IMaterialProcessor<DATA>?,
    startCursor: MaterialCursor = INITIAL_CURSOR
) : AbstractCukaieIterator<DATA, MaterialCursor, Unit>(startCursor),
    IMaterialIterator<DATA> {

    override val position: Int
        get() = cursorReference.get().position

    override fun hasNext(): Boolean {
        // A null processor ends iteration whatever the cursor says.
        return cursorReference.get().hasNext && processor != null
    }

    override fun isSameCursor(a: MaterialCursor, b: MaterialCursor): Boolean {
        return a == b
    }

    override fun requestActual(req: Pair<Int, MaterialCursor>): Observable<Pair<MaterialCursor, Pair<List<DATA>, Unit>>> {
        return req.let { (count, cursor) ->
            if (!cursor.hasNext || processor == null) {
                return@let Observable.just(MaterialCursor(cursor.position, false) to (emptyList<DATA>() to Unit))
            }
            broadcastSource.next(MaterialRange(cursor.position, count)).toObservable()
                .flatMap { list -> processBatch(cursor, count, this, list) }
        }
    }

    companion object {
        /**
         * processBatch is only reached after the null check in requestActual, and the !! depends
         * on that order.
         */
        @JvmStatic
        fun <DATA> processBatch(
            cursor: MaterialCursor,
            count: Int,
            iterator: DefaultMaterialProcessorIterator<DATA>,
            list: List<IMaterialItem>
        ): Observable<Pair<MaterialCursor, Pair<List<DATA>, Unit>>> =
            iterator.processor!!.process(list).toObservable().subscribeOn(Schedulers.computation())
                .map { processed -> toCursorResult(cursor, count, iterator, processed) }

        /**
         * The next position adds count, not the number of processed items: position 20 with count
         * 10 gives 30 even if the processor returned fewer items; hasNext is read from the
         * broadcast source when the result is mapped.
         */
        @JvmStatic
        fun <DATA> toCursorResult(
            cursor: MaterialCursor,
            count: Int,
            iterator: DefaultMaterialProcessorIterator<DATA>,
            processed: List<DATA>
        ): Pair<MaterialCursor, Pair<List<DATA>, Unit>> =
            MaterialCursor(cursor.position + count, iterator.broadcastSource.hasNext()) to (processed to Unit)
    }
}
