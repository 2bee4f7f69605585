/*
 * Holds one process-wide, nullable list of resource items in a mutable singleton that any caller
 * can read or replace.
 */
package com.talnenor.ui.template

import com.volcengine.effectone.data.IEOResourceItem

object TemplateListHolderV1 {
    var templateList: List<IEOResourceItem>? = null
}
