/*
 * Pairs a play item with a mutable flag marking it as selected.
 */
package com.talnenor.ui.cut.hl

import com.talnenor.ui.data.TalneNorPlayItem

data class TalneNorPlayUIItem(val item: TalneNorPlayItem, var isSelected: Boolean)
