package com.bytedance.creativex.mediaimport.repository.api

/**
 * 分页查询的结果集合
 * @param data 媒体类型文件的数据集合
 * @param status 标识分页查询的状态，结束还是继续
 * @param exception 标记是否在查询的过程中发生了异常
 */
data class PublisherResult<DATA>(
    val data: List<DATA>,
    val status: Status,
    val exception: Throwable?
) {
    /**
     * 当一轮数据确认完成之后，信号还是有可能会继续发送
     */
    enum class Status {
        /**
         * RUNNING means more results may still follow. Because exception is a separate field, it
         * can be set alongside data.
         */
        RUNNING,
        END
    }
}
