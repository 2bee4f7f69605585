// Stand-in for media3's video event dispatcher (media3 is not served) that the R8-merged app.dispatch.CallbackTask
// (kind 2) reports a first rendered frame through: the player's component listener it hands video events to.
package app.editor.track

import player.ComponentListener

class ConnectionTask(@JvmField val listener: ComponentListener)
