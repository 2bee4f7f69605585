// Stand-in for the creator that android.support.v4.media.session.q's create-once role (mode 13, R8-merged library
// code) guards: its lock, held while the one creation runs, and the states that creation goes through.
package startup

import kotlinx.coroutines.sync.Mutex

class LazyCreator {
    @JvmField val lock = Mutex()
}

enum class CreationState { PENDING, CREATING, CREATED }
