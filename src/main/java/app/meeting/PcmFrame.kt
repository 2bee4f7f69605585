package app.meeting

/**
 * One chunk of PCM bytes together with its duration in milliseconds.
 */
class PcmFrame(
  val durationMs: Long,
  val pcm: ByteArray
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PcmFrame) return false
    // The array is compared by identity, the hash by content.
    return pcm == other.pcm && durationMs == other.durationMs
  }

  override fun hashCode(): Int = durationMs.hashCode() + pcm.contentHashCode() * 31

  override fun toString(): String =
    "MeetingPcmFrame(pcm=" + pcm.contentToString() + ", durationMs=" + durationMs + ")"
}
