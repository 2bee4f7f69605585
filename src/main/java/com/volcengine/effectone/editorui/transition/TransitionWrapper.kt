/*
 * Wraps a resource with mutable row state for the adapter, with download state starting as remote.
 * Only resource takes part in data-class equality.
 */
package com.volcengine.effectone.editorui.transition

import com.volcengine.effectone.data.IEOResourceItem

data class TransitionWrapper(
    val resource: IEOResourceItem,
) {

    var isLocal: Boolean = false
    var selected: Boolean = false
    var state: Int = STATE_REMOTE

    companion object {
        const val STATE_REMOTE = 1
        const val STATE_DOWNLOADING = 2
        const val STATE_SUCCESS = 3
    }

}
