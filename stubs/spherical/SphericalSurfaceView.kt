// Stand-in for media3's spherical GL surface view (no GL is drawn): the texture and surface
// it renders video into, and the listeners told when the surface changes.
package spherical

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class SphericalSurfaceView {
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val listeners = CopyOnWriteArrayList<Any>()
}
