/*
 * Compares and hashes values structurally, descending into arrays, lists and maps so that
 * primitive arrays count by content rather than identity. deepEquals and deepHashCode both recurse
 * through nested elements with no shared state. Both fold -0.0 into 0.0 and treat a NaN as equal
 * to another NaN.
 */
package app.platform

/**
 * 提供深层相等性判断功能，特别处理了基本类型数组的问题
 */
object DeepEqualityHelper {
    
    /**
     * 深度比较两个对象，包括集合和基本类型数组
     */
    fun deepEquals(first: Any?, second: Any?): Boolean {
        // Identity short-circuits the walk and also covers the case where both are null.
        if (first === second) return true
        if (first == null || second == null) return false

        return when {
            // 字节数组比较
            first is ByteArray && second is ByteArray -> first.contentEquals(second)
            // 整型数组比较
            first is IntArray && second is IntArray -> first.contentEquals(second)
            // 长整型数组比较
            first is LongArray && second is LongArray -> first.contentEquals(second)
            // 双精度浮点数组比较
            first is DoubleArray && second is DoubleArray -> {
                // Double arrays go element by element through doubleEquals, so [0.0] equals [-0.0]
                // and [NaN] equals [NaN].
                if (first.size != second.size) false
                else first.indices.all { doubleEquals(first[it], second[it]) }
            }
            // 单精度浮点数组比较
            first is FloatArray && second is FloatArray -> {
                if (first.size != second.size) false
                else first.indices.all { floatEquals(first[it], second[it]) }
            }
            // 对象数组比较
            first is Array<*> && second is Array<*> -> {
                // Object arrays recurse, so nested primitive arrays are compared by content too.
                if (first.size != second.size) false
                else first.indices.all { i -> deepEquals(first[i], second[i]) }
            }
            // 列表比较
            first is List<*> && second is List<*> -> {
                // Sizes are checked first, so both iterators run out together and the loop needs
                // no trailing check.
                if (first.size != second.size) false
                else {
                    val it1 = first.iterator()
                    val it2 = second.iterator()
                    while (it1.hasNext() && it2.hasNext()) {
                        if (!deepEquals(it1.next(), it2.next())) return false
                    }
                    true
                }
            }
            // 映射比较：取第一个键相等的条目再比较其值
            first is Map<*, *> && second is Map<*, *> -> {
                // Each entry of first is paired with the first key in second that deepEquals its
                // key, so array keys match by content; the linear search makes this quadratic in
                // map size.
                if (first.size != second.size) false
                else first.all { (key, value) ->
                    val match = second.entries.firstOrNull { deepEquals(key, it.key) }
                    match != null && deepEquals(value, match.value)
                }
            }
            // 浮点数特殊处理
            first is Double && second is Double -> doubleEquals(first, second)
            first is Float && second is Float -> floatEquals(first, second)
            // 默认比较方法
            else -> first == second
        }
    }

    /**
     * 深度计算对象的哈希码
     */
    fun deepHashCode(o: Any?): Int {
        // null hashes to 0, in line with two nulls being equal.
        if (o == null) return 0

        return when (o) {
            is ByteArray -> o.contentHashCode()
            is IntArray -> o.contentHashCode()
            is LongArray -> o.contentHashCode()
            is DoubleArray -> {
                var h = 1
                for (d in o) {
                    // -0.0 is folded to 0.0 before taking bits so it hashes like 0.0; the 64 bits
                    // become an int by XOR of the high and low halves.
                    h = 31 * h + java.lang.Double.doubleToLongBits(if (d == 0.0) 0.0 else d)
                        .let { (it ushr 32).toInt() xor it.toInt() }
                }
                h
            }
            is FloatArray -> {
                var h = 1
                for (f in o) {
                    h = 31 * h + java.lang.Float.floatToIntBits(if (f == 0f) 0f else f)
                }
                h
            }
            is Array<*> -> {
                var h = 1
                for (e in o) {
                    h = 31 * h + deepHashCode(e)
                }
                h
            }
            is List<*> -> {
                var h = 1
                for (e in o) {
                    h = 31 * h + deepHashCode(e)
                }
                h
            }
            is Map<*, *> -> {
                // The map hash adds per-entry values, so iteration order does not change it; each
                // entry is mixed as (keyHash * 31) xor valueHash.
                var h = 0
                for ((k, v) in o) {
                    h += (deepHashCode(k) * 31) xor deepHashCode(v)
                }
                h
            }
            is Double -> java.lang.Double.doubleToLongBits(if (o == 0.0) 0.0 else o)
                .let { (it ushr 32).toInt() xor it.toInt() }
            is Float -> java.lang.Float.floatToIntBits(if (o == 0f) 0f else o)
            else -> o.hashCode()
        }
    }

    private fun doubleEquals(x: Double, y: Double): Boolean {
        // Comparing a Double with 0.0 is true for both zeros, so -0.0 becomes 0.0 here; NaN never
        // equals itself, hence the separate isNaN check.
        val xd = if (x == 0.0) 0.0 else x
        val yd = if (y == 0.0) 0.0 else y
        return when {
            xd == yd -> true
            xd.isNaN() && yd.isNaN() -> true
            else -> false
        }
    }
    
    private fun floatEquals(x: Float, y: Float): Boolean {
        val xf = if (x == 0f) 0f else x
        val yf = if (y == 0f) 0f else y
        return when {
            xf == yf -> true
            xf.isNaN() && yf.isNaN() -> true
            else -> false
        }
    }
}
