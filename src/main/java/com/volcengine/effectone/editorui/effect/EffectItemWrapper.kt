/*
 * Wraps a resource with a mutable download state, starting as REMOTE, and a selection flag;
 * data-class equality compares only the resource.
 */
package com.volcengine.effectone.editorui.effect

import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.widget.DownloadView.DownloadState

data class EffectItemWrapper(val resource: IEOResourceItem) {

    var state: DownloadState = DownloadState.REMOTE

    var selected: Boolean = false

}
