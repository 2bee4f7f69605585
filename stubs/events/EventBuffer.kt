// Stand-in for an event buffer (a library piece of the R8-merged app.dispatch.Verifier, kind 10): events wait in
// arrival order until they are taken.
package events

class EventBuffer {
    @JvmField val pending = ArrayDeque<Any?>()
}
