/*
 * Lets callers replace a concatenating adapter's children and use it as a PagerAdapter.
 */
package com.bytedance.creativex.mediaimport.view.internal.pager

import androidx.viewpager.widget.PagerAdapter

interface IConcatPagerAdapter<ADAPTER : PagerAdapter> {

    fun asPagerAdapter(): PagerAdapter

    fun updateAdapters(list: List<ADAPTER>)

}
