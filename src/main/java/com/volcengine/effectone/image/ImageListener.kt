/*
 * Callbacks for a finished image load, reporting either the resource or the failure.
 */
package com.volcengine.effectone.image

interface ImageListener {
    fun onResourceReady(resource: Any?): Boolean
    fun onLoadFailed(e: Exception?): Boolean
}
