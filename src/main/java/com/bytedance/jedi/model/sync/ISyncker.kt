package com.bytedance.jedi.model.sync

/**
 * Starts syncing a source into a target.
 */
interface ISyncker {
    fun sync(): ISyncReceipt
}
