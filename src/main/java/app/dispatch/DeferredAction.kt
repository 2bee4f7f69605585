/*
 * Packs one of many deferred calls into a no-argument function: kind picks the branch, and first
 * and second carry that branch's two arguments, cast back to the types it needs. Invoking runs
 * only the chosen branch, and an argument of the wrong type fails with ClassCastException at the
 * cast. Branches return Unit, the called helper's own result, or, for kind 12, whether the camera
 * advertises every requested stream use case. Any kind outside 0 to 12 falls to the export-done
 * notification.
 */
package app.dispatch

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import app.status.CameraStatus
import app.camera2.CameraStatusMonitor
import app.camera2.CameraPropertiesImpl
import app.camera2.StatusCallback
import app.media.CameraInfoHolder
import camera.StreamUseCaseCompat
import com.talnenor.ui.cut.preview.helper.PreviewPlayViewHelper
import com.talnenor.ui.cut.preview.helper.PreviewRootViewHelper
import com.talnenor.ui.cut.preview.helper.PreviewSlotViewHelper
import com.talnenor.ui.cut.textedit.PlayerTextEditItemData
import com.talnenor.ui.cut.textedit.controller.PlayerTextEditController
import com.volcengine.bridge.initHelper.LocalAssetHttpServer
import export.ExportBridgePlugin
import java.net.ServerSocket
import java.net.Socket
import usecase.Codec

/**
 * Nothing runs at construction; each invoke repeats the chosen call with the stored arguments.
 */
internal class DeferredAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val channel = first as GlassesChannel
                val session = second as WifiSession

                // Wi-Fi is turned off only when device cleanup is not quarantined and the
                // session still matches this channel's epoch, its exact BLE connection instance
                // and its normalized target MAC.
                if (!CleanupState.isQuarantined()) {
                    val sameSession = channel.connectionEpoch == session.connectionEpoch
                    val sameConnection = channel.bleConnection === session.bleConnection
                    if (sameSession && sameConnection &&
                        GlassesChannel.normalizeMacKey(channel.targetMac) == session.expectedMac
                    ) {
                        // If both connections are null they still compare identical, and the safe
                        // call then skips disabling Wi-Fi.
                        session.bleConnection?.disableWifi()
                    }
                }
                Unit
            }

            // The verifier's own result is discarded and Unit is returned.
            1 -> {
                (first as Verifier).invoke(second as CameraStatus)
                Unit
            }

            // Kinds 2 to 4 all unregister an availability callback; kind 3 reaches the manager
            // through the monitor, while kinds 2 and 4 receive it directly.
            2 -> {
                (first as CameraManager).unregisterAvailabilityCallback(second as CameraManager.AvailabilityCallback)
                Unit
            }

            3 -> {
                val monitor = first as CameraStatusMonitor
                val callback = second as StatusCallback

                monitor.cameraManager.unregisterAvailabilityCallback(callback)
                Unit
            }

            4 -> {
                (first as CameraManager).unregisterAvailabilityCallback(second as StatusCallback)
                Unit
            }

            // Kinds 5 to 11 return the static helper's result rather than Unit. Here the Boolean
            // arrives in first but is passed after the helper instance.
            5 -> {
                val playing = first as Boolean
                PreviewPlayViewHelper.p(second as PreviewPlayViewHelper, playing)
            }

            6 -> {
                PreviewPlayViewHelper.h(
                    first as PreviewPlayViewHelper,
                    second as Long?
                )
            }

            7 -> {
                PreviewRootViewHelper.m(
                    first as PreviewRootViewHelper,
                    second as Int?
                )
            }

            8 -> {
                PreviewSlotViewHelper.c(
                    first as PreviewSlotViewHelper,
                    second as Long?
                )
            }

            9 -> {
                PlayerTextEditController.a(
                    first as PlayerTextEditController,
                    second as PlayerTextEditItemData
                )
            }

            10 -> {
                LocalAssetHttpServer.a(
                    first as LocalAssetHttpServer,
                    second as ServerSocket
                )
            }

            11 -> {
                LocalAssetHttpServer.b(first as LocalAssetHttpServer, second as Socket)
            }

            12 -> {
                val cameraInfo = first as CameraInfoHolder
                val list = second as List<*>
                val streamUseCaseOption = StreamUseCaseCompat.streamUseCaseOption
                val characteristics = cameraInfo.characteristics
                var supported = false
                // Below API 33 the stream use case key does not exist, so the branch reports
                // false.
                if (Build.VERSION.SDK_INT >= 33) {
                    val key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES
                    // A null or empty array leaves supported false, whatever the list holds.
                    val useCases = (characteristics as CameraPropertiesImpl).get(key) as LongArray?
                    if (useCases != null && useCases.isNotEmpty()) {
                        // Example: advertised use cases [1, 4] with requested use cases 1 and 4
                        // give true, requesting 1 and 3 gives false, and an empty request list
                        // gives true once the array is non-empty.
                        val set = HashSet<Long>()
                        for (useCase in useCases) {
                            set.add(useCase)
                        }
                        // Every requested use case must be among the camera's advertised ones.
                        supported = list.all { set.contains((it as Codec).config.streamUseCase()) }
                    }
                }
                supported
            }

            else -> {
                // Any other kind sends exportVideoDone with the string payload; because the result
                // callback is null, no reply from the Flutter side is handled.
                val plugin = first as ExportBridgePlugin
                val payload = second as String

                plugin.channel.invokeMethod("exportVideoDone", payload, null)
                Unit
            }
        }
    }
}
