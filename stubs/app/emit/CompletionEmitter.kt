// Stand-in for what hands completion handlers on (named only by the R8-merged app/camera2/TaskFunction).
package app.emit

import app.completion.Completion

interface CompletionEmitter {
    fun emit(completion: Completion)
}
