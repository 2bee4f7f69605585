// Stand-in for media3's MetadataRenderer (a renderer).
package metadata

import android.os.Looper
import renderers.RendererListener
import renderers.TrackRenderer

class MetadataTrackRenderer(@JvmField val output: RendererListener, @JvmField val looper: Looper) : TrackRenderer
