package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.AssetVector
import com.bytedance.ilasdk.jni.DeviceInfo
import com.bytedance.ilasdk.jni.FaceVector
import com.bytedance.ilasdk.jni.ILASDKError
import com.bytedance.ilasdk.jni.PermissionState
import com.bytedance.ilasdk.jni.Scan
import com.bytedance.ilasdk.jni.StringAssetMap
import com.bytedance.ilasdk.jni.StringIntMap
import com.bytedance.ilasdk.jni.StringScanResultVectorMap
import com.bytedance.ilasdk.jni.StringStringMap
import com.bytedance.ilasdk.jni.StringVector
import com.bytedance.ilasdk.jni.TagType
import com.bytedance.ilasdk.jni.TagVector

/**
 * 扫描API
 */
interface ScanApi {
    /**
     * Results come back as native-backed containers such as vectors and maps, while deleteAsset,
     * queryScanResult and queryAssets take Kotlin Lists. Converting between the two is left to the
     * implementation. Int returns are status codes, and only modelVerify returns an ILASDKError.
     */
    fun beginScan()

    /**
     * 创建分析对象
     *
     * @return 分析对象
     */
    fun createScan(): Scan

    /**
     * 扫描资源
     *
     * @param assets 资源
     * @param scanTaskParams 扫描任务参数
     * @param onProgress 扫描资源进度
     * @param onFinish 扫描资源完成
     */
    fun scanAssets(
        assets: AssetVector,
        scanTaskParams: ScanTaskParams,
        onProgress: ScanProgress,
        onFinish: ScanFinish,
    ): String

    /**
     * This variant adds a tagMapping and takes a plain lambda for completion instead of a
     * ScanFinish subclass. The lambda gets a type code, the task id and a per-asset error map, but
     * no result vector. Like the other overload, it returns a String.
     */
    fun scanAssets(
        assets: AssetVector,
        scanTaskParams: ScanTaskParams,
        tagMapping: StringStringMap,
        onProgress: ScanProgress,
        onFinish: (type: Int, taskId: String, errorMap: StringIntMap) -> Unit,
    ): String

    /**
     * 暂停扫描任务
     *
     * @param taskId 任务ID
     * @return 暂停结果状态码
     */
    fun pauseTask(taskId: String): Int

    /**
     * 继续扫描任务
     *
     * @param taskId 任务ID
     * @return 继续结果状态码
     */
    fun resumeTask(taskId: String): Int

    /**
     * 取消扫描任务
     *
     * @param taskId 任务ID
     * @return 取消结果状态码
     */
    fun cancelTask(taskId: String): Int

    /**
     * 暂停所有扫描任务
     *
     * @return 暂停所有状态码
     */
    fun pauseAllTask(): Int

    /**
     * 继续所有扫描任务
     *
     * @return 继续所有状态码
     */
    fun resumeAllTask(): Int

    /**
     * 取消所有扫描任务
     *
     * @return 取消所有状态码
     */
    fun cancelAllTask(): Int

    /**
     * 删除扫描资源
     *
     * @param assetIds 资源ID列表
     * @return 删除结果状态码
     */
    fun deleteAsset(assetIds: List<String>): Int

    /**
     * 查询扫描结果
     *
     * @param mediaIds 媒体ID列表
     * @return 查询结果
     */
    fun queryScanResult(mediaIds: List<String>): StringScanResultVectorMap

    /**
     * 查询资源
     *
     * @param assetIds 资源ID列表
     * @return 查询结果
     */
    fun queryAssets(assetIds: List<String>): StringAssetMap

    /**
     * 查询人脸
     *
     * @param faceIds 人脸ID列表
     * @return 查询结果
     */
    fun queryFace(faceIds: StringVector): FaceVector

    /**
     * 查询标签
     *
     * @param tagType 标签类型
     * @return 查询结果
     */
    fun queryTag(tagType: TagType): TagVector

    /**
     * 查询标签Id对应的资产
     *
     * @param tagId 标签ID
     * @param tagType 标签类型
     * @return 查询结果
     */
    fun queryAssetIdsByTagId(tagId: String, tagType: TagType = TagType.kTagTypeAll): StringVector

    /**
     * 更新运行时设备信息阈值
     *
     * @param threshold 设备信息
     */
    fun updateRuntimeDeviceInfoThreshold(threshold: DeviceInfo)

    /**
     * 更新后台权限状态
     *
     * @param state 权限状态
     * @return 更新结果状态码
     */
    fun updatePermissionState(state: PermissionState): Int

    /**
     * 下载扫描资源模型
     */
    fun downloadModels()

    /**
     * 校验扫描相关模型
     *
     * @return 校验结果，详见ILASDKError
     */
    fun modelVerify(): ILASDKError
}
