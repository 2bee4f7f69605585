// Stand-in for the Flutter plugins' Pigeon message codecs, which R8 merged into one class (kind names the plugin):
// each encodes and decodes the standard codec's values.
package unnamed

import io.flutter.plugin.common.StandardMessageCodec

class SelectorFunction(@JvmField val kind: Int) : StandardMessageCodec()
