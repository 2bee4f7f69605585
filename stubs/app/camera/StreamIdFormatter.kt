// Stand-in for camera-pipe's StreamId text (camera-pipe is not served).
package app.camera

object StreamIdFormatter {
    @JvmStatic
    fun format(streamId: Int): String = "StreamId-$streamId"
}
