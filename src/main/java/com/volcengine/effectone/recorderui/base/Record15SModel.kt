/*
 * Describes the 15-second video recording mode with its type, a display label taken from
 * resources, and its length in milliseconds.
 */
package com.volcengine.effectone.recorderui.base

import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.widget.EOModelSelectType
import com.volcengine.effectone.widget.IEOModelItem

internal class Record15SModel : IEOModelItem {

    override val type: EOModelSelectType
        get() = EOModelSelectType.VIDEO

    /**
     * The label is read once when the object is built, not on each access.
     */
    override val content: String = AppSingleton.getInstance().getString(R.string.eo_camera_modes_15s)

    /**
     * 15000 ms is 15 seconds.
     */
    override val duration: Long
        get() = 15000L

}
