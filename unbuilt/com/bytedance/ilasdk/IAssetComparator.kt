package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.AssetTask

/** The app's order of scan tasks (ILAConfig.assetCmp): true when l goes before r. */
interface IAssetComparator {
    fun compare(l: AssetTask, r: AssetTask): Boolean
}
