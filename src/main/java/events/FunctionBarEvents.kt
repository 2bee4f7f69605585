package events

import editor.bottompanel.PanelItem

/** The function bar shows the sub items of the item tagged [tag] ("root_item" for the root items). */
class ExpandChild(@JvmField val tag: String?)

/** The function bar shows no item's sub items as expanded. */
class CollapseChildren

/** [item] goes into the shown list at [index]. */
class InsertItemEvent(@JvmField val index: Int, @JvmField val item: PanelItem)

/** [item] takes the place of the shown item tagged [tag]. */
class ReplaceItemEvent(@JvmField val tag: String?, @JvmField val item: PanelItem)
