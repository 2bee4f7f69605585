package trackscroll

import com.ss.ugc.android.editor.track.widget.HorizontalScrollContainer

object TrackScrollHelper {
    /**
     * Scrolls the timeline [container] by [dx] pixels, one step of an animation frame [frameMs]
     * long; [fromUser] tells its listener whether to take it as the user's scroll. The timeline
     * scrolls only horizontally, so [dy] moves nothing.
     */
    @JvmStatic
    fun scrollBy(container: HorizontalScrollContainer, dx: Int, dy: Int, fromUser: Boolean, frameMs: Int) {
        container.scrollBy(dx, fromUser)
    }
}
