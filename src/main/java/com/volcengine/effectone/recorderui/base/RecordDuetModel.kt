/*
 * Describes the duet mode, which has an empty label and a settable duration starting at zero.
 */
package com.volcengine.effectone.recorderui.base

import com.volcengine.effectone.widget.EOModelSelectType
import com.volcengine.effectone.widget.IEOModelItem

class RecordDuetModel : IEOModelItem {
    override val type: EOModelSelectType
        get() = EOModelSelectType.DUET

    override val content: String
        get() = ""

    /**
     * Mutable, unlike the other modes, so callers can assign a length; it stays 0 until then.
     */
    override var duration: Long = 0L
}
