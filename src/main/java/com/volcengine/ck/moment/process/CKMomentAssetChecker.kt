/*
 * Decides whether one media result qualifies for a moment config by running a list of checks in
 * turn. The list is empty until init fills it.
 */
package com.volcengine.ck.moment.process

import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.moment.base.CKMomentConfig

class CKMomentAssetChecker {

    private val checkList = mutableListOf<IAssetChecker>()

    /**
     * Stops at the first false, so later checkers do not run. With an empty list, for example
     * before init, it returns true.
     */
    fun check(momentConfig:CKMomentConfig, eoResultByMedia: EOResultByMedia):Boolean {
        for (checker in checkList) {
            if (!checker.check(momentConfig, eoResultByMedia)) {
                return false
            }
        }
        return true
    }

    /**
     * Sets the order of evaluation. Calling it twice adds each checker again.
     */
    fun init() {
        checkList.add(TagAssetChecker())
        checkList.add(PathAssetChecker())
        checkList.add(ScoreAssetChecker())
        checkList.add(DateAssetChecker())
    }
}
