/*
 * Single-method callback that receives an IEOModelItem through onModelChanged.
 */
package com.volcengine.effectone.api

import com.volcengine.effectone.widget.IEOModelItem

interface EOModelChangeLayoutListener {
    fun onModelChanged(item: IEOModelItem)
}
