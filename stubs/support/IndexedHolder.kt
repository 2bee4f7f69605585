// Stand-in for a holder of a fixed number of slots (its library is not known here).
package support

class IndexedHolder(size: Int) {
    @JvmField
    val slots = arrayOfNulls<Any>(size)
}
