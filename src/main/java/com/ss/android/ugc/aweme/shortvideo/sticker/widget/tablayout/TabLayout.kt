package com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout as MaterialTabLayout

/**
 * The tab bar of the pagers: material's tab layout, whose listeners also learn whether a tab was
 * selected by paging, and whose indicator can be hidden.
 */
class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialTabLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab, isFromViewPager: Boolean)

        fun onTabUnselected(tab: Tab?)

        fun onTabReselected(tab: Tab?)
    }

    /**
     * Follows a view pager and marks the tab selections that paging makes.
     */
    class TabLayoutOnPageChangeListener(private val tabLayout: TabLayout) :
        MaterialTabLayout.TabLayoutOnPageChangeListener(tabLayout) {
        override fun onPageSelected(position: Int) {
            tabLayout.selectingFromPager = true
            super.onPageSelected(position)
            tabLayout.selectingFromPager = false
        }
    }

    private var selectingFromPager = false

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        addOnTabSelectedListener(object : MaterialTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) = listener.onTabSelected(tab, selectingFromPager)

            override fun onTabUnselected(tab: Tab?) = listener.onTabUnselected(tab)

            override fun onTabReselected(tab: Tab?) = listener.onTabReselected(tab)
        })
    }

    fun setHideIndicatorView(hide: Boolean) {
        setSelectedTabIndicatorHeight(if (hide) 0 else (2 * resources.displayMetrics.density).toInt())
    }
}
