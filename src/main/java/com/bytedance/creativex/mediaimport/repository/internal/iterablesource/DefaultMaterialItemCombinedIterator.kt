/*
 * Merges several material fetchers into one paged iterator whose cursor position advances by the
 * sum of the per-fetcher advances. Each fetcher keeps its own cursor in cursorReferenceList.
 * requestActual picks the fetchers whose ranges are not yet covered. calculateFetchCountArray
 * splits the requested count among them. combineFetch fetches from all of them in parallel, joins
 * their items in fetcher order, and repeats with the fetchers that filled their shares until the
 * count is met.
 */
package com.bytedance.creativex.mediaimport.repository.internal.iterablesource

import android.util.Log
import com.bytedance.creativex.mediaimport.repository.api.IMaterialCombinedIteratorObserver
import com.bytedance.creativex.mediaimport.repository.api.IMaterialFetcher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIterator
import com.bytedance.creativex.mediaimport.repository.api.MaterialCursor
import com.bytedance.creativex.mediaimport.repository.api.MaterialRange
import com.bytedance.creativex.mediaimport.repository.api.FULL_RANGE
import com.bytedance.creativex.mediaimport.repository.api.INITIAL_CURSOR
import com.bytedance.creativex.mediaimport.repository.api.isRequestingAll
import com.ss.android.ugc.tools.repository.internal.fetcher.AbstractCukaieIterator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference

open class DefaultMaterialItemCombinedIterator(
        private val fetcherList: List<IMaterialFetcher<IMaterialItem, MaterialCursor>>,
        private val fetcherRangeList: List<MaterialRange> = fetcherList.map { FULL_RANGE },
        startCursor: MaterialCursor = INITIAL_CURSOR
) : AbstractCukaieIterator<IMaterialItem, MaterialCursor, Unit>(startCursor), IMaterialIterator<IMaterialItem> {

    // One cursor per fetcher, starting at its range's start position with hasNext true; indices
    // match fetcherList and fetcherRangeList, and combineFetch replaces an entry each time that
    // fetcher's result arrives.
    private val cursorReferenceList = fetcherRangeList
            .map { AtomicReference(MaterialCursor(it.startPosition, true)) }

    // Told true before a combined fetch starts and false on each result that fetch emits.
    private var observer: IMaterialCombinedIteratorObserver? = null

    override val position: Int
        get() = cursorReference.get().position

    override fun hasNext(): Boolean = cursorReference.get().hasNext

    // Guards the snapshot read of per-fetcher cursors in combineFetch against the writes made when
    // a round's results arrive.
    private val lock = Any()

    override fun isSameCursor(firstCursor: MaterialCursor, secondCursor: MaterialCursor): Boolean {
        return firstCursor == secondCursor
    }

    override fun requestActual(request: Pair<Int, MaterialCursor>): Observable<Pair<MaterialCursor, Pair<List<IMaterialItem>, Unit>>> {
        val (count, cursor) = request

        // With no fetchers, or below with none whose range still has items, the answer keeps the
        // requested position, sets hasNext false and carries no items.
        if (fetcherList.isEmpty()) {
            return Observable.just(MaterialCursor(cursor.position, false) to (emptyList<IMaterialItem>() to Unit))
        }

        val availableFetcherIndex = getAvailableFetcherIndex(fetcherRangeList, cursorReferenceList)
        if (availableFetcherIndex.isEmpty()) {
            Log.d("AlbumKit", "${this::class.java.simpleName} requestActual over")
            return Observable.just(MaterialCursor(cursor.position, false) to (emptyList<IMaterialItem>() to Unit))
        }

        observer?.observeCombineFetch(true)

        // Counts below -1 are clamped to -1, which calculateFetchCountArray turns into a zero
        // share for every fetcher; combineFetch then runs a single round because its remaining
        // count stays negative.
        return combineFetch(
                cursor,
                emptyList(),
                availableFetcherIndex,
                count.coerceAtLeast(-1)
        ).doOnNext { observer?.observeCombineFetch(false) }
    }

    /**
     * Splits the requested count across the fetchers; whatever a fetcher cannot take
     * because its range ends is handed out again in a further pass.
     */
    private fun calculateFetchCountArray(
            upstreamTripleList: List<TripleForCombined>,
            upstreamFetchCountArray: IntArray,
            upstreamCount: Int
    ): IntArray {
        if (upstreamCount == -1) {
            upstreamFetchCountArray.fill(0)
            return upstreamFetchCountArray
        }

        val remainingTripleList = ArrayList<TripleForCombined>()

        // Example: count 10 over a full-range fetcher A and a fetcher B whose range ends 3 items
        // after its cursor gives 5 each with no extra; A takes 5, B only 3, so B drops out and its
        // unused 2 become the count of a second pass over A alone, ending at [7, 3].
        val countPerFetcher = upstreamCount / upstreamTripleList.size
        var extraCount = upstreamCount % upstreamTripleList.size

        upstreamTripleList.forEach {
            val (fetcherIndex, upstreamCursor, tripleIndex) = it

            val fetcherRange = fetcherRangeList[fetcherIndex]

            var cursor = upstreamCursor
            var keep = true

            // A full-range fetcher absorbs the whole leftover and stays for later passes with its
            // cursor unchanged.
            if (fetcherRange.isRequestingAll()) {
                upstreamFetchCountArray[tripleIndex] += extraCount + countPerFetcher
                extraCount = 0
            } else {
                val remainCount = fetcherRange.targetPosition - cursor.position
                val targetCount = countPerFetcher + extraCount
                // When the range ends before this fetcher's share, it takes only what is left and
                // drops out of later passes; both branches set extraCount to extraCount +
                // countPerFetcher - remainCount.
                if (remainCount < targetCount) {
                    if (remainCount >= countPerFetcher) {
                        upstreamFetchCountArray[tripleIndex] += remainCount
                        extraCount -= remainCount - countPerFetcher
                    } else {
                        upstreamFetchCountArray[tripleIndex] += remainCount
                        extraCount = countPerFetcher - remainCount + extraCount
                    }
                    keep = false
                } else {
                    upstreamFetchCountArray[tripleIndex] += targetCount
                    // The cursor moves forward by the share, so a later pass measures the range
                    // from where this one ends.
                    cursor = MaterialCursor(cursor.position + targetCount, true)
                    extraCount = 0
                }
            }

            if (keep) {
                remainingTripleList.add(TripleForCombined(fetcherIndex, cursor, tripleIndex))
            }
        }

        // Recursion stops once nothing is left to hand out or no fetcher can take more; a leftover
        // at that point is not assigned to anyone.
        if (extraCount <= 0 || remainingTripleList.isEmpty()) {
            return upstreamFetchCountArray
        }

        return calculateFetchCountArray(remainingTripleList, upstreamFetchCountArray, extraCount)
    }

    private fun combineFetch(
            upstreamCursor: MaterialCursor,
            upstreamList: List<IMaterialItem>,
            upstreamFetcherIndexList: List<Int>,
            count: Int
    ): Observable<Pair<MaterialCursor, Pair<List<IMaterialItem>, Unit>>> {

        // Snapshot of each fetcher's cursor, used as its start position and as the fallback cursor
        // when its fetch fails.
        val fetcherCursorList: List<MaterialCursor> = synchronized(lock) {
            upstreamFetcherIndexList.map { fetcherIndex ->
                cursorReferenceList[fetcherIndex].get()
            }
        }

        val tripleList = ArrayList<TripleForCombined>().apply {
            upstreamFetcherIndexList.forEachIndexed { index, fetcherIndex ->
                val fetcherCursor: MaterialCursor = cursorReferenceList[fetcherIndex].get()

                add(TripleForCombined(fetcherIndex, fetcherCursor, index))
            }
        }

        val fetchCountArray = calculateFetchCountArray(tripleList, IntArray(upstreamFetcherIndexList.size) { 0 }, count)

        Log.d("AlbumKit", "${this::class.java.simpleName}, count -> ${count}, fetchCountArray -> ${fetchCountArray.toList()}")

        // A failing fetcher yields its starting cursor and no items, so it adds nothing to the
        // position and does not stop the zip for the others.
        val fetchObservableList = upstreamFetcherIndexList.mapIndexed { index, fetcherIndex ->
            fetcherList[fetcherIndex].fetch(fetchCountArray[index], fetcherCursorList[index])
                    .onErrorReturnItem(fetcherCursorList[index] to emptyList())
                    .observeOn(Schedulers.computation())
        }

        // Runs once every fetcher has emitted, appending new items after those gathered in earlier
        // rounds.
        return Observable.zip(fetchObservableList) { values ->
            var position = upstreamCursor.position
            var anyHasNext = false

            val finalList = ArrayList<IMaterialItem>().apply {
                addAll(upstreamList)
            }
            val nextFetcherIndexList = ArrayList<Int>()

            values.forEachIndexed { index, value ->
                val (cursor, list) = value as Pair<MaterialCursor, List<IMaterialItem>>
                val fetcherIndex = upstreamFetcherIndexList[index]

                // A fetcher that filled its share and still has more is asked again
                if (list.size >= fetchCountArray[index] && cursor.hasNext) {
                    nextFetcherIndexList.add(fetcherIndex)
                }

                finalList.addAll(list)

                Log.d("AlbumKit", "${this::class.java.simpleName} combineFetch, position -> ${position}, cursor.position -> ${cursor.position}, cursorReferenceList[fetcherIndex].get().position -> ${cursorReferenceList[fetcherIndex].get().position}, cursor.hasNext -> ${cursor.hasNext}")

                // The shift is read before the stored cursor is replaced below; e.g. fetchers
                // stored at 0 that return 7 and 3 move the combined position from 0 to 10.
                position += (cursor.position - cursorReferenceList[fetcherIndex].get().position)
                anyHasNext = anyHasNext or cursor.hasNext
                synchronized(lock) {
                    cursorReferenceList[fetcherIndex].set(cursor)
                }
            }

            Triple(MaterialCursor(position, anyHasNext), finalList, nextFetcherIndexList)
        }.flatMap<Pair<MaterialCursor, Pair<List<IMaterialItem>, Unit>>> { (cursor, resultList, nextFetcherIndexList) ->
            val remainCount = count - (resultList.size - upstreamList.size)
            // remainCount counts only items added by this call; e.g. count 10 with 7 new items
            // leaves 3 to request from the fetchers that filled their shares, while no such
            // fetcher or no hasNext ends the request.
            if (nextFetcherIndexList.isNotEmpty() && remainCount > 0 && cursor.hasNext) {
                combineFetch(cursor, resultList, nextFetcherIndexList, remainCount)
            } else {
                Observable.just(cursor to (resultList as List<IMaterialItem> to Unit))
            }
        }
    }

    // Returns, in order, the indices of fetchers whose range isEnough does not report as covered;
    // throws IllegalArgumentException when the range list is empty or differs in size from the
    // cursor list.
    private fun getAvailableFetcherIndex(rangeList: List<MaterialRange>,
                                         cursorList: List<AtomicReference<MaterialCursor>>): List<Int> {
        if (rangeList.isEmpty() || rangeList.size != cursorList.size) throw IllegalArgumentException("rangeList.size is not equal to cursorList.size")
        val availableFetcherIndexList = mutableListOf<Int>()
        for (fetcherIndex in rangeList.indices) {
            val range = rangeList[fetcherIndex]
            val cursor = cursorList[fetcherIndex].get()

            if (isEnough(range, cursor)) {
                continue
            }

            availableFetcherIndexList.add(fetcherIndex)
        }

        return availableFetcherIndexList
    }

    fun setObserver(observer: IMaterialCombinedIteratorObserver) {
        this.observer = observer
    }

    companion object {
        /** What [combineFetch] does with a zipped round: fetches again what is still missing, or answers. */
        @JvmStatic
        fun fetchRest(count: Int, upstreamList: List<IMaterialItem>, iterator: DefaultMaterialItemCombinedIterator,
                      round: Triple<MaterialCursor, List<IMaterialItem>, List<Int>>): Observable<Pair<MaterialCursor, Pair<List<IMaterialItem>, Unit>>> {
            val (cursor, resultList, nextFetcherIndexList) = round
            val remainCount = count - (resultList.size - upstreamList.size)
            return if (nextFetcherIndexList.isNotEmpty() && remainCount > 0 && cursor.hasNext) {
                iterator.combineFetch(cursor, resultList, nextFetcherIndexList, remainCount)
            } else {
                Observable.just(cursor to (resultList to Unit))
            }
        }
    }
}
