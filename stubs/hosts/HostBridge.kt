// Stand-in for the host bridge that android.support.v4.media.session.q's mode 20 (an R8-merged role) registers on:
// it holds the listener it is given.
package hosts

class HostBridge {
    @JvmField var listener: Any? = null
}
