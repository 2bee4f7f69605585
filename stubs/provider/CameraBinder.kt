// Stand-in for CameraX's process camera provider (CameraX is not served): it keeps the initialised camera library
// and the application context it was configured with.
package provider

import android.content.Context
import usecase.CameraInit

class CameraBinder {
    @JvmField var cameraInit: CameraInit? = null
    @JvmField var context: Context? = null

    fun attach(init: CameraInit, context: Context) {
        cameraInit = init
        this.context = context
    }
}
