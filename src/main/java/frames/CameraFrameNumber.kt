package frames

/** The camera's number for one captured frame. */
@JvmInline
value class CameraFrameNumber(val value: Long)
