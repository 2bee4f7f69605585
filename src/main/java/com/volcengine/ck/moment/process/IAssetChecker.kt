/*
 * The contract each check meets: true keeps the media for the config.
 */
package com.volcengine.ck.moment.process

import com.volcengine.ck.highlight.data.EOResultByMedia
import com.volcengine.ck.moment.base.CKMomentConfig

interface IAssetChecker {
    fun check(momentConfig: CKMomentConfig, eoResultByMedia: EOResultByMedia):Boolean
}
