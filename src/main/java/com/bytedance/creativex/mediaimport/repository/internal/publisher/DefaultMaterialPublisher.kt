/*
 * Publishes paged material lists through a BehaviorSubject. The first observable() call starts a
 * load chain that pulls pages from the fixed iterator on the io scheduler. Each page is emitted
 * with RUNNING or END status, and each non-empty page triggers the next fetch. Atomic flags
 * coordinate the work: loading allows one chain at a time, pendingRefresh defers a refreshAll that
 * arrives mid-chain, and observed turns the outer iterator into a no-op so manual paging and the
 * automatic chain never both emit. Disposing through the releaser cancels every subscription still
 * running.
 */
package com.bytedance.creativex.mediaimport.repository.internal.publisher

import android.util.Log
import com.bytedance.creativex.mediaimport.repository.api.IGroupByFixedIterator
import com.bytedance.creativex.mediaimport.repository.api.IGroupByIterator
import com.bytedance.creativex.mediaimport.repository.api.IMaterialIteratorIndexer
import com.bytedance.creativex.mediaimport.repository.api.IMaterialPublisher
import com.bytedance.creativex.mediaimport.repository.api.PublisherResult
import com.bytedance.creativex.mediaimport.repository.api.toFixedIterator
import com.bytedance.creativex.mediaimport.repository.internal.main.DefaultMaterialRepositoryReleaser
import com.bytedance.creativex.mediaimport.repository.internal.main.IMaterialRepositoryReleaser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean

open class DefaultMaterialPublisher<DATA, REGROUP_PARAM>(
    private val iteratorProvider: () -> IGroupByIterator<DATA, REGROUP_PARAM>,
    private val iteratorIndexer: IMaterialIteratorIndexer,
    releaser: DefaultMaterialRepositoryReleaser,
) : IMaterialPublisher<DATA, REGROUP_PARAM> {

    lateinit var actualIterator: IGroupByIterator<DATA, REGROUP_PARAM>
    private lateinit var fixedIterator: IGroupByFixedIterator<DATA, REGROUP_PARAM>
    /**
     * Delegates to the actualIterator instance that existed when it was built, so it must be
     * rebuilt whenever actualIterator is replaced.
     */
    private lateinit var outerIterator: IGroupByIterator<DATA, REGROUP_PARAM>

    private val disposable = CompositeDisposable()

    private val _itemListSubject = BehaviorSubject.create<PublisherResult<DATA>>()
    /**
     * Pages are emitted from io threads, so onNext calls go through the serialized wrapper. The
     * raw subject is kept only to read its last value.
     */
    private val itemListSubject = _itemListSubject.toSerialized()

    val observed = AtomicBoolean(false)
    private val pendingRefresh = AtomicBoolean(false)
    private val loading = AtomicBoolean(false)

    init {
        releaser.add(object : IMaterialRepositoryReleaser {
            override fun release() {
                disposable.dispose()
            }
        })
    }

    /**
     * Recurses through the success callback: each non-empty page schedules the next fetch. When
     * the iterator is exhausted, the chain releases loading and runs any queued refresh.
     */
    private fun actualIterate() {
        checkActualIterator()
        if (!fixedIterator.hasNext()) {
            checkPendingLoadRequest()
            return
        }

        if (fixedIterator.hasNext()) {
            iterateFixedIterator(::actualIterate)
        }
    }

    private fun checkActualIterator(recreate: Boolean = false) {
        if (!::actualIterator.isInitialized || recreate) {
            actualIterator = iteratorProvider()
            fixedIterator = createFixedIterator()
            if (recreate) {
                // Recreated only on refresh, because the old outer iterator would keep delegating
                // to the discarded actualIterator.
                outerIterator = createOuterIterator()
            }
        }
    }

    private fun checkOuterIterator() {
        if (!::outerIterator.isInitialized) {
            outerIterator = createOuterIterator()
        }
    }

    private fun checkPendingLoadRequest() {
        // Loading is cleared before the pending check, so the loadItemList call below can claim it
        // again for the refreshed chain.
        loading.compareAndSet(true, false)
        if (pendingRefresh.compareAndSet(true, false)) {
            checkActualIterator(true)
            loadItemList()
        }
    }

    private fun iterateFixedIterator(afterIterate: () -> Unit = {}) {
        val startTime = System.currentTimeMillis()
        val single = fixedIterator.next()
        val observer = single.subscribeOn(Schedulers.io()).subscribe({ itemList ->
            Log.d(
                "AlbumKit",
                "FolderPublisher.actualIterate, itemList -> ${itemList.size}," +
                        " time cost -> ${System.currentTimeMillis() - startTime}"
            )
            // hasNext is read after this page was taken, so the final page carries END status.
            emitItemList(itemList, fixedIterator.hasNext())
            // An empty page stops the chain even if hasNext is still true.
            if (itemList.isEmpty()) {
                checkPendingLoadRequest()
            } else {
                afterIterate()
            }
        }, { exception ->
            // An error result is emitted only while no result has been emitted yet. Otherwise the
            // exception is only printed.
            if (_itemListSubject.value == null) {
                emitItemList(emptyList(), fixedIterator.hasNext(), exception)
            }
            exception.printStackTrace()
            checkPendingLoadRequest()
        })
        disposable.add(observer)
    }

    private fun loadItemList() {
        // A second caller returns at once while a chain is running. Refreshes are routed through
        // pendingRefresh instead.
        if (!loading.compareAndSet(false, true)) {
            return
        }

        actualIterate()
    }

    private fun observeItemIterator() {
        // Only the first observable() call starts loading. Later subscribers get the latest result
        // replayed by the BehaviorSubject.
        if (!observed.compareAndSet(false, true)) return

        loadItemList()
    }

    open fun createFixedIterator(): IGroupByFixedIterator<DATA, REGROUP_PARAM> =
        actualIterator.toFixedIterator(iteratorIndexer)

    open fun createOuterIterator(): IGroupByIterator<DATA, REGROUP_PARAM> =
        OuterGroupByIterator()

    fun emitItemList(
        itemList: List<DATA>,
        hasNext: Boolean,
        exception: Throwable? = null,
    ) {
        itemListSubject.onNext(
            PublisherResult(
                data = itemList,
                status = if (hasNext) PublisherResult.Status.RUNNING else PublisherResult.Status.END,
                exception = exception,
            )
        )
    }

    final override fun observable(): Observable<PublisherResult<DATA>> {
        observeItemIterator()

        return itemListSubject.hide()
    }

    final override fun refreshAll() {
        if (loading.get()) {
            // The running chain takes this flag in checkPendingLoadRequest when it finishes.
            pendingRefresh.compareAndSet(false, true)
            // If the chain finished meanwhile without taking the request, run it here.
            if (loading.get() || !pendingRefresh.compareAndSet(true, false)) {
                return
            }
        }
        checkActualIterator(true)
        loadItemList()
    }

    override fun iterator(): IGroupByIterator<DATA, REGROUP_PARAM> {
        checkActualIterator()
        checkOuterIterator()

        return outerIterator
    }

    final override fun regroup(regroupParam: REGROUP_PARAM) {
        // Before any iterator exists there is nothing to regroup, and the call is ignored.
        if (!::actualIterator.isInitialized) return  // 还没有 observe

        fixedIterator.regroup(regroupParam)
        // Fetches a single page with no follow-up, because the default afterIterate does nothing.
        iterateFixedIterator()
    }

    inner class OuterGroupByIterator : IGroupByIterator<DATA, REGROUP_PARAM> by actualIterator {

        override fun nextWithExtra(count: Int): Single<Pair<List<DATA>, Unit>> {
            // Once the publisher is observed, manual paging returns an empty page and leaves the
            // shared iterator untouched.
            if (observed.get()) {
                return Single.just(emptyList<DATA>() to Unit)
            }
            val single = this@DefaultMaterialPublisher.actualIterator.nextWithExtra(count)
            // The page is emitted inside map, so it is only published when the caller subscribes
            // to the returned Single.
            return single.map {
                emitItemList(it.first, this@DefaultMaterialPublisher.actualIterator.hasNext())
                it
            }
        }

        override fun regroup(regroupParam: REGROUP_PARAM) {
            if (observed.get()) {
                return
            }
            this@DefaultMaterialPublisher.actualIterator.regroup(regroupParam)
        }
    }
}
