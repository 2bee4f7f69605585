/*
 * Puts every material item into one shared group and sorts the items in it newest first by date.
 * Subclasses can override the item comparator for each group.
 */
package com.bytedance.creativex.mediaimport.repository.internal.strategy

import com.bytedance.creativex.mediaimport.repository.api.GroupKey
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem

open class DefaultGroupStrategy : IGroupStrategy {
    /**
     * Built once and returned for every item, so all items land in this one group.
     */
    private val groupKeyList = listOf(GroupKey("", ""))

    override val comparator = compareByDescending<GroupKey> { it.id }

    override fun getKeys(item: IMaterialItem): List<GroupKey> = groupKeyList

    private val materialItemComparator = compareByDescending<IMaterialItem> { it.date }

    override fun getMaterialItemComparator(groupKey: GroupKey): Comparator<IMaterialItem> =
        materialItemComparator
}
