/*
 * Callback interface that receives AR text content as a string array, which may be null.
 */
package com.bytedance.creativex.recorder.listener

interface OnARTextContentCallback {

    fun onResult(result: Array<String>?)
}
