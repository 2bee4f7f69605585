// Stand-in for a counter that R8 turned into an atomic field updater (kotlinx atomicfu's AtomicInt): a volatile
// int counted up through the shared updater.
package atomic

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class AtomicCounter {
    @Volatile @JvmField var value = 0

    companion object {
        @JvmField
        val updater: AtomicIntegerFieldUpdater<AtomicCounter> =
            AtomicIntegerFieldUpdater.newUpdater(AtomicCounter::class.java, "value")
    }
}
