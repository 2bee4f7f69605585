// Stand-in for CameraX's capture callback (CameraX is not served): takes a finished capture's request and its callback.
package core

import events.Callback

fun interface Consumer {
    fun accept(request: Any?, callback: Callback)
}
