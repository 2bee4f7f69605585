package app.meeting

/** One clip's timing within a source file, in milliseconds. */
internal data class ClipSpec(val path: String, val inMs: Long, val outMs: Long)
