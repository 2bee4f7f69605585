/*
 * Requires the media's best highlight score to beat the config minimum.
 */
package com.volcengine.ck.moment.process

import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.moment.base.CKMomentConfig

class ScoreAssetChecker : IAssetChecker {
    override fun check(
        momentConfig: CKMomentConfig,
        eoResultByMedia: EOResultByMedia
    ): Boolean {
        // A media with no highlight results is rejected.
        val maxResult = eoResultByMedia.eoHLResults.maxByOrNull { it.score } ?: return false
        // The comparison is strict, so a score equal to minScores fails.
        return maxResult.score > momentConfig.requirement.minScores
    }
}
