// Stand-in for media3's playlist event forwarder (under the code's own names): it forwards a media source's load events
// to the listener its playlist holds.
package media

class ServiceHolder(@JvmField val host: Host) {
    /** The playlist: [transport] is the listener its sources' events go to. */
    class Host(@JvmField val transport: Any?)
}
