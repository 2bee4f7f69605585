// Stand-in for a completion handler that a completion sink takes (its library is named only by the R8-merged
// app/camera2/TaskFunction): told once with the cause, or null.
package app.completion

fun interface Completion {
    fun onCompleted(cause: Throwable?)
}
