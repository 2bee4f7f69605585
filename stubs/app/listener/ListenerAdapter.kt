// Stand-in for CameraX camera-pipe's listener wrapper (CameraX is not served): the listener it hands events to.
package app.listener

class ListenerAdapter(@JvmField val listener: Any?)
