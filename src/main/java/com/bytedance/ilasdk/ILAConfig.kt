/*
 * Holds SDK settings: app and device identity, model and license paths, scan and frame tuning, and
 * optional delegates.
 */
package com.bytedance.ilasdk

import android.content.Context
import com.bytedance.ilasdk.jni.AlgorithmScene

/**
 * Only the context, identity values and the two paths are required; the rest have defaults, such
 * as decodeQueueLength 10 and 256 by 256 video frames.
 */
class ILAConfig (
    val context: Context,
    val appId: String,
    val appName: String,
    val appVersion: String,
    val deviceId: String,
    val deviceType: String,
    val deviceName: String,
    val modelCacheDir: String,
    val licensePath: String,
    val algorithmScene: AlgorithmScene = AlgorithmScene.AlbumScanner,
    val autoTriggerScan: Boolean = false,
    val decodeQueueLength: Int = 10,
    val videoMaxFrame: Int = 5,
    val cvThreadNum: Int = 1,
    val videoFrameWidth: Int = 256,
    val videoFrameHeight: Int = 256,
    val extractVideoIsRough: Boolean = true,
    val enableStrategy: Boolean = true, /** 是否开启扫描策略*/
    val isDouyin: Boolean = true,
    val enableScanTask: Boolean = false,
    val isOnline: Boolean = false,
    val c3ModelType: Int = 0
) {
    /**
     * Each delegate defaults to null and, unlike the constructor values, can be reassigned after
     * the config is created.
     */
    var loggerDelegate: ILogger? = null
    var assetCmp: IAssetComparator? = null
    var extractFrameStrategy: IExtractFrameStrategy? = null
    var decoder: IDecoder? = null
    var algorithmModelDepend: IAlgorithmModelManagerDepend? = null
    var monitorDepend: IMonitorDepend? = null
    var teaDepend: ITeaDepend? = null
    var modelCallback: ModelCallback? = null
}
