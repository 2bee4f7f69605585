// Stand-in for media3's VideoSize (under the code's own names): the size of the decoded video that listeners are told of.
package video

data class VideoSize(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val pixelWidthHeightRatio: Float = 1f,
)
