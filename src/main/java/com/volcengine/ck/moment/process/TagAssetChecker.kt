/*
 * Accepts media whose most probable c3 category across all highlight results is one of the
 * config's required tags. A required tag named CKMomentTag.NO_FILTER bypasses the check.
 */
package com.volcengine.ck.moment.process

import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.highlight.data.HLCategory
import com.volcengine.ck.moment.base.CKMomentConfig
import com.volcengine.ck.moment.base.CKMomentTag

class TagAssetChecker : IAssetChecker {
    override fun check(momentConfig: CKMomentConfig, eoResultByMedia: EOResultByMedia): Boolean {
        val requireTags = momentConfig.requirement.requireTags
        val tagList = requireTags.map { it.tag }
        // Compares against tagName, so the NO_FILTER tag's name must appear among the required
        // tags.
        if (tagList.contains(CKMomentTag.NO_FILTER.tagName)) {
            return true
        }
        val results = eoResultByMedia.eoHLResults
        // Pools c3 categories from all results, so the best category may come from any result.
        val category3List = mutableListOf<HLCategory>()
        for (hlResult in results) {
            category3List.addAll(hlResult.c3)
        }
        // With no categories at all, the media is rejected. On equal prob, maxByOrNull keeps the
        // first category found.
        val maxC3 = category3List.maxByOrNull { it.prob } ?: return false
        // Only the single top category counts. For example, with a prob of 0.9 for one name and
        // 0.8 for another, the media passes only if the first name is a required tag.
        return tagList.firstOrNull {
            it == maxC3.name
        } != null
    }
}
