/*
 * Supplies the recorder's selectable modes in a fixed order and chooses one of them as the default
 * by index.
 */
package com.volcengine.effectone.recorderui.base

import com.volcengine.effectone.widget.IEOModelItem
import com.volcengine.effectone.widget.IEORecordSelectModelFactory

open class DefaultEORecordSelectModelFactory : IEORecordSelectModelFactory {
    /**
     * Index 2 into supportModelList below is Record15SModel, the 15-second mode.
     */
    override val defaultSelectIndex: Int
        get() = 2

    /**
     * Each read builds a new list holding new model instances.
     */
    override val supportModelList: List<IEOModelItem>
        get() = listOf(
            Record2MINModel(),
            Record30SModel(),
            Record15SModel(),
            RecordPhotoModel()
        )
}
