package items

/** A row whose [item]'s name goes to [onNameClick] when the row is tapped. */
class NamedItemHolder(@JvmField val item: Item, @JvmField val onNameClick: (String) -> Unit) {
    fun interface Item {
        fun getName(): String
    }
}
