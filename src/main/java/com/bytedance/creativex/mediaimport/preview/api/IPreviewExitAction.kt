/*
 * A hook that is handed the real exit callback and returns a Boolean.
 */
package com.bytedance.creativex.mediaimport.preview.api

interface IPreviewExitAction {
    fun onExit(actualExit: () -> Unit): Boolean
}
