/*
 * Holds process-wide SDK settings as mutable properties of one singleton, read by other code when
 * needed. Most have defaults, but immersionBar and imageLoader are lateinit and must be assigned
 * before their first read, or Kotlin throws UninitializedPropertyAccessException. The logger
 * setter also hands each non-null logger to LogKit.
 */
package com.volcengine.effectone

import com.volcengine.ck.logkit.AbsLogger
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.activity.DefaultActivityManager
import com.volcengine.effectone.activity.IActivityManager
import com.volcengine.effectone.base.PhotoEditingMode
import com.volcengine.effectone.contract.ActivityContractFactory
import com.volcengine.effectone.contract.IActivityContractFactory
import com.volcengine.effectone.image.ImageLoader
import com.volcengine.effectone.immersionbar.IImmersionBarController
import com.volcengine.effectone.permission.IPermissionFactory
import com.volcengine.effectone.permission.PermissionFactory

/**
 * EffectOne SDK 全局配置
 */
object EffectOneSdk {

    /**
     * 日志，设置后注入到 LogKit
     */
    var logger: AbsLogger? = null
        set(value) {
            // A null assignment returns early, so the previous logger stays and LogKit is not
            // re-injected; the logger cannot be cleared through this property.
            value ?: return
            field = value
            LogKit.inject(logger = value)
        }

    /**
     * 开启编辑页实时帧率
     */
    var openEditorRealTimeFrameRate: Boolean = false


    /**
     * 开启录制实时帧率
     */
    var openRecordRealTimeFrameRate: Boolean = false

    /**
     * 沉浸式状态栏控制器
     */
    lateinit var immersionBar: IImmersionBarController

    /**
     * 图片加载器
     */
    lateinit var imageLoader: ImageLoader

    /**
     * 是否异步处理媒体 默认为false
     */
    var asyncEditorImportMedias: Boolean = false
    var asyncEditorProImportMedias: Boolean = false

    /**
     * 是否为调试模式
     */
    var isDebugMode: Boolean = false

    /**
     * Registrations live inside this instance, so replacing the manager after activities have
     * registered leaves them tracked only by the old one.
     */
    var activityManager: IActivityManager = DefaultActivityManager()

    /**
     * 相册最大可选择数量
     */
    var albumMaxSelectedCount: Int = 35

    /**
     * 模型路径
     */
    var modelPath: String = ""

    /**
     * 授权名称
     */
    var unionLicenseName: String = ""

    /**
     * 照片支持的编辑模式
     */
    var photoEditingMode: PhotoEditingMode = PhotoEditingMode.MODE_NON_PICTURE

    /**
     * 权限申请工厂，默认实现：[PermissionFactory]
     */
    var permissionFactory: IPermissionFactory = PermissionFactory()

    /**
     * 是否显示保存草稿按钮，默认为 true
     */
    var enableSaveDraftBtn: Boolean = true

    /**
     * Activity 契约工厂，默认实现：[ActivityContractFactory]
     */
    var activityContractFactory: IActivityContractFactory = ActivityContractFactory()

}
