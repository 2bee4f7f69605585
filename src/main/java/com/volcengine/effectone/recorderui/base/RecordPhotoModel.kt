/*
 * Describes the photo capture mode with a label taken from resources and a duration of zero, since
 * a photo has no recording length.
 */
package com.volcengine.effectone.recorderui.base

import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOModelSelectType
import com.volcengine.effectone.widget.IEOModelItem

internal class RecordPhotoModel : IEOModelItem {

    override val type: EOModelSelectType
        get() = EOModelSelectType.PHOTO

    /**
     * The label is loaded once at construction from the app singleton's resources.
     */
    override val content: String = AppSingleton.getInstance().getString(R.string.eo_camera_modes_photo)

    override val duration: Long
        get() = 0L
}
