/*
 * Declares the asynchronous operations a camera graph backend provides: building graphs from
 * outputs, templates or configuration maps, reconfiguring, setting a template mode, starting,
 * stopping, enabling or disabling streams, and closing. Every operation except awaitResult and
 * close returns a Deferred, so callers decide when to await completion.
 */
package app.camera3

import app.camera.InitParameters
import app.camera.SessionParameters
import cameraconfig.OptionsBundle
import kotlinx.coroutines.Deferred

internal interface CameraGraphSource {
    fun createGraph(
        outputs: List<*>,
        inputs: List<*>,
        sessionSurfaces: List<*>,
        sessionParameters: SessionParameters,
        initParameters: InitParameters,
        requestId: Long,
    ): Deferred<*>

    fun configure(outputs: List<*>, mode: UpdateMode): Deferred<*>

    suspend fun awaitResult(): Any?

    fun setMode(templateId: Int): Deferred<*>

    fun createFromTemplate(configuration: GraphConfig, listeners: Map<*, *>): Deferred<*>

    fun close()

    fun start(): Deferred<*>

    fun stop(): Deferred<*>

    fun setStreamsEnabled(streams: Collection<*>, enabled: Boolean): Deferred<*>

    fun createWithOutputs(
        outputs: List<*>,
        inputs: List<*>,
        surfaces: List<*>,
    ): Deferred<*>

    fun createWithTemplate(
        config: Map<*, *>,
        mode: UpdateMode,
        builder: OptionsBundle,
    ): Deferred<*>

    fun createWithConfig(config: Map<*, *>, mode: UpdateMode, builder: OptionsBundle): Deferred<*>

    /**
     * The default implementation delegates to createWithConfig with UpdateMode.DEFAULT and the
     * shared DefaultConfig.instance, so implementers get this method by providing
     * createWithConfig.
     */
    fun createDefault(config: Map<*, *>): Deferred<*> {
        return createWithConfig(config, UpdateMode.DEFAULT, DefaultConfig.instance)
    }
}
