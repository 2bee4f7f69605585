// Stand-in for Play Core's task helpers (Play services are not served): a task that has already failed.
package app.platform

import app.tasks.UpdateTaskSource

object TaskResults {
    @JvmStatic
    fun failed(e: Exception): UpdateTaskSource = UpdateTaskSource().also { it.trySetException(e) }
}
