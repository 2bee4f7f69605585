/*
 * Callback pair reporting whether a resource copy finished or failed.
 */
package com.volcengine.effectone.resource.api

interface CopyResourceListener {
    fun onSuccess()
    fun onFail(errMsg: String)
}
