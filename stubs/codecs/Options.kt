// Stand-in for the options object (an R8-merged class, here of kind 15: the bottom panel's item listener) that
// android.support.v4.media.session.q's function-bar role is built with; it reads none of it.
package codecs

class Options(@JvmField val kind: Int)
