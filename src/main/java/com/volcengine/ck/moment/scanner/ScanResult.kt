/*
 * Pairs a media count with the templates matched for each moment.
 */
package com.volcengine.ck.moment.scanner

import com.volcengine.ck.highlight.data.EOTemplateMatchedInfo
import com.volcengine.ck.moment.base.CKMoment

data class ScanResult(
    val size: Int, val map: Map<CKMoment, List<EOTemplateMatchedInfo>>
)
