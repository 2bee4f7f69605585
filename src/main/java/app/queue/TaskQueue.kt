package app.queue

/** Work queued in order; while a blocker is set, the queue does not advance. */
class TaskQueue {
    val pending = ArrayList<Entry>()
    var blocker: Any? = null

    class Entry(val runnable: Runnable)
}
