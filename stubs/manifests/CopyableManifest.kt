// Stand-in for media3's FilterableManifest (media3 is not served): a parsed manifest that makes a copy holding only
// the given stream keys.
package manifests

interface CopyableManifest {
    fun copyWith(streamKeys: List<*>): Any
}
