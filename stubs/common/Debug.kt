// Stand-in for CameraX's debug log call (CameraX is not served): CameraLog's debug line.
package common

import app.platform.CameraLog

fun debug(tag: String, message: String) = CameraLog.log(tag, message)
