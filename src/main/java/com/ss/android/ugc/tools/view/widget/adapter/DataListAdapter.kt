/*
 * Keeps an adapter's items in one mutable list and pairs each edit with the matching RecyclerView
 * notification. The Quietly variants change the list without notifying. Subclasses supply view
 * holders and binding, and the item count always follows the list size.
 */
package com.ss.android.ugc.tools.view.widget.adapter

import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView

abstract class DataListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returns a fresh copy, so changes made to it do not reach the adapter; dataList is the live
     * list.
     */
    val data: List<T>
        get() = dataList.toMutableList()

    /**
     * Editing dataList directly sends no notification; the caller must notify on its own.
     */
    val dataList: MutableList<T> = mutableListOf()

    /**
     * 以追加的方式更新数据集
     * @param toAppend 追加的数据集
     */
    @JvmOverloads
    @UiThread
    open fun appendData(toAppend: List<T>?) {
        // A null list is ignored; an empty one inserts nothing and notifies an empty range.
        if (toAppend == null) {
            return
        }
        val start = dataList.size
        dataList.addAll(toAppend)
        notifyItemRangeInserted(start, toAppend.size)
    }

    /**
     * 跟新数据集的某一项
     * @param position item的位置
     * @param t item的数据
     */
    @UiThread
    fun update(t: T?, position: Int) {
        if (t == null) {
            return
        }
        // Throws for a position outside the current list, before any notification is sent.
        dataList.set(position, t)
        notifyItemChanged(position)
    }

    /**
     * 在数据集的某位置插入数据
     * @param toInsert 待插入的数据集
     * @param position 插入的位置
     */
    @UiThread
    fun insertData(toInsert: List<T>?, position: Int) {
        if (toInsert == null) {
            return
        }
        // The position may equal the list size, which appends. Inserting 2 items at position 3
        // into 5 items notifies positions 3 and 4.
        dataList.addAll(position, toInsert)
        notifyItemRangeInserted(position, toInsert.size)
    }

    /**
     * 清楚数据
     */
    @UiThread
    fun clearData() {
        clearDataQuietly()
        notifyDataSetChanged()
    }

    @JvmOverloads
    fun setData(data: List<T>?) {
        setDataQuietly(data)
        notifyDataSetChanged()
    }

    fun clearDataQuietly() {
        dataList.clear()
    }

    fun getData(index: Int): T {
        return dataList[index]
    }

    final override fun getItemCount(): Int {
        return dataList.size
    }


    @UiThread
    open fun setDataQuietly(data: List<T>?) {
        dataList.clear()
        if (data != null) {
            dataList.addAll(data)
        }
    }
}
