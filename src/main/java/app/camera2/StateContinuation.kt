package app.camera2

class StateContinuation(private val owner: StateMachine) {
    var state: StateHolder? = null
    var result: Any? = null
    var label = 0
    fun invokeSuspend(result: Any?): Any? {
        // Saved first, so it is already set when owner.step runs below.
        this.result = result
        // The sign bit marks this call as a resumption.
        label = label or Int.MIN_VALUE
        return owner.step(null, this)
    }
}
