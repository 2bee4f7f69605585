package common

/** Deep equality of channel message values: lists, maps and arrays by content, anything else by equals. */
object Equality {
    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = when {
        a is ByteArray && b is ByteArray -> a.contentEquals(b)
        a is IntArray && b is IntArray -> a.contentEquals(b)
        a is LongArray && b is LongArray -> a.contentEquals(b)
        a is DoubleArray && b is DoubleArray -> a.contentEquals(b)
        a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { areEqual(a[it], b[it]) }
        a is Map<*, *> && b is Map<*, *> -> a.size == b.size && a.all { (key, value) -> b.containsKey(key) && areEqual(value, b[key]) }
        else -> a == b
    }
}

/** A flag that lets only its first compareAndSet through. */
class AtomicFlag(initial: Boolean) {
    private val value = java.util.concurrent.atomic.AtomicBoolean(initial)

    /** True only for the call that turns the flag from false to true. */
    fun compareAndSet(): Boolean = value.compareAndSet(false, true)
}

fun atomic(initial: Boolean): AtomicFlag = AtomicFlag(initial)
