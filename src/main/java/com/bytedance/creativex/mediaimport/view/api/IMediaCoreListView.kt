/*
 * Contract for a list view over DATA items: content View, scrolling by item or position, loading,
 * and teardown.
 */
package com.bytedance.creativex.mediaimport.view.api

import android.view.View

interface IMediaCoreListView<DATA> {

    val listContentView: View

    fun scrollTo(data: DATA)

    fun scrollTo(position: Int)

    fun getViewInPosition(position: Int): View?

    fun loadData()

    fun destroy()
}
