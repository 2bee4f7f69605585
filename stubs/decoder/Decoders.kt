// Stand-ins for media3's decoder bookkeeping (under the code's own names): the counters a video renderer keeps while it
// decodes, and the reuse evaluation handed on with a new input format. They hold what they are given.
package decoder

/** Counts of what a decoder did; the renderer writes them under the object's lock. */
class DecoderCounters {
    @JvmField var decoderInitCount = 0
    @JvmField var decoderReleaseCount = 0
    @JvmField var renderedOutputBufferCount = 0
    @JvmField var skippedOutputBufferCount = 0
    @JvmField var droppedBufferCount = 0
}

/** Whether a decoder is kept for a new format: `result` 0 means it is not reused. */
class DecoderReuseEvaluation(
    @JvmField val decoderName: String,
    @JvmField val result: Int,
)
