// Stand-ins for media3 Transformer's composition pieces that R8 left in this package (under the code's own names): an event
// payload, a bitmap check, the export session with its settings and composition (sequences of edited items with
// their clipping), and the error report of a finished asset.
package app.dispatch4

import android.graphics.Bitmap
import android.net.Uri
import app.collect.ArrayBackedList
import app.collect.ListBuilder
import app.media.ClipRange
import io.flutter.plugin.editing.g_2

class EventPayload

class CancelCheck(private val onBitmap: (Bitmap?) -> Unit) {
    fun handleBitmap(bitmap: Bitmap?) = onBitmap(bitmap)
}

/** A media item: its clipping and, for a local file, its uri. */
class MediaEntry(@JvmField val clipping: ClipRange, @JvmField val uri: Uri? = null) {
    class Builder(@JvmField var clipRange: ClipRange.Builder) {
        @JvmField var uri: Uri? = null

        fun build() = MediaEntry(ClipRange(clipRange), uri)
    }

    fun buildUpon() = Builder(clipping.buildUpon()).also { it.uri = uri }
}

class SequenceItem(builder: Builder) {
    class Builder(@JvmField var mediaItem: MediaEntry)

    @JvmField
    val mediaItem: MediaEntry = builder.mediaItem

    fun buildUpon() = Builder(mediaItem)
}

/** A sequence of edited items, built from a builder (a g_2 whose b holds the items). */
class ItemSequence(builder: g_2) {
    @JvmField
    val items = ArrayBackedList((builder.b as ListBuilder<*>).build())
}

/** A composition: its sequences and the effects applied to the whole output (a VideoEffects, or null). */
class SequenceGroup(@JvmField val sequences: List<Any?>, @JvmField val effects: Any? = null) : ProcessInput {
    class Builder(private var sequences: List<Any?>) {
        @JvmField var effects: Any? = null

        fun setSequences(value: List<Any?>) {
            sequences = value
        }

        fun build() = SequenceGroup(sequences, effects)
    }

    fun buildUpon() = Builder(sequences).also { it.effects = effects }
}

class ErrorReport(@JvmField val listener: Listener, @JvmField val metadata: Pair<Any?, Any?>) {
    class Listener(@JvmField val owner: Any?)

    /** The last error reported. */
    @JvmField var error: Throwable? = null

    fun report(error: Throwable) {
        this.error = error
    }
}
