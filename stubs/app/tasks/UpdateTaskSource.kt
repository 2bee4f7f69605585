// Stand-in for Play Core's task completion source (Play services are not served): the one result or failure of a
// task, set once.
package app.tasks

class UpdateTaskSource {
    @Volatile
    var exception: Exception? = null
        private set

    @Synchronized
    fun trySetException(e: Exception): Boolean {
        if (exception != null) return false
        exception = e
        return true
    }
}
