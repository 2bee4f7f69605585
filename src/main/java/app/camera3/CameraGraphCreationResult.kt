/*
 * Pairs a camera configuration with the stream configuration map that accompanies it.
 */
package app.camera3

import app.camera.CameraConfig

internal data class CameraGraphCreationResult(
    val config: CameraConfig,
    val streamConfigMap: Map<*, *>,
)
