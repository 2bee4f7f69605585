package registry

import editor.bottompanel.PanelItem

/**
 * The function bar's items. [findItem] looks a tag up through the whole tree (children and sub
 * items); [indexOf] looks for an item among the top-level items from [cursor] on.
 */
class ItemRegistry(@JvmField val items: List<PanelItem>) {
    @JvmField
    var cursor = 0

    fun indexOf(item: PanelItem): Int {
        for (i in cursor until items.size) {
            if (items[i] === item) return i
        }
        return -1
    }

    fun findItem(tag: String): PanelItem? = findIn(items, tag)

    private fun findIn(list: List<*>?, tag: String): PanelItem? {
        for (entry in list ?: return null) {
            val item = entry as PanelItem
            if (item.tag == tag) return item
            (findIn(item.children, tag) ?: findIn(item.subItems, tag))?.let { return it }
        }
        return null
    }
}
