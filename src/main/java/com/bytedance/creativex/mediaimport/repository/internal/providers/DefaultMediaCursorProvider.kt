/*
 * Supplies MediaStore cursors for image or video queries as RxJava observables, caching the last
 * non-empty cursor and its range per QueryParam. provideCursor sizes the configured range with a
 * per-query cap. It then either reuses a cached cursor or builds a cold observable whose
 * emitCursor source runs the ContentResolver query, reports to the optional observer and stores
 * the result. Each subscription's Disposable is collected so that release can dispose it, after
 * closing every cached cursor that is still open.
 */
package com.bytedance.creativex.mediaimport.repository.internal.providers

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.util.Log
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.ICursorProvider
import com.bytedance.creativex.mediaimport.repository.api.IMediaCursorProviderObserver
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.api.MaterialSourceType
import com.bytedance.creativex.mediaimport.repository.api.MediaType
import com.bytedance.creativex.mediaimport.repository.api.QueryParam
import com.bytedance.creativex.mediaimport.repository.internal.main.DefaultMaterialRepositoryReleaser
import com.bytedance.creativex.mediaimport.repository.internal.main.IMaterialRepositoryReleaser
import com.bytedance.creativex.mediaimport.util.isQOrLater
import androidx.core.os.CancellationSignal
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable

/**
 * A [ICursorProvider] default implementation
 */
@SuppressLint("RestrictedApi")
class DefaultMediaCursorProvider(
    releaser: DefaultMaterialRepositoryReleaser,
    private val maxCursorSizeProvider: (isFirstCursor: Boolean) -> Int,
    private val context: () -> Context,
    private val materialRangeProvider: (MaterialSourceType) -> MaterialRange
) : ICursorProvider, IMaterialRepositoryReleaser {

    private var observer: IMediaCursorProviderObserver? = null

    override fun provideCursor(queryParam: QueryParam): Observable<Cursor> {
        // Any media type other than IMAGE uses the VIDEO range.
        var range = if (queryParam.mediaType == MediaType.IMAGE) {
            materialRangeProvider.invoke(BuiltInMaterialType.IMAGE)
        } else {
            materialRangeProvider.invoke(BuiltInMaterialType.VIDEO)
        }
        val param = queryParam
        // A closed cached cursor whose range compares below the current one is queried again from
        // its target position; otherwise the cached cursor is emitted again with no new query.
        val cursorPair = actualCursorMap[param]
        if (cursorPair != null) {
            val cursor = cursorPair.first
            val cursorRange = cursorPair.second
            return if (cursor.isClosed && cursorRange < range) {
                // Example: cached targetPosition 100, current targetPosition 250, cap 50 gives a
                // range starting at 100 with count min(150, 50) = 50.
                val newRange = MaterialRange(
                    cursorRange.targetPosition,
                    calculateTotalCount(
                        range.targetPosition - cursorRange.targetPosition,
                        getMaxCursorSize(param)
                    )
                )
                createCursorObservable(param, newRange)
            } else {
                Observable.just(cursor)
            }
        } else {
            val newRange = MaterialRange(
                range.startPosition,
                calculateTotalCount(range.totalCount, getMaxCursorSize(param))
            )
            return createCursorObservable(param, newRange)
        }
    }

    override fun release() {
        // Closes each cached cursor that is still open; the map keeps its entries.
        actualCursorMap.forEach { (_, cursorPair) ->
            val cursor = cursorPair.first
            if (cursor.isClosed.not()) {
                cursor.close()
                Log.d("AlbumKit", "cursor close!")
            }
        }
        // Disposing the composite disposes every subscription added in createCursorObservable,
        // which runs its doOnDispose callback; a disposed composite disposes anything added later
        // at once.
        disposable.dispose()
    }

    private val disposable = CompositeDisposable()

    /**
     * Insertion-ordered cache of the last non-empty cursor and the range it was queried with,
     * keyed by QueryParam equality; only emitCursor writes it.
     */
    private val actualCursorMap = linkedMapOf<QueryParam, Pair<Cursor, MaterialRange>>()

    /**
     * Used as a set of params that have already asked for a cap, so only the first request per
     * QueryParam passes true.
     */
    private val isFirstCursorMap = mutableMapOf<QueryParam, Unit>()

    /**
     * Runs after the property initializers above it, so the composite and maps exist before this
     * instance is handed to the releaser.
     */
    init {
        releaser.add(this)
    }

    /**
     * Has a side effect: two calls for the same QueryParam pass true, then false.
     */
    private fun getMaxCursorSize(queryParam: QueryParam): Int {
        val isFirstCursor = isFirstCursorMap[queryParam] == null
        if (isFirstCursor) isFirstCursorMap[queryParam] = Unit
        return maxCursorSizeProvider.invoke(isFirstCursor)
    }

    /**
     * Clamps a requested count to the cap. With a cap of 0 or less, 30 stays 30 and -5 becomes -1;
     * with cap 50, a negative count gives 50, 80 gives 50 and 30 stays 30.
     */
    private fun calculateTotalCount(
        originalCount: Int,
        maxCount: Int
    ): Int {
        return when {
            maxCount <= 0 -> {
                originalCount.coerceAtLeast(-1)
            }
            maxCount > 0 && originalCount < 0 -> {
                maxCount
            }
            else -> {
                originalCount.coerceAtMost(maxCount)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun createCursorObservable(queryParam: QueryParam, range: MaterialRange): Observable<Cursor> {
        val cancelSignal = CancellationSignal()
        val cancelOnTerminate = { cancelSignal.cancel() }
        // The callbacks cancel cancelSignal, so a running ContentResolver query can be abandoned
        // once the subscription ends.
        return Observable.create<Cursor> { emitter -> emitCursor(range, queryParam, this, cancelSignal, emitter) }
            .doOnSubscribe { disposable.add(it) }
            .doOnDispose(CursorRunnable(cancelSignal, 0))
            .doOnError { cancelOnTerminate() }
            .doOnComplete(CursorRunnable(cancelSignal, 1))
    }

    /**
     * Any exception, cancellation included, becomes null, so emitCursor emits nothing and
     * completes instead of erroring.
     */
    private fun query(context: Context, queryParam: QueryParam, range: MaterialRange, cancellationSignal: CancellationSignal?): Cursor? {
        return try {
            // On Q and later the arguments go in a Bundle and the androidx signal is unwrapped to
            // the platform one, or null if it is not one; earlier versions put limit and offset
            // into the sort order string.
            if (isQOrLater()) {
                context.contentResolver.query(queryParam.mediaType.contentUri, queryParam.projection(), asBundle(queryParam, range), cancellationSignal?.cancellationSignalObject as? android.os.CancellationSignal)
            } else {
                query(this.context.invoke(), queryParam.mediaType.contentUri, queryParam.projection(), queryParam.selectionString(), queryParam.selectionArgs(), queryParam.sortOrderWithLimitAndOffset(range), cancellationSignal)
            }
        } catch (ex: Exception) {
            null
        }
    }

    fun setObserver(observer: IMediaCursorProviderObserver) {
        this.observer = observer
    }

    companion object {
        @JvmStatic
        fun cancelSignalOnDispose(signal: CancellationSignal) {
            signal.cancel()
        }

        @JvmStatic
        fun cancelSignal(signal: CancellationSignal) {
            signal.cancel()
        }

        /** A cursor query's observable source: queries the range and emits a non-empty cursor. */
        @JvmStatic
        fun emitCursor(range: MaterialRange, queryParam: QueryParam, provider: DefaultMediaCursorProvider, cancelSignal: CancellationSignal, emitter: ObservableEmitter<Cursor>) {
            if (emitter.isDisposed) {
                return
            }
            // A zero count completes without querying or notifying the observer.
            if (range.totalCount == 0) {
                // Completing the stream also disposes of the emitter
                emitter.onComplete()
                return
            }
            val mediaType = queryParam.mediaType
            // The observer gets a start call with count -1, then an end call with the row count,
            // or -1 when the query returned null.
            provider.observer?.observeCursorQuery(true, mediaType, range, -1)
            val query = provider.query(
                provider.context.invoke(),
                queryParam,
                range,
                cancelSignal
            )
            provider.observer?.observeCursorQuery(
                false,
                mediaType,
                range,
                query?.count ?: -1
            )
            // Only non-empty cursors are cached and emitted; the cache entry is stored even when
            // the subscriber is gone.
            if (query != null && query.count > 0) {
                provider.actualCursorMap[queryParam] = Pair(query, range)
                if (!emitter.isDisposed) {
                    emitter.onNext(query)
                }
            }
            // Empty cursors are closed here because nothing else holds them; a null result falls
            // through to completion.
            if (query != null && !query.isClosed && query.count == 0) {
                query.close()
            }
            if (emitter.isDisposed) {
                return
            }
            emitter.onComplete()
        }
    }
}
