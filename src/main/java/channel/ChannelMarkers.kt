package channel

/** A channel result that holds no value. */
open class Failed

/** The failed result of a closed channel, with the cause it was closed with. */
class Closed(@JvmField val cause: Throwable?) : Failed() {
    override fun toString(): String = "Closed($cause)"
}
