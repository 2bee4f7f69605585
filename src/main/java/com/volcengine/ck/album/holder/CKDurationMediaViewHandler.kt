/*
 * Formats media durations on grid cells by turning milliseconds into whole seconds before
 * splitting them into hours, minutes and seconds.
 */
package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderDurationHandler
import java.util.Locale
import kotlin.math.floor

/**
 * 需要单独取整再进行H:M:S的转化
 */
internal class CKDurationMediaViewHandler(itemView: View) :
    ViewHolderDurationHandler.Default(itemView) {
    override fun getFormattedDuration(data: IMaterialItem): String {
        // floor drops any partial second: 59999 ms gives 59.999, floored to 59, shown as 00:59.
        return formatVideoDuration(floor(data.duration * 1.0f / 1000).toInt())
    }
}

/**
 * Hours appear only when nonzero: 3725 gives 1 h, 2 min, 5 s, "01:02:05", while 125 gives "02:05".
 * Hours are not wrapped, and Locale.ENGLISH keeps the digits ASCII.
 */
fun formatVideoDuration(duration: Int): String {
    val second = duration % 60
    val min = (duration / 60) % 60
    val hour = (duration / 60) / 60
    return if (hour == 0) {
        String.format(Locale.ENGLISH, "%02d:%02d", min, second)
    } else {
        String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, min, second)
    }
}
