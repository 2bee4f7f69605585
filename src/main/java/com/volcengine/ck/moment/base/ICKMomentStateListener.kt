/*
 * Callback set for update, integer progress, start and finish notifications.
 */
package com.volcengine.ck.moment.base

interface ICKMomentStateListener {
    fun onUpdate()
    fun onProgress(progress: Int)
    fun didStart()
    fun didFinish()
}
