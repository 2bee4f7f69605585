// Stand-in for the media3 player piece that owns a listener set (media3 is not served).
package app.holder

class FragmentHolder(@JvmField val listenerSet: Any?)
