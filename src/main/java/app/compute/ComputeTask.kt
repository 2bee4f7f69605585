package app.compute

/** One computation of two inputs whose result is kept once it has run. */
class ComputeTask(val source: Computation, val first: Any?, val second: Any?) {
    @Volatile
    var result: Any? = null

    fun interface Computation {
        fun compute(first: Any?, second: Any?): Any?
    }
}
