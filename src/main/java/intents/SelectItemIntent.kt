package intents

import editor.bottompanel.PanelItem

/** A tap on a function bar item, or on the back button (then [item] is the item whose sub items are shown). */
class SelectItemIntent(@JvmField val item: PanelItem?)
