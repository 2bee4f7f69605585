/*
 * Accepts media whose date falls inside the config's time window. Configs without a time
 * requirement accept everything.
 */
package com.volcengine.ck.moment.process

import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.moment.base.CKMomentConfig

class DateAssetChecker : IAssetChecker {
    override fun check(
        momentConfig: CKMomentConfig,
        eoResultByMedia: EOResultByMedia
    ): Boolean {
        val timeRequirement = momentConfig.requirement.timeRequirement ?: return true
        val date = eoResultByMedia.media.date
        // The window is inclusive at both ends. For example, endTime 1000 and timeRange 100 accept
        // dates 900 through 1000.
        return timeRequirement.endTime - timeRequirement.timeRange <= date.toLong()
                && date.toLong() <= timeRequirement.endTime
    }
}
