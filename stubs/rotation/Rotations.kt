// Stand-in for CameraX's rotation helper (CameraX is not served): a Surface.ROTATION_ value in degrees.
package rotation

object Rotations {
    @JvmStatic
    fun toDegrees(rotation: Int): Int = when (rotation) {
        0 -> 0
        1 -> 90
        2 -> 180
        3 -> 270
        else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
    }
}
