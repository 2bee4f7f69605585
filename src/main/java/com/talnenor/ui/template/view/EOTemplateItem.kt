/*
 * Wraps a resource item for the grid, computing its fragment count once, on first read.
 */
package com.talnenor.ui.template.view

import com.talnenor.ui.utils.getFragmentCount
import com.volcengine.effectone.data.IEOResourceItem

data class EOTemplateItem(
    val eoResourceItem: IEOResourceItem,
) {
    val fragmentCount: Int by lazy { eoResourceItem.getFragmentCount() }
}
