// Stand-in for media3's MediaCodecSelector (media3 is not served): which decoder a renderer picks, by kind.
package codecs

class CodecSelector(@JvmField val kind: Int)
