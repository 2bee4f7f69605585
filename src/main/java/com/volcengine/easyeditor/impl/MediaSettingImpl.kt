/*
 * Forwards the loop-play switch and the preview frame rate to the media session's setting API,
 * logging each value, with nleMediaSession coming from BasicImpl.
 */
package com.volcengine.easyeditor.impl

import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IMediaSettingApi

class MediaSettingImpl : BasicImpl(), IMediaSettingApi {

    override fun setLoopPlay(enableLoop: Boolean) {
        nleMediaSession.mediaSettingApi.setLoopPlay(enableLoop)
        LogKit.i(TAG, "setLoopPlay enableLoop:$enableLoop")
    }

    override fun setPreviewFPS(fps: Int) {
        nleMediaSession.mediaSettingApi.setPreviewFps(fps)
        LogKit.i(TAG, "setPreviewFPS fps:$fps")
    }
}
