// Stand-in for a bounded cache (its library is not known here): keeps at most maxSize entries, oldest out first.
package util

class SizedHolder(@JvmField val maxSize: Int) : LinkedHashMap<Any?, Any?>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
}
