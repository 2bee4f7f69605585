package handle

import android.graphics.Paint
import android.graphics.Path

/** How a clip handle's corner is filled: its outline ([path], reset on each draw) and [paint]. */
class HandleRenderState {
    val path = Path()
    val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
}
