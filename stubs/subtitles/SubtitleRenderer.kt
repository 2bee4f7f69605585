// Stand-in for media3's TextRenderer (a renderer).
package subtitles

import android.os.Looper
import renderers.RendererListener
import renderers.TrackRenderer

class SubtitleRenderer(@JvmField val output: RendererListener, @JvmField val looper: Looper) : TrackRenderer
