// Stand-in for media3's FilterableManifest (under the code's own names): a parsed manifest that makes a copy holding only
// the given stream keys.
package manifests

interface CopyableManifest {
    fun copyWith(streamKeys: List<*>): Any
}
