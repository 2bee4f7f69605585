// Stand-in for media3's MediaCodecVideoRenderer (a renderer).
package video

import android.content.Context
import android.os.Handler
import codecs.CodecSelector
import renderers.RendererListener
import renderers.TrackRenderer

/**
 * Unlike media3's renderer, only stores its arguments.
 */
class VideoTrackRenderer(
    @JvmField val context: Context,
    @JvmField val selector: CodecSelector,
    @JvmField val handler: Handler,
    @JvmField val listener: RendererListener
) : TrackRenderer
