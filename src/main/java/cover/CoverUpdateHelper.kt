package cover

import com.torvirio.app.R
import com.volcengine.effectone.utils.SizeUtil
import timeline.DragTarget

/**
 * The track panel's shared look, one instance for all its slot views: the clip handles' art and
 * sizes, and what the panel selects by itself when the main track first loads.
 */
class CoverUpdateHelper private constructor() {
    val style = HandleStyle(
        contentInset = SizeUtil.dp2px(2f),
        handleColorRes = R.color.track_clip_handle_color,
        strokeWidth = SizeUtil.dp2px(2f),
        handleGap = SizeUtil.dp2px(1f)
    )
    val leftHandleRes = R.drawable.track_clip_handle_left
    val rightHandleRes = R.drawable.track_clip_handle_right
    val handleWidth = SizeUtil.dp2px(16f)

    /** The first main-track slot is selected when the main track first loads. */
    var autoSelect = true
    var defaultDragTarget = DragTarget.LINE

    /** Sizes in pixels; [handleColorRes] is the colour of the frame around a trimmed slot. */
    class HandleStyle(val contentInset: Int, val handleColorRes: Int, val strokeWidth: Int, val handleGap: Int)

    companion object {
        private val INSTANCE = CoverUpdateHelper()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
