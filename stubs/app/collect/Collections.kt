// Stand-ins for Guava's immutable collections as media3 uses them (their builder and array-backed internals are not
// public in Guava): a list builder, array-backed and fixed lists (with the empty one), a one-entry map, and a type tag.
package app.collect

class ListBuilder<E>(capacity: Int) {
    private val items = ArrayList<E>(capacity)

    fun add(item: E): ListBuilder<E> = apply { items.add(item) }

    fun addAll(more: Collection<E>): ListBuilder<E> = apply { items.addAll(more) }

    fun build(): List<E> = java.util.Collections.unmodifiableList(ArrayList(items))
}

class ArrayBackedList(values: List<Any?>) : AbstractList<Any?>() {
    private val values = ArrayList(values)

    val count: Int get() = values.size

    override val size: Int get() = values.size

    override fun get(index: Int): Any? = values[index]

    companion object {
        @JvmField
        val EMPTY = ArrayBackedList(emptyList())
    }
}

class FixedList<E>(values: Collection<E>) : AbstractList<E>() {
    private val values = ArrayList(values)

    override val size: Int get() = values.size

    override fun get(index: Int): E = values[index]

    companion object {
        @JvmStatic
        fun copyOf(values: Collection<*>): FixedList<Any?> = FixedList(values)
    }
}

object ArrayFixedList {
    @JvmField
    val EMPTY = FixedList<Any?>(emptyList())
}

object FixedMap {
    @JvmStatic
    fun of(key: String, value: String): Map<String, String> = java.util.Collections.singletonMap(key, value)
}

class TypeTag(@JvmField val type: Int)
