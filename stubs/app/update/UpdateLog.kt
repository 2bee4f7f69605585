// Stand-in for Play Core's update log and the tasks that it posts to the update service's connection (Play services
// are not served). Kind 1 asks the Play Store to complete the update, which no store here can do: the task fails
// with -9 (API not available). Kind 2 is the connection's wrapper that runs kind 1 on its handler.
package app.update

import android.util.Log
import app.errors.ErrorCode
import app.model.CoreLogger
import app.tasks.UpdateTaskSource

class UpdateLogger(@JvmField val tag: String) {
    fun info(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", CoreLogger.format(tag, format, arrayOf(*args)))
    }
}

object UpdateLog {
    @JvmField
    val logger = UpdateLogger("AppUpdateService")
}

class UpdateRunnable(
    private val owner: Any?,
    private val task: UpdateTaskSource,
    private val completion: UpdateTaskSource,
    private val argument: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 2) {
            try {
                (argument as Runnable).run()
            } catch (e: Exception) {
                completion.trySetException(e)
            }
        } else {
            task.trySetException(ErrorCode(-9))
        }
    }
}
