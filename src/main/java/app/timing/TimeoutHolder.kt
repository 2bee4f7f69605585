package app.timing

/** Something waiting with a deadline: once the deadline passes it is marked timed out and told so. */
abstract class TimeoutHolder {
    @Volatile
    var timedOut = false

    abstract fun notifyTimeout()
}
