/*
 * Keeps the parent's single group but sorts items by longest duration first instead of newest
 * first. A new comparator is built on each call.
 */
package com.bytedance.creativex.mediaimport.repository.internal.strategy

import com.bytedance.creativex.mediaimport.repository.api.GroupKey
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem

class DurationGroupStrategy : DefaultGroupStrategy() {
    override fun getMaterialItemComparator(groupKey: GroupKey): Comparator<IMaterialItem> {
        return compareByDescending<IMaterialItem> { it.duration }

    }
}
