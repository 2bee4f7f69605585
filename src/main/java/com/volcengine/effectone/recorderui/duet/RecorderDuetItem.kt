/*
 * Represents one duet layout entry. It wraps an optional resource and its layout type, carries the
 * selection and download state that the adapter reads and writes, and builds the node path string
 * whose swap flag can be toggled.
 */
package com.volcengine.effectone.recorderui.duet

import com.volcengine.effectone.data.IEOResourceItem
import com.volcengine.effectone.recordersdk.base.DuetLayoutType

class RecorderDuetItem(
    val resource: IEOResourceItem?,
    val type: DuetLayoutType
) {

    /**
     * This flag switches between 0 and 1 each time swapNodePath is called.
     */
    private var currentSwapFlag = 0 //用来双人跟拍切换
    var selected = false
    var state = STATE_REMOTE

    companion object {
        const val STATE_REMOTE = 1
        const val STATE_DOWNLOADING = 2
        const val STATE_DOWNLOADED = 3

        private const val DUET_SWAP_TAG = "switchButton"
    }


    private fun path(): String {
        return resource?.absPath ?: return ""
    }

    fun id(): String {
        return resource?.uniqueId ?: return ""
    }

    fun name(): String {
        return resource?.title ?: return ""
    }

    /**
     * The path has the form path;switchButton;flag, for example "/x/duet;switchButton;0". With no
     * resource the path part is empty.
     */
    fun nodePath(): String {
        return path() + ";" + DUET_SWAP_TAG + ";" + currentSwapFlag
    }

    /**
     * This flips the flag and then returns the new path, so two calls in a row bring the path back
     * to where it started.
     */
    fun swapNodePath(): String {
        currentSwapFlag = when (currentSwapFlag) {
            0 -> 1
            1 -> 0
            else -> currentSwapFlag
        }
        return nodePath()
    }


}
