// Stand-in for the media3 player piece that owns a listener set (under the code's own names).
package app.holder

class FragmentHolder(@JvmField val listenerSet: Any?)
