package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.AssetTask

/** Orders the scan queue: true when l is to be scanned before r. */
interface IAssetComparator {
    fun compare(l: AssetTask, r: AssetTask): Boolean
}
