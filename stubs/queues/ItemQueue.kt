// Stand-in for RxJava's SimplePlainQueue (the served one also declares a two-element offer that
// android.support.v4.media.session.q's linked-queue role doesn't implement): a queue that polls without throwing.
package queues

interface ItemQueue {
    fun offer(element: Any?): Boolean
    fun poll(): Any?
    fun isEmpty(): Boolean
    fun clear()
}
