package registry

import editor.bottompanel.PanelItem

/**
 * The function bar's item tree under [root]. [findItem] looks a tag up through the whole tree
 * (children and sub items); [indexOf] looks for an item among the top-level items from [cursor] on.
 */
class ItemRegistry(@JvmField val kind: Int) {
    @JvmField
    var root: PanelItem? = null

    @JvmField
    var cursor = 0

    val items: List<PanelItem> get() = root?.subItems ?: emptyList()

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

    companion object {
        /** The item whose sub items hold [item], searched from [parent] down; null when it is not in the tree. */
        @JvmStatic
        fun findParent(parent: PanelItem, item: PanelItem): PanelItem? {
            for (child in parent.subItems ?: return null) {
                if (child === item) return parent
                findParent(child, item)?.let { return it }
            }
            return null
        }
    }
}
