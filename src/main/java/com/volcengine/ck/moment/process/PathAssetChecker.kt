/*
 * Filters media by a substring of their path.
 */
package com.volcengine.ck.moment.process

import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.moment.base.CKMomentConfig

class PathAssetChecker : IAssetChecker {
    override fun check(
        momentConfig: CKMomentConfig,
        eoResultByMedia: EOResultByMedia
    ): Boolean {
        val pathFilter = momentConfig.requirement.pathFilter
        // An empty pathFilter places no constraint on the path.
        if (pathFilter.isEmpty()) {
            return true
        }
        // A plain case-sensitive substring match anywhere in the path.
        return eoResultByMedia.media.path.contains(pathFilter)
    }
}
