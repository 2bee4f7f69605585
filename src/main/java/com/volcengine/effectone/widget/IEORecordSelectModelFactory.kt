package com.volcengine.effectone.widget

interface IEORecordSelectModelFactory {
    fun getSupportModelList(): List<IEOModelItem>
    /**
     * Index of the entry in getSupportModelList() that starts out selected.
     */
    fun getDefaultSelectIndex(): Int
}
