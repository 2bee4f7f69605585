/*
 * Callback interface that receives an AR text count as a single integer.
 */
package com.bytedance.creativex.recorder.listener

interface OnARTextCountCallback {

    fun onResult(count: Int)
}
