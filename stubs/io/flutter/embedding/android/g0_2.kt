// Stand-in for the Flutter embedding's window layout listener (an R8 lambda, kind 1): sends each layout to the flow.
package io.flutter.embedding.android

import androidx.core.util.Consumer
import kotlinx.coroutines.channels.ProducerScope

class g0_2(private val channel: ProducerScope<Any?>, @JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        channel.trySend(value)
    }
}
