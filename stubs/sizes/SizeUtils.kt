// Stand-in for CameraX's size helpers (CameraX is not served).
package sizes

import android.util.Size

object SizeUtils {
    @JvmStatic
    fun area(size: Size): Int = size.width * size.height
}
