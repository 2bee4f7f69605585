// Stand-in for a direct executor (an R8 lambda of the window library, kind 1): runs each task on the calling thread.
package app.executor

import java.util.concurrent.Executor

class InlineExecutor(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
