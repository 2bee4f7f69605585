// Stand-in for RxJava's MpscLinkedQueue.LinkedQueueNode (package-private in the served library): a node that is the
// reference to the next node and holds one value, for android.support.v4.media.session.q's linked-queue role.
package linkedqueue

import java.util.concurrent.atomic.AtomicReference

class QueueNode : AtomicReference<QueueNode?>() {
    @JvmField var value: Any? = null
}
