/*
 * Holds the recorder's start-up options as mutable fields with defaults: front camera, 1080
 * resolution, sticker and album buttons shown, and the default mode factory.
 */
package com.volcengine.effectone.recorderui.base

import android.app.Activity
import android.os.Bundle
import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.effectone.data.IEffectOneConfig
import com.volcengine.effectone.music.data.EOBaseMusicItem
import com.volcengine.effectone.recordersdk.base.CameraFacingId
import com.volcengine.effectone.recordersdk.base.RecordMediaItem
import com.volcengine.effectone.recordersdk.base.ResolutionId

class RecorderInitConfig : IEffectOneConfig {
    /**
     * Optional callback that receives the activity, the recorded media items, the chosen music if
     * any, and a Bundle; null means no action is set.
     */
    var finishAction: ((Activity, List<RecordMediaItem>, EOBaseMusicItem?, Bundle?) -> Unit)? = null
    var albumConfig: AlbumConfig? = null
    var defaultCameraDirection: CameraFacingId = CameraFacingId.FACING_FRONT
    var defaultResolution: ResolutionId = ResolutionId.RESOLUTION_1080
    var enableEffectStickerBtn = true
    var enableAlbumBtn = true
    /**
     * Typed as the concrete default class, so any replacement must subclass it, which its open
     * modifier allows.
     */
    var selectModelFactory: DefaultEORecordSelectModelFactory = DefaultEORecordSelectModelFactory()
}
