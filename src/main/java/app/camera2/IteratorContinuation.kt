package app.camera2

class IteratorContinuation(private val owner: StateMachine) {
    var state: IteratorState? = null
    var iterator: Iterator<*>? = null
    var result: Any? = null
    var label = 0
    fun invokeSuspend(result: Any?): Any? {
        // Saved before the sign bit is set and owner.collect is called.
        this.result = result
        // The sign bit marks this call as a resumption.
        label = label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}
