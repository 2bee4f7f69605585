/*
 * Sort delegate for asset tasks that uses a supplied IAssetComparator if one is given and
 * otherwise orders by creation time.
 */
package com.bytedance.ilasdk.internal

import com.bytedance.ilasdk.IAssetComparator
import com.bytedance.ilasdk.jni.AssetCmpDelegate
import com.bytedance.ilasdk.jni.AssetTask

class AssetComparator(
    private val impl: IAssetComparator? = null,
) : AssetCmpDelegate(), IAssetComparator {
    override fun Cmp(lhs: AssetTask, rhs: AssetTask): Boolean {
        return impl?.compare(lhs, rhs) ?: compare(lhs, rhs)
    }

    // 默认按创建时间升序
    override fun compare(l: AssetTask, r: AssetTask): Boolean {
        // True means l sorts first, e.g. 100 minus 250 is below zero.
        return l.asset_.create_time_ms_ - r.asset_.create_time_ms_ < 0
    }
}
