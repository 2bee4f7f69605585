// Stand-in for media3's ListenerSet.Event (media3 is not served): what is done to each listener.
package common

interface ListenerEvent {
    fun invoke(t: Any?)
}
