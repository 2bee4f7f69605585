// Stand-ins for media3's video event dispatcher and the player's component listener (under the code's own names) that the
// R8-merged app.dispatch.CallbackTask (kind 3) reports a first rendered frame through.
package app.profile

import player.ProfileState

class ProfileTask(@JvmField val binding: ProfileBinding)

class ProfileBinding(@JvmField val state: ProfileState)
