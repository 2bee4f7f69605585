/*
 * Joins a list of LazyPagerAdapter children into one lazy pager whose count is the sum of theirs.
 * Every position-based call, including addLazyItem and getItem, is routed to the child whose range
 * holds the position, using the index local to that child. Calls without a position fan out to all
 * children. Page objects are matched to children through ConcatenateAdapter.canHandle. Per-child
 * state is bundled into a ConcatenateState, and registered observers are kept so updateAdapters
 * can move them to new children.
 */
package com.bytedance.creativex.mediaimport.view.internal.pager

import android.database.DataSetObserver
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.creativex.mediaimport.widget.viewpager.LazyPagerAdapter

@Suppress("UNCHECKED_CAST")
open class LazyConcatPagerAdapter : LazyPagerAdapter<Any>(), IConcatPagerAdapter<LazyPagerAdapter<*>> {

    /**
     * Set only by updateAdapters; its order decides which positions each child covers and which
     * saved-state entry each child gets back.
     */
    private var _adapters: List<LazyPagerAdapter<*>> = emptyList()

    private val adapters: List<LazyPagerAdapter<*>>
        get() = _adapters

    /**
     * Observers are attached to every child instead of to this adapter's own observable; the list
     * exists so they can be moved when the children are replaced.
     */
    private val observers = mutableListOf<DataSetObserver>()

    // Finds the child adapter owning rawPosition and passes it the position local to that adapter
    private inline fun <R> doOnMappedPosition(rawPosition: Int, mapped: (LazyPagerAdapter<*>, position: Int) -> R): R {
        // Ranges are half-open and consecutive: with child counts 2 and 4, rawPosition 2 misses 0
        // until 2, falls in 2 until 6, and reaches the second child as position 0.
        var start = 0
        for (adapter in adapters) {
            val end = start + adapter.count
            if (rawPosition in start until end) {
                return mapped(adapter, rawPosition - start)
            }
            start = end
        }

        // Thrown for a negative position, a position at or past the total count, or any position
        // when the list is empty.
        throw IndexOutOfBoundsException("position$rawPosition not available while count is $count")
    }

    override fun asPagerAdapter(): PagerAdapter {
        return this
    }

    /**
     * Uses the same range walk as doOnMappedPosition, written out by hand, and passes the possibly
     * null container through unchanged.
     */
    override fun addLazyItem(container: ViewGroup?, position: Int): Any {
        var start = 0
        for (adapter in adapters) {
            val end = start + adapter.count
            if (position !in start until end) {
                start = end
                continue
            }

            // A null result from the child fails here with IllegalStateException rather than being
            // returned as a page object.
            return checkNotNull(adapter.addLazyItem(container, position - start))
        }

        throw IndexOutOfBoundsException("position$position not available while count is $count")
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        doOnMappedPosition(position) { mappedAdapter, mappedPosition ->
            mappedAdapter.destroyItem(container, mappedPosition, item)
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        adapters.forEach {
            it.finishUpdate(container)
        }
    }

    /**
     * Recomputed on every call, so it always reflects the children's current counts; zero children
     * give 0.
     */
    override fun getCount(): Int {
        var count = 0
        adapters.forEach {
            count += it.count
        }

        return count
    }

    /**
     * Maps the position as addLazyItem does; with counts 2 and 4, position 5 reaches the second
     * child as position 3.
     */
    override fun getItem(container: ViewGroup?, position: Int): Any {
        var start = 0
        for (adapter in adapters) {
            val end = start + adapter.count
            if (position !in start until end) {
                start = end
                continue
            }

            // A null item from the child fails here with IllegalStateException.
            return checkNotNull(adapter.getItem(container, position - start))
        }

        throw IndexOutOfBoundsException("position$position not available while count is $count")
    }

    /**
     * Asks only the first child that implements ConcatenateAdapter and claims the item; if there
     * is none, PagerAdapter's default POSITION_UNCHANGED applies.
     */
    override fun getItemPosition(item: Any): Int {
        return adapters.find { it is ConcatenateAdapter && it.canHandle(item) }
            ?.getItemPosition(item)
            ?: super.getItemPosition(item)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return doOnMappedPosition(position) { mappedAdapter, mappedPosition ->
            mappedAdapter.getPageTitle(mappedPosition)
        }
    }

    override fun getPageWidth(position: Int): Float {
        return doOnMappedPosition(position) { mappedAdapter, mappedPosition ->
            mappedAdapter.getPageWidth(mappedPosition)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return doOnMappedPosition(position) { mappedAdapter, mappedPosition ->
            mappedAdapter.instantiateItem(container, mappedPosition)
                ?: super.instantiateItem(container, position)
        }
    }

    /**
     * A child that does not implement ConcatenateAdapter can never match a view here.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        if (adapters.isEmpty()) {
            return false
        }

        return adapters.any { adapter ->
            adapter is ConcatenateAdapter
                    && adapter.canHandle(item)
                    && adapter.isViewFromObject(view, item)
        }
    }

    override fun notifyDataSetChanged() {
        // Children are notified first, then super notifies this adapter's own observers.
        adapters.forEach { it.notifyDataSetChanged() }
        super.notifyDataSetChanged()
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        adapters.forEach { it.registerDataSetObserver(observer) }
        observers.add(observer)
    }

    /**
     * Non-ConcatenateState input is ignored, and entries go to children by index, which assumes
     * the child order matches the order used when saving.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        (state as? ConcatenateAdapter.ConcatenateState)?.let { saved ->
            saved.states.forEachIndexed { index, item ->
                adapters[index].restoreState(item, loader)
            }
        }
    }

    override fun saveState(): Parcelable? {
        var needSave = false
        // Keeps one entry per child, nulls included, so each index still points at the same child
        // in restoreState.
        val states = ArrayList<Parcelable?>(adapters.size).apply {
            adapters.forEach { adapter ->
                adapter.saveState().let {
                    if (!needSave && it != null) {
                        needSave = true
                    }

                    add(it)
                }
            }
        }

        // A list holding only nulls is not kept; the default PagerAdapter state is returned
        // instead.
        return if (needSave) {
            ConcatenateAdapter.ConcatenateState(states)
        } else {
            super.saveState()
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        return doOnMappedPosition(position) { mappedAdapter, mappedPosition ->
            mappedAdapter.setPrimaryItem(container, mappedPosition, item)
        }
    }

    override fun startUpdate(container: ViewGroup) {
        adapters.forEach { it.startUpdate(container) }
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        adapters.forEach { it.unregisterDataSetObserver(observer) }
        observers.remove(observer)
    }

    override fun updateAdapters(list: List<LazyPagerAdapter<*>>) {
        // Swaps the list and moves registered observers to the new children. Nothing here
        // notifies observers.
        observers.forEach { observer -> _adapters.forEach { it.unregisterDataSetObserver(observer) } }
        // Old children must be detached before this swap, since _adapters no longer reaches them
        // afterwards.
        _adapters = list
        observers.forEach { observer -> list.forEach { it.registerDataSetObserver(observer) } }
    }

    /**
     * These deprecated View overloads are final, so a subclass cannot override them; they keep
     * PagerAdapter's behavior.
     */
    @Suppress("DEPRECATION")
    final override fun finishUpdate(container: View) {
        super.finishUpdate(container)
    }

    @Suppress("DEPRECATION")
    final override fun startUpdate(container: View) {
        super.startUpdate(container)
    }

    @Suppress("DEPRECATION")
    final override fun destroyItem(container: View, position: Int, item: Any) {
        super.destroyItem(container, position, item)
    }

    @Suppress("DEPRECATION")
    final override fun setPrimaryItem(container: View, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
    }

    @Suppress("DEPRECATION")
    final override fun instantiateItem(container: View, position: Int): Any {
        return super.instantiateItem(container, position)
    }
}
