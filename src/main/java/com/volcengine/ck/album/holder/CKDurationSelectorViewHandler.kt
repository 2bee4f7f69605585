/*
 * Formats duration labels in the bottom selection list the same way as grid cells: milliseconds
 * floored to whole seconds, then passed to formatVideoDuration.
 */
package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderDurationHandler
import kotlin.math.floor

internal class CKDurationSelectorViewHandler(itemView: View) :
    ViewHolderDurationHandler.Selection(itemView) {
    override fun getFormattedDuration(data: IMaterialItem): String {
        return formatVideoDuration(floor(data.duration * 1.0f / 1000).toInt())
    }
}
