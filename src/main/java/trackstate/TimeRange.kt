package trackstate

/** The timeline's length ([maxTime]) and the offset the track panel hands on with it, in microseconds. */
data class TimeRange(val maxTime: Long, val offset: Long)
