// Stand-in for media3's MediaCodecSelector (under the code's own names): which decoder a renderer picks, by kind.
package codecs

class CodecSelector(@JvmField val kind: Int)
