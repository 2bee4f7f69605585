package com.bytedance.ilasdk

import com.bytedance.ilasdk.jni.AssetVector
import com.bytedance.ilasdk.jni.MomentConfigVector
import com.bytedance.ilasdk.jni.MomentOrderType
import com.bytedance.ilasdk.jni.MomentVector

/**
 * aggregate returns nothing; results arrive through progress and finish. Omitting spiteRangeSize
 * gives a comparison buffer size of 50.
 */
interface AggregateApi {

    /**
     * 传入资源数组信息AssetVector，开启聚合算法
     * @param assets 输入资源
     * @param momentConfigs 输入算法模型配置默认算法模式
     * @param progress  聚合算法process进度回调
     * @param finish 聚合算法返回结果回调
     * @param refresh 是否强制扫描  false则使用缓存
     * @param spiteRangeSize  设置矩阵对比buffer的size
     */
    fun aggregate(assets: AssetVector, momentConfigs: MomentConfigVector, progress: ScanProgress,
                  finish: AggregateFinish, refresh: Boolean, spiteRangeSize: Int = 50)

    /**
     * 查询现有moment
     * @param momentKey moment的键值
     * @param orderType 设置返回的moment的排序方式
     * @param isLike 是否将结果加入最喜欢的统计中
     * @return 返回MomentVector中的结果内容MomentVector内的pos，step，type_，name等等数据
     */
    fun queryMoment(momentKey: String, orderType: MomentOrderType = MomentOrderType.MomentOrderTypeDefault, isLike: Boolean = false): MomentVector
}
