// Stand-in for media3's MediaItem.ClippingConfiguration (media3 is not served): where an item starts, in ms.
package app.media

class ClipRange(builder: Builder) {
    class Builder(@JvmField var startMs: Long = 0L)

    @JvmField
    val startMs: Long = builder.startMs

    fun buildUpon() = Builder(startMs)
}
