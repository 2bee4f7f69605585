// Stand-in for a sink of completion handlers (named only by the R8-merged app/camera2/TaskFunction): it runs each
// handler it is given once it completes, at once when it already has.
package app.sink

import app.completion.Completion
import app.emit.CompletionEmitter

class CompletionSink : CompletionEmitter {
    private val handlers = ArrayList<Completion>()
    private var completed = false
    private var cause: Throwable? = null

    override fun emit(completion: Completion) {
        val now = synchronized(this) { completed || !handlers.add(completion) }
        if (now) completion.onCompleted(cause)
    }

    fun complete(cause: Throwable?) {
        val pending = synchronized(this) {
            if (completed) return
            completed = true
            this.cause = cause
            handlers.toList().also { handlers.clear() }
        }
        pending.forEach { it.onCompleted(cause) }
    }
}
