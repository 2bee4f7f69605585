/*
 * A group strategy over group keys that can also order the materials inside a group; either
 * comparator may be null.
 */
package com.bytedance.creativex.mediaimport.repository.api

interface IGroupStrategy : IGroupByStrategy<GroupKey> {
    override val comparator: Comparator<GroupKey>?
    fun getMaterialItemComparator(groupKey: GroupKey): Comparator<IMaterialItem>?
}
