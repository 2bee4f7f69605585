/*
 * Converts a native scan result into the highlight result, mapping each tag to a category and
 * formatting its quality score.
 */
package com.volcengine.ck.moment.utils

import com.bytedance.ilasdk.jni.ScanResult
import com.volcengine.ck.highlight.data.EOHLResult
import com.volcengine.ck.highlight.ila.utils.NumUtils
import com.volcengine.ck.highlight.ila.utils.toHLCategory

fun ScanResult.toHLResult(): EOHLResult = EOHLResult(
    asset_id_,
    frame_.toInt(),
    tags_.map { it.toHLCategory() },
    NumUtils.formatFloat(quality_score_)
)
