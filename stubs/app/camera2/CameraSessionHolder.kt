// Stand-in for camera-pipe's capture session wrapper (camera-pipe is not served): hands out the platform session it wraps.
package app.camera2

import kotlin.reflect.KClass

interface CameraSessionHolder {
    fun <T : Any> findByClass(kc: KClass<T>): T?
}
