// Stand-ins for media3's audio pieces (under the code's own names) that android.support.v4.media.session.q's
// renderers-factory role builds the audio renderer from: the device's audio capabilities, the processor chain
// (silence skipper, speed/pitch), the sink and the renderer. They hold what they are given; no audio is played.
package audio

import android.content.Context
import android.os.Handler
import albums.ValueHolder
import codecs.CodecSelector
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import renderers.RendererListener
import renderers.TrackRenderer

/** The encodings and channel count an output takes. */
class AudioSupport(@JvmField val maxChannelCount: Int, encodings: IntArray?) {
    @JvmField val encodings: IntArray = encodings?.copyOf()?.apply { sort() } ?: IntArray(0)

    companion object {
        /** PCM 16-bit, stereo. */
        @JvmField val DEFAULT = AudioSupport(2, intArrayOf(2))
        /** PCM 16-bit, AC-3 and E-AC-3 over 8 channels. */
        @JvmField val SURROUND = AudioSupport(8, intArrayOf(2, 5, 6))
    }
}

object SurroundEncodings {
    @JvmStatic
    fun defaults(): IntArray = intArrayOf(2, 5, 6)
}

class BufferSizes {
    companion object {
        @JvmField val DEFAULT = BufferSizes()
    }
}

/** A PCM format: sample rate, channels, encoding. */
class StreamFormat(@JvmField val sampleRate: Int, @JvmField val channelCount: Int, @JvmField val encoding: Int) {
    companion object {
        @JvmField val NOT_SET = StreamFormat(-1, -1, -1)
    }
}

interface AudioStage {
    companion object {
        @JvmField val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder())
    }
}

class SilenceSkipper : AudioStage

class SpeedPitchProcessor : AudioStage {
    @JvmField var speed = 1f
    @JvmField var pitch = 1f
    @JvmField var pendingInputFormat: StreamFormat = StreamFormat.NOT_SET
    @JvmField var pendingOutputFormat: StreamFormat = StreamFormat.NOT_SET
    @JvmField var inputFormat: StreamFormat = StreamFormat.NOT_SET
    @JvmField var outputFormat: StreamFormat = StreamFormat.NOT_SET
    @JvmField var buffer: ByteBuffer? = null
    @JvmField var shortBuffer: ShortBuffer? = null
    @JvmField var outputBuffer: ByteBuffer? = null
    @JvmField var pendingOutputSampleRate = -1
}

/** The audio sink, built from the capabilities, processor chain and buffer sizes in [config]. */
class AudioOutput(@JvmField val config: ValueHolder)

class AudioTrackRenderer(
    @JvmField val context: Context,
    @JvmField val selector: CodecSelector,
    @JvmField val handler: Handler,
    @JvmField val listener: RendererListener,
    @JvmField val output: AudioOutput
) : TrackRenderer
