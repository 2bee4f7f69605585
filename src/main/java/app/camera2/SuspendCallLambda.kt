package app.camera2

// Both variants run the same call; fileSize only records which one was created.
class SuspendCallLambda(private val owner: PollController, val fileSize: Int) {
    /**
     * Delegates straight to owner.poll; no state is kept between calls.
     */
    suspend fun invokeSuspend() {
        owner.poll()
    }
}
