// Stand-in for an event queue (a library piece of the R8-merged app.dispatch.Verifier, kind 11): events wait in
// arrival order until they are taken.
package queue

class EventQueue {
    @JvmField val pending = ArrayDeque<Any?>()
}
