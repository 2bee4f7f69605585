package compose

/** One clip of a ridelink/video_compose call: the source file and the span kept, in ms. */
class ComposeClip(@JvmField val inMs: Long, @JvmField val outMs: Long, @JvmField val path: String)
