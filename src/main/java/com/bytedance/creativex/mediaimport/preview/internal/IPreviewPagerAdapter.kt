/*
 * Turns a list of data into preview pages and exposes them as an androidx PagerAdapter.
 */
package com.bytedance.creativex.mediaimport.preview.internal

import androidx.viewpager.widget.PagerAdapter

/**
 * 预览的PagerAdapter，负责将传递进来的list data转为相关的Pager View
 */
interface IPreviewPagerAdapter<DATA> {
    fun updatePages(pages: List<DATA>)

    fun asPagerAdapter(): PagerAdapter
}
