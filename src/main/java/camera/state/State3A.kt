/*
 * Bundles auto-exposure, auto-focus and white-balance modes with flash mode, metering regions and
 * lock flags, every field nullable.
 */
package camera.state

import app.camera.FlashMode
import app.camera.FocusMode
import app.camera.Template
import app.camera.WhiteBalanceMode

data class State3A(
    val aeMode: Template?,
    val afMode: FocusMode?,
    val awbMode: WhiteBalanceMode?,
    val flashMode: FlashMode?,
    val aeRegions: List<*>?,
    val afRegions: List<*>?,
    val awbRegions: List<*>?,
    val aeLock: Boolean?,
    val afLock: Boolean?,
    val awbLock: Boolean?
)
