package com.volcengine.easyeditor.impl

import com.volcengine.easyeditor.api.BasicImpl
import com.volcengine.easyeditor.api.IMediaSettingApi

/** The preview's frame rate, as last set on the media settings; the player reports it. */
internal var previewFps = 30

internal class MediaSettingImpl : BasicImpl(), IMediaSettingApi {
    override fun setLoopPlay(enableLoop: Boolean) {
        nleMediaSession.mediaSettingApi.setLoopPlay(enableLoop)
    }

    override fun setPreviewFPS(fps: Int) {
        previewFps = fps
        nleMediaSession.mediaSettingApi.setPreviewFps(fps)
    }
}
