/*
 * Gives structural equality and hashing over nested arrays, lists and maps, comparing primitive
 * arrays by content. Floating values count 0.0 and -0.0 as equal, and NaN as equal to NaN.
 * deepEquals and deepHashCode each dispatch on the runtime type in one when expression and recurse
 * into elements.
 */
package app.platform

/**
 * 提供深度相等性比较和哈希计算的工具方法
 */
object DeepEqualityUtils {

    /**
     * 深度比较两个对象的递归相等性
     */
    fun deepEquals(first: Any?, second: Any?): Boolean {
        return when {
            // Identity covers two nulls and the same instance before any type test.
            first === second -> true
            first == null || second == null -> false
            first is ByteArray && second is ByteArray -> first.contentEquals(second)
            first is IntArray && second is IntArray -> first.contentEquals(second)
            first is LongArray && second is LongArray -> first.contentEquals(second)
            // Floating arrays are compared per element through the helpers below instead of
            // contentEquals, which would tell 0.0 from -0.0.
            first is DoubleArray && second is DoubleArray -> {
                if (first.size != second.size) false
                else first.indices.all { i -> doubleEquals(first[i], second[i]) }
            }
            first is FloatArray && second is FloatArray -> {
                if (first.size != second.size) false
                else first.indices.all { i -> floatEquals(first[i], second[i]) }
            }
            first is Array<*> && second is Array<*> -> {
                if (first.size != second.size) false
                else first.indices.all { i -> deepEquals(first[i], second[i]) }
            }
            // Sizes are compared first, so the paired iteration ends on both lists together.
            first is List<*> && second is List<*> -> {
                if (first.size != second.size) false
                else {
                    val itFirst = first.iterator()
                    val itSecond = second.iterator()
                    while (itFirst.hasNext() && itSecond.hasNext()) {
                        if (!deepEquals(itFirst.next(), itSecond.next())) return false
                    }
                    true
                }
            }
            first is Map<*, *> && second is Map<*, *> -> {
                // Example: maps whose keys are ByteArrays holding [1], each with value 2, are
                // equal because keys are matched by deepEquals, while Map.equals would compare
                // those keys by identity.
                if (first.size != second.size) false
                else first.all { (k, v) ->
                    // 取第一个键相等的条目再比较其值
                    val match = second.entries.firstOrNull { deepEquals(k, it.key) }
                    match != null && deepEquals(v, match.value)
                }
            }
            first is Double && second is Double -> doubleEquals(first, second)
            first is Float && second is Float -> floatEquals(first, second)
            else -> first == second
        }
    }

    /**
     * 深度计算对象的哈希码
     */
    fun deepHashCode(o: Any?): Int = when (o) {
        null -> 0
        is ByteArray -> o.contentHashCode()
        is IntArray -> o.contentHashCode()
        is LongArray -> o.contentHashCode()
        is DoubleArray -> {
            var result = 1
            // Zero is normalized before doubleToLongBits so -0.0 and 0.0 hash alike, as equality
            // requires; the long is folded to an int by XOR of its halves.
            for (value in o) result = 31 * result + java.lang.Double.doubleToLongBits(if (value == 0.0) 0.0 else value).let { 
                (it ushr 32).toInt() xor it.toInt()
            }
            result
        }
        is FloatArray -> {
            var result = 1
            for (value in o) result = 31 * result + java.lang.Float.floatToIntBits(if (value == 0f) 0f else value)
            result
        }
        is Array<*> -> {
            // Arrays and lists start at 1 and multiply by 31 per element, so element order changes
            // the hash.
            var result = 1
            for (item in o) result = 31 * result + deepHashCode(item)
            result
        }
        is List<*> -> {
            var result = 1
            for (item in o) result = 31 * result + deepHashCode(item)
            result
        }
        is Map<*, *> -> {
            var result = 0
            // Summing entry hashes keeps the result independent of map iteration order.
            for ((k, v) in o) result += (deepHashCode(k) * 31) xor deepHashCode(v)
            result
        }
        is Double -> java.lang.Double.doubleToLongBits(if (o == 0.0) 0.0 else o).let { 
            (it ushr 32).toInt() xor it.toInt() 
        }
        is Float -> java.lang.Float.floatToIntBits(if (o == 0f) 0f else o)
        else -> o.hashCode()
    }

    /**
     * Both zeros compare equal, so -0.0 maps to 0.0; NaN needs the isNaN test because NaN == NaN
     * is false.
     */
    private fun doubleEquals(x: Double, y: Double): Boolean = 
        ((if (x == 0.0) 0.0 else x) == (if (y == 0.0) 0.0 else y)) || (x.isNaN() && y.isNaN())

    private fun floatEquals(x: Float, y: Float): Boolean = 
        ((if (x == 0f) 0f else x) == (if (y == 0f) 0f else y)) || (x.isNaN() && y.isNaN())
}
