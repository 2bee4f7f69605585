package com.volcengine.effectone.reporter

/**
 * paramsMap defaults to an empty map, but callers may still pass null explicitly, so
 * implementations must handle both.
 */
interface IMonitorReporter {
    /**
     * 上报监控事件
     * @param key 自定义注入，区分各个事件
     * @param paramsMap 参数
     */
    fun report(key: String, paramsMap: Map<String, String>? = emptyMap())
}
