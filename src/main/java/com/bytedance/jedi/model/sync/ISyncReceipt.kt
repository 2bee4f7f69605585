package com.bytedance.jedi.model.sync

/**
 * Returned by a sync; disposing it stops the sync.
 */
interface ISyncReceipt {
    fun dispose()
}
