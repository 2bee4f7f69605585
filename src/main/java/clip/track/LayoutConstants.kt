package clip.track

import android.content.res.Resources
import com.volcengine.effectone.utils.SizeUtil

/** Sizes the slot drag helpers share. */
object LayoutConstants {
    /** The screen's width in pixels. */
    @JvmStatic
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /** The most a dragged slot auto-scrolls the timeline per frame, in pixels. */
    @JvmStatic
    val maxScrollStep: Int
        get() = SizeUtil.dp2px(24f)
}
