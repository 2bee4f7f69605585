// Stand-in for a CameraX feature that a session configuration asks for (CameraX is not served): its kind.
package app.features

import app.modes.ModeKind

fun interface ModeSource {
    fun mode(): ModeKind
}
