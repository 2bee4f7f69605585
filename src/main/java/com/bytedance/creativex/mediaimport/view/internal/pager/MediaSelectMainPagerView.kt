/*
 * Builds the tab strip and a concatenated pager adapter from a list of material category pages,
 * and reports which page is selected. `updatePages` stores the pages and rebuilds one tab per
 * page, each with a dot-toggle lambda. It then groups runs of adjacent pages by category class
 * into adapters made by the two creator functions, and reattaches the combined adapter to the
 * ViewPager. A tab selection, whether from a tap or from a swipe mirrored by the page-change
 * listener, calls `selectPageActual` and emits the page with its index. `partialUntilChanged` does
 * the run grouping.
 */
package com.bytedance.creativex.mediaimport.view.internal.pager

import android.view.View

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.ExtraMaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.InternalMaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.isInternalCategory
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerView.Page
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMaterialPagerView
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.tools.CukaieManifest
import com.ss.android.ugc.tools.view.style.StyleTabItemView
import com.ss.android.ugc.tools.view.widget.setTabModeWithTabCount

import io.reactivex.Observable

import io.reactivex.subjects.PublishSubject


/**
 * 主页面的pager view实现
 */
open class MediaSelectMainPagerView(
    innerViewPager: ViewPager,
    private val innerTabLayout: TabLayout,
    private val localMediaAdapterCreator: (List<Pair<IMediaSelectPagerView.Page<MaterialCategory>, (Boolean) -> Unit>>) -> PagerAdapter,
    private val extraAdapterCreator: (List<Pair<IMediaSelectPagerView.Page<ExtraMaterialCategory<*>>, (Boolean) -> Unit>>) -> PagerAdapter? = { null },
    viewConfigureBuilder: (ViewConfigure.() -> Unit)? = null
) : BaseMaterialPagerView<MaterialCategory>(innerViewPager), IMediaSelectPagerView<MaterialCategory> {

    // Settings applied once by the constructor's builder. Tab views read them only when
    // `updatePages` rebuilds the tabs, so later changes show up on the next rebuild.
    open class ViewConfigure(
        var tabDotColor: Int = CukaieManifest.getAppContext().resources.getColor(com.bytedance.cukaie.runtime.R.color.tools_std_primary),
        var tabTextOnlyBoldOnSelection: Boolean = true,
        var singleTabHides: Boolean = true
    )

    val pagerViewConfigure = ViewConfigure()

    // Lazy, so the open `provideConcatPagerAdapter` is not called until the adapter is first
    // accessed.
    private val concatPagerAdapter by lazy { provideConcatPagerAdapter() }
    // Cleared and refilled in place by `updatePages`. `innerPages` returns this same list, not a
    // copy.
    private val _innerPages = arrayListOf<Page<MaterialCategory>>()
    override val innerPages: List<Page<MaterialCategory>>
        get() = _innerPages

    // A PublishSubject does not replay, so subscribers only see selections made after they
    // subscribe.
    private val pageSelectSubject = PublishSubject.create<Pair<Page<MaterialCategory>, Int>>()

    init {
        viewConfigureBuilder?.invoke(pagerViewConfigure)
        // Keeps the selected tab in step with swipes. A swipe therefore also reaches
        // `onTabSelected` below.
        innerViewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(innerTabLayout))
        innerTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab, isFromViewPager: Boolean) {
                val pageIndex = tab.position
                // Ignores tab positions that have no matching page in the current list.
                val pageData = innerPages.getOrNull(pageIndex) ?: return
                selectPageActual(pageIndex, true)
                pageSelectSubject.onNext(pageData to pageIndex)
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
            }
        })
    }

    override val pagerAdapter: PagerAdapter get() = concatPagerAdapter.asPagerAdapter()

    override fun observePageSelected(): Observable<Pair<Page<MaterialCategory>, Int>> = pageSelectSubject.hide()

    open fun provideConcatPagerAdapter(): IConcatPagerAdapter<*> = ConcatPagerAdapter()

    // Pages must be stored before `initTabLayout`, because it builds tabs from `innerPages`. That
    // also means any selection callback fired while tabs are added sees the new list.
    override fun updatePages(pages: List<Page<MaterialCategory>>, defaultPage: Int) {
            _innerPages.clear()
            _innerPages.addAll(pages)
            val tabDotUpdaterList = initTabLayout(defaultPage)
            updateConcatAdapter(pages, tabDotUpdaterList)

            // Clearing the adapter first makes the ViewPager drop its old items and rebuild from
            // the updated adapter, even when `asPagerAdapter` returns the same instance.
            if (innerViewPager.adapter != null) {
                innerViewPager.adapter = null
            }
            innerViewPager.adapter = concatPagerAdapter.asPagerAdapter()
            // Only a positive default is applied explicitly; 0 or a negative value sets no item.
            if (defaultPage > 0) {
                innerViewPager.setCurrentItem(defaultPage)
            }
    }

    // The cast below relies on every page in a group sharing the class of the group's first
    // category.
    @Suppress("UNCHECKED_CAST")
    private fun updateConcatAdapter(pages: List<Page<MaterialCategory>>, tabDotUpdaterList: List<(Boolean) -> Unit>) {
        // `initTabLayout` returns one dot updater per page, in page order, so the two lists zip
        // one to one.
        require(pages.size == tabDotUpdaterList.size)

        // `partition(...).first` keeps only the internal-category pages; the rest are discarded
        // here.
        val internalPages = pages.partition { pageData -> pageData.data.isInternalCategory() }.first

        // Two internal pages with the same `categoryType` throw `IllegalStateException`, with the
        // list of types in the message.
        check(internalPages.distinctBy { it.data.categoryType }.size == internalPages.size) {
            "duplicated local media category types found in " + internalPages.map { it.data.categoryType }
        }

        // consecutive pages of the same category class share one adapter
        val pagerAdapterList = (pages zip tabDotUpdaterList)
            .partialUntilChanged(
                { arrayListOf<Pair<Page<MaterialCategory>, (Boolean) -> Unit>>() },
                { it.first.data },
                { key, lastKey -> key::class == lastKey::class }
            ) { list, page ->
                list.apply { add(page) }
            }
            .mapNotNull { (category, list) ->
                when (category) {
                    is InternalMaterialCategory -> localMediaAdapterCreator(list)
                    is ExtraMaterialCategory<*> -> extraAdapterCreator(
                        list as List<Pair<Page<ExtraMaterialCategory<*>>, (Boolean) -> Unit>>
                    )
                }
            }

        (concatPagerAdapter as IConcatPagerAdapter<PagerAdapter>).updateAdapters(pagerAdapterList)
    }

    // Rebuilds every tab from `innerPages` and returns their dot updaters in the same order.
    private fun initTabLayout(defaultPage: Int): List<(Boolean) -> Unit> {
        // Hidden only for exactly one page when `singleTabHides` is set. With zero pages the strip
        // stays visible but empty.
        if (innerPages.size == 1 && pagerViewConfigure.singleTabHides) {
            innerTabLayout.visibility = View.GONE
        } else {
            innerTabLayout.visibility = View.VISIBLE
        }
        innerTabLayout.removeAllTabs()
        innerTabLayout.setTabModeWithTabCount(innerPages.size)
        return innerPages.mapIndexed { index, pageData ->
            val (tabView, tabDotUpdater) = createTabView(pageData)
            val targetTab = innerTabLayout.newTab().setCustomView(tabView)
            // For example, with `defaultPage` 2 the third tab is added already selected. With 0 or
            // less, no selected flag is passed.
            if (defaultPage > 0) {
                innerTabLayout.addTab(targetTab, index == defaultPage)
            } else {
                innerTabLayout.addTab(targetTab)
            }
            // Tapping the custom view selects its page by index directly, besides the TabLayout's
            // own selection.
            tabView.setOnClickListener {
                selectPageActual(index, true)
            }
            tabDotUpdater
        }
    }

    // The returned lambda shows or hides this tab's dot; it is passed to the adapter creators
    // paired with its page.
    fun createTabView(pageData: Page<MaterialCategory>): Pair<View, (Boolean) -> Unit> {
        // 自定义tab view
        val tabView = StyleTabItemView(innerViewPager.context, null)
        tabView.setText(pageData.name)
        tabView.showOrHideDotView(false)
        tabView.setOnlyBoldOnSelection(pagerViewConfigure.tabTextOnlyBoldOnSelection)
        // The selected color comes from `state_selected` and the unselected color from
        // `state_empty`, each falling back to a resource color when the state has none.
        val selectedColorList = innerTabLayout.tabTextColors
        if (selectedColorList != null) {
            tabView.selectColor = selectedColorList.getColorForState(
                intArrayOf(android.R.attr.state_selected),
                CukaieManifest.getAppContext().resources.getColor(R.color.tools_media_tab_text_selected)
            )
            tabView.setUnSelectColor(
                selectedColorList.getColorForState(
                    intArrayOf(android.R.attr.state_empty),
                    CukaieManifest.getAppContext().resources.getColor(R.color.tools_media_tab_text_unselected)
                )
            )
        } else {
            tabView.selectColor = CukaieManifest.getAppContext().resources.getColor(R.color.tools_media_tab_text_selected)
            tabView.setUnSelectColor(CukaieManifest.getAppContext().resources.getColor(R.color.tools_media_tab_text_unselected))
        }
        tabView.setDotColor(pagerViewConfigure.tabDotColor)

        return tabView to { shouldShow: Boolean ->
            tabView.showOrHideDotView(shouldShow)
        }
    }
}

/**
 * Groups consecutive elements whose keys are considered the same; each group starts from [initial]
 * and every element of the group is passed to [operation].
 */
inline fun <T, K, R> Iterable<T>.partialUntilChanged(
    initial: () -> R,
    keySelector: (T) -> K,
    isSameKey: (K, K) -> Boolean = { key, lastKey -> key == lastKey },
    operation: (R, T) -> R
): List<Pair<K, R>> = buildList {
    // Each element is compared only with the key of the last group. Keys [1,1,2,1] give groups
    // (1,[a,b]), (2,[c]), (1,[d]), so equal keys that are not adjacent stay in separate groups.
    for (element in this@partialUntilChanged) {
        val key = keySelector(element)
        if (isEmpty()) {
            add(key to operation(initial(), element))
            continue
        }
        val (lastKey, lastValue) = last()
        if (isSameKey(key, lastKey)) {
            // The result of `operation` is dropped when it adds to an existing group, so `R` must
            // be changed in place, as with the ArrayList above.
            operation(lastValue, element)
            continue
        }
        add(key to operation(initial(), element))
    }
}
