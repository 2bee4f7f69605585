// Stand-in for media3's DefaultAudioSink.Builder and its processor chain (under the code's own names), as the three-slot
// holder that android.support.v4.media.session.q's renderers-factory role fills: audio capabilities, processor
// chain, buffer sizes.
package albums

class ValueHolder {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
}
