// Stand-in for the listener (an R8 lambda class, kind 7) that android.support.v4.media.session.q's mode 20 puts on
// its host bridge; the bridge never calls it back here.
package adapters

class ListenerAdapter(@JvmField val owner: Any?, @JvmField val kind: Int)
