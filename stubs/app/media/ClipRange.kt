// Stand-in for media3's MediaItem.ClippingConfiguration (under the code's own names): where an item starts, in ms, and the
// span it keeps in µs (an end of Long.MIN_VALUE: to the end of the source).
package app.media

class ClipRange(builder: Builder) {
    class Builder(@JvmField var startMs: Long = 0L) {
        @JvmField var startUs = startMs * 1000
        @JvmField var endUs = Long.MIN_VALUE
    }

    @JvmField
    val startMs: Long = builder.startMs
    @JvmField
    val startUs: Long = builder.startUs
    @JvmField
    val endUs: Long = builder.endUs

    fun buildUpon() = Builder(startMs)
}
