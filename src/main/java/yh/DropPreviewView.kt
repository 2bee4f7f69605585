package yh

import android.content.Context
import android.graphics.Color
import android.view.View
import com.volcengine.effectone.utils.SizeUtil

/** The preview of media dragged over the timeline: its head thumbnail, [HEAD_THUMB_WIDTH] wide. */
class DropPreviewView(context: Context) : View(context) {
    init {
        setBackgroundColor(Color.DKGRAY)
        minimumWidth = HEAD_THUMB_WIDTH
    }

    companion object {
        @JvmField
        val HEAD_THUMB_WIDTH = SizeUtil.dp2px(48f)
    }
}
