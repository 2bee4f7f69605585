// Stand-ins for CameraX's use case and its config builder (CameraX is not served): the configs a use case holds
// (its own, the extended one and the bound camera's merged over them), rebuilt through a builder when a setting
// such as the target rotation changes, and the listeners told when it was updated.
package usecase

import config.CameraEntry
import config.OutputConfig

/** A camera's id. */
data class CameraKey(@JvmField val id: String)

/** Builds a config from options; kind 2 and up are the use cases that also keep a secondary rotation. */
class UseCaseBuilder(@JvmField val kind: Int, initial: Map<Any, Any?> = emptyMap()) {
    @JvmField val options = LinkedHashMap<Any, Any?>(initial)

    fun build(): OutputConfig = OutputConfig(options)
}

class UseCase(@JvmField val kind: Int, @JvmField var useCaseConfig: OutputConfig) {
    @JvmField var extendedConfig: OutputConfig? = null
    @JvmField var cameraConfig: OutputConfig? = null
    @JvmField var currentConfig: OutputConfig = useCaseConfig
    @JvmField var camera: CameraEntry? = null
    @JvmField val listeners = ArrayList<(UseCase) -> Unit>()

    fun builderFor(config: OutputConfig): UseCaseBuilder =
        UseCaseBuilder(kind, listOf(OutputConfig.ROTATION, OutputConfig.SECONDARY_ROTATION, OutputConfig.RESOLUTION)
            .filter { config.retrieve(it, null) != null }.associateWith { config.retrieve(it, null) })

    fun boundCamera(): CameraEntry? = camera

    /** The use case's own values, over the extended ones, over the camera's. */
    fun mergeConfigs(cameraInfo: OutputConfig, extended: OutputConfig?, camera: OutputConfig?): OutputConfig {
        val merged = LinkedHashMap<Any, Any?>()
        for (config in listOf(cameraInfo, camera, extended, useCaseConfig)) {
            config ?: continue
            for (key in listOf(OutputConfig.ROTATION, OutputConfig.SECONDARY_ROTATION, OutputConfig.RESOLUTION)) {
                config.retrieve(key, null)?.let { merged[key] = it }
            }
        }
        return OutputConfig(merged)
    }

    fun notifyUpdated() {
        for (listener in listeners) listener(this)
    }
}
