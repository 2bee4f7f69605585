package channel

/** A channel result that holds no value. */
open class Failed

/** The failed result of a closed channel, with the cause it was closed with. */
class Closed(@JvmField val cause: Throwable?) : Failed() {
    override fun toString(): String = "Closed($cause)"
}

/** The producer side awaitClose runs on: kotlinx's producer scope, which is also the producer's Job. */
typealias ChannelBuilder = kotlinx.coroutines.channels.ProducerScope<*>
