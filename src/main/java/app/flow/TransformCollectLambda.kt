/*
 * Turns each upstream value with transform and emits the result to the collector, suspending until
 * emit returns.
 */
package app.flow

import app.camera2.CameraCoroutine
import kotlinx.coroutines.flow.FlowCollector

// 将每个上游值交给 transform 处理后发射给 collector
class TransformCollectLambda(
    @JvmField
    val transform: CameraCoroutine
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val result = transform.invoke(value)
        collector.emit(result)
    }
}
