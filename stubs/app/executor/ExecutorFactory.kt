// Stand-in for CameraX camera-pipe's lazily made executor (CameraX is not served): the function that makes it.
package app.executor

import java.util.concurrent.Executor

fun interface ExecutorFactory {
    fun invoke(): Executor
}
