/*
 * Callback receiving either a panel's fetched tabs or an error code.
 */
package com.volcengine.effectone.resource.api

import com.volcengine.effectone.data.IEOResourceItem

interface FetchConfigListener {
    fun onConfigFetchSuccess(panelKey: String, tabs: List<IEOResourceItem>)
    fun onConfigFetchError(panelKey: String, errCode: Int)
}
