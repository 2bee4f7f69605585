// Stand-ins for CameraX's instance and its error (CameraX is not served): the camera library's initialisation,
// which here has no camera service to wait for and is done at once, and the exception that carries an error code.
package usecase

import android.content.Context
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class CameraInit(@JvmField val context: Context) {
    /** Completes when the library is initialised. */
    @JvmField val result: ListenableFuture<Void?> = Futures.immediateFuture(null)
}

class CameraException(@JvmField val code: Int, message: String?) : Exception(message)
