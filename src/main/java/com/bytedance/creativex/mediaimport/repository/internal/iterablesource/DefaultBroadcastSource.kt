/*
 * Caches items pulled from a material iterator and serves slices of that cache by MaterialRange,
 * so several readers can share fetched data. With broadcasting off, next just forwards the range's
 * total count to the iterator. With it on, broadcastRequest answers from the cache, waits for a
 * running fetch to end and retries, or starts a fetch itself and retries. An AtomicBoolean marks a
 * fetch in flight, and a PublishSubject signals its end.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.api.isRequestingAll

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.min

/**
 * 缓存 materialIterator 已获取的数据，并按 MaterialRange 发射
 */
class DefaultBroadcastSource(private val materialIterator: IMaterialIterator<IMaterialItem>,
                             private val enableBroadcast: Boolean,
                             private val indexer: IMaterialIteratorIndexer) :
    IBroadcastSource<IMaterialItem> {

    override fun hasNext(): Boolean {
        return materialIterator.hasNext()
    }

    private val isRequesting = AtomicBoolean(false)

    /**
     * Items fetched so far, in fetch order; ranges index straight into it, and each answer is a
     * copied slice.
     */
    private var materialArray: Array<IMaterialItem> = emptyArray()

    override fun next(req: MaterialRange): Single<List<IMaterialItem>> {
        if (enableBroadcast) {
            return broadcastRequest(req)
        } else {
            return materialIterator.next(req.totalCount)
        }
    }

    private val _endRequestSubject = PublishSubject.create<Unit>()
    /**
     * Waiters subscribe to this read-only view; endRequest emits on it after every fetch, whether
     * it succeeded or failed.
     */
    private val endRequestSubject = _endRequestSubject.hide()

    private fun broadcastRequest(req: MaterialRange): Single<List<IMaterialItem>> {
        return when {
            (!req.isRequestingAll() && materialArray.size >= req.targetPosition) || !materialIterator.hasNext() ->
                //  Step 1: 如果已经有数据的话，直接发射以前的数据
                Single.create { emitter -> emitRequestedItems(this, req, emitter) }

            req.isRequestingAll() && !materialIterator.hasNext() && !isRequesting.get() -> {
                //  Step 2: 如果没有更多数据，直接发射剩余的数据
                Single.create { emitter -> emitRemainingItems(this, req, emitter) }
            }

            isRequesting.get() -> {
                //  Step 3: 比如其他的请求正在请求资源，我们先订阅结束请求类型，然后重新广播请求
                endRequestSubject.firstOrError().flatMap { unit: Unit -> rebroadcastRequest(this, req, unit) }
            }

            else -> {
                //  Step 4: 我们自己开始请求数据，请求结束后重新广播请求
                isRequesting.set(true)
                // After the fetch the whole decision runs again, so the range is served from the
                // grown cache, or another fetch starts if the cache is still short.
                actualRequest(req).flatMap { unit: Unit -> retryBroadcastRequest(this, req, unit) }
            }
        }
    }

    private fun actualRequest(req: MaterialRange): Single<Unit> {
        // The fetch is capped by both the gap to the range's target and the indexer's next size:
        // with target 50, 30 cached and nextIndex 16, it asks for min(16, 20) = 16 items.
        val userRequestSize = req.targetPosition - materialArray.size
        val indexRequestSize = indexer.nextIndex()
        val actualRequestSize = min(indexRequestSize, userRequestSize)
        // An error still clears the flag and signals waiters before it propagates, so pending
        // requests retry instead of waiting forever.
        return materialIterator.next(actualRequestSize)
            .doOnError { endRequest() }
            .map { itemsList: List<IMaterialItem> -> appendFetchedItems(itemsList) }
    }

    private fun endRequest() {
        isRequesting.set(false)
        _endRequestSubject.onNext(Unit)
    }

    private fun retryBroadcastRequest(req: MaterialRange, unit: Unit): Single<List<IMaterialItem>> {
        return broadcastRequest(req)
    }

    private fun rebroadcastRequest(req: MaterialRange,
                                   itemArray: Unit): Single<List<IMaterialItem>> {
        return broadcastRequest(req)
    }

    private fun emitRequestedItems(request: MaterialRange, s: SingleEmitter<List<IMaterialItem>>) {
        // While the iterator has more, the full total count is copied; the first branch of
        // broadcastRequest allows that only once the cache reaches the target. Once the iterator
        // is exhausted, a requesting-all range takes everything from its start and other ranges
        // are clipped to the cache: start 20, total 30 and 40 cached give 20 items.
        val itemsCount = if (materialIterator.hasNext()) {
            request.totalCount
        } else if (request.isRequestingAll()) {
            materialArray.size - request.startPosition
        } else {
            min(request.totalCount, materialArray.size - request.startPosition)
        }
        // A start beyond the cache makes the end smaller than the start, so copyOfRange throws,
        // and Single.create delivers that as an error.
        val tempArray = materialArray.copyOfRange(request.startPosition, request.startPosition + itemsCount)
        s.onSuccess(tempArray.toList())
    }

    private fun emitRemainingItems(req: MaterialRange, s: SingleEmitter<List<IMaterialItem>>) {
        val itemsCount = materialArray.size - req.startPosition
        val tempArray = materialArray.copyOfRange(req.startPosition, req.startPosition + itemsCount)
        s.onSuccess(tempArray.toList())
    }

    private fun appendFetchedItems(itemsList: List<IMaterialItem>) {
        // Items are appended before endRequest signals, so waiters that retry already see them.
        materialArray += itemsList.toTypedArray()
        endRequest()
    }

    /**
     * Static forwarders to the private steps; the lambdas in broadcastRequest call these.
     */
    companion object {
        // The request's steps as RangeBroadcastHandler calls them.
        @JvmStatic
        fun emitRequestedItems(source: DefaultBroadcastSource, request: MaterialRange, s: SingleEmitter<List<IMaterialItem>>) =
            source.emitRequestedItems(request, s)

        @JvmStatic
        fun emitRemainingItems(source: DefaultBroadcastSource, req: MaterialRange, s: SingleEmitter<List<IMaterialItem>>) =
            source.emitRemainingItems(req, s)

        @JvmStatic
        fun rebroadcastRequest(source: DefaultBroadcastSource, req: MaterialRange, unit: Unit): Single<List<IMaterialItem>> =
            source.rebroadcastRequest(req, unit)

        @JvmStatic
        fun retryBroadcastRequest(source: DefaultBroadcastSource, req: MaterialRange, unit: Unit): Single<List<IMaterialItem>> =
            source.retryBroadcastRequest(req, unit)

        @JvmStatic
        fun appendFetchedItems(source: DefaultBroadcastSource, itemsList: List<IMaterialItem>): Any =
            source.appendFetchedItems(itemsList)
    }
}
