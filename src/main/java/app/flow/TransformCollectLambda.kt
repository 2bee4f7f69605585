package app.flow

import app.camera2.CameraCoroutine
import kotlinx.coroutines.flow.FlowCollector as ServerConfig

// 将每个上游值交给 transform 处理后发射给 collector
class TransformCollectLambda(
    @JvmField
    val transform: CameraCoroutine
) : suspend (ServerConfig<Any?>, Any?) -> Unit {
    /**
     * One emission per upstream value; a null result is still emitted.
     */
    override suspend fun invoke(collector: ServerConfig<Any?>, value: Any?) {
        val result = transform.invoke(value)
        collector.emit(result)
    }
}
