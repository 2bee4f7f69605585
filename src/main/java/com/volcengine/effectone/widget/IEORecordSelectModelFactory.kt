/*
 * Supplies the list of model entries and the index of the entry that is selected first.
 */
package com.volcengine.effectone.widget

interface IEORecordSelectModelFactory {
    val supportModelList: List<IEOModelItem>
    val defaultSelectIndex: Int
}
