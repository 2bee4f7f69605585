/*
 * Dispatches a one-argument callback by kind to one of many small actions on the captured caseId.
 * These actions post events, complete deferreds, signals and futures, buffer items, hash a
 * downloaded body, and store tile results. Others update a recorder's target rotation, match
 * camera entries, create camera graphs and release surfaces. Kind 13 wraps a tile Result in a
 * TileResult and passes it to the Verifier it holds, and kind 14 is the form that takes a
 * TileResult, stores its tile and releases the waiting latch. The secondary constructor builds the
 * kind 19 form, which unlocks a Mutex; its owner argument is not stored.
 */
package app.dispatch

import android.util.Log
import android.util.Size
import android.view.View
import atomic.AtomicCounter
import capture.CaptureHandle
import capture.GraphFactory
import channel.EventChannel
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewSelectorView
import com.bytedance.creativex.mediaimport.preview.internal.main.PreviewView
import com.talnenor.ui.cut.textedit.controller.PlayerTextEditController
import com.talnenor.ui.cut.textedit.view.PlayerTextEditExtraView
import com.volcengine.bridge.EOInitNativeBridge
import com.volcengine.talnenor.album.preview.TalneNorAlbumPreviewView
import com.volcengine.effectone.editorui.ratio.RatioConfig
import config.CameraEntry
import camera.DeferrableSurface
import config.OutputConfig
import kotlinx.coroutines.CompletableDeferred
import events.EventBuffer
import androidx.concurrent.futures.CallbackToFutureAdapter
import graph.GraphSession
import okhttp3.Response
import kotlinx.coroutines.sync.Mutex
import app.meeting.decodeToPcm
import app.camera3.GraphConfig
import pipe.GraphId
import queue.EventQueue
import recorder.RecorderSession
import rotation.Rotations
import stream.CloseSignal
import stream.Frame
import stream.FrameEvent
import stream.FrameSink
import googlemaps.TileData
import tiles.TileException
import googlemaps.TileRequest
import tiles.TileResult
import unnamed.PlayerDispatcher
import usecase.CameraInit
import usecase.CameraKey
import usecase.UseCaseBuilder
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.TypeReference
import kotlin.math.abs
import kotlin.reflect.KTypeProjection

class Verifier(
    @JvmField val caseId: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    constructor(lock: Mutex, owner: Any?) : this(lock as Any?, 19)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Sends the map as an event on the channel, with null as the second argument.
            0 -> {
                (caseId as GlassesChannel).sendEvent(p1 as Map<*, *>, null)
                Unit
            }

            1 -> {
                val job = caseId as PreflightSession
                val file = p1 as File
                // Decodes the file at its absolute path, passing a kind 2 DeferredCameraQuirks for
                // this job as the timeout handler.
                decodeToPcm(file.absolutePath, onTimeout = DeferredCameraQuirks(job, 2))
            }

            2 -> {
                val download = caseId as MediaDownloader
                p1 as Response
                p1.body?.let { g ->
                    // Hashes the body while reading it, checking for cancellation before each read.
                    val md = MessageDigest.getInstance("SHA-256")
                    // size counts the bytes actually read, so it can be compared with the declared
                    // length afterwards.
                    var size = 0L
                    g.byteStream().use { stream ->
                        val buffer = ByteArray(65536)
                        while (true) {
                            download.checkCancelled()
                            val read = stream.read(buffer)
                            if (read < 0) break
                            size += read
                            md.update(buffer, 0, read)
                        }
                    }
                    // Zero bytes fails, as does a known length that differs from the count; an
                    // unknown length of -1 only needs a nonzero count. Example: declared 1000 with
                    // 800 read fails.
                    if (size <= 0L || g.contentLength() >= 0L && size != g.contentLength()) {
                        PlayerDispatcher.throwIo("Incomplete media response")
                        return null
                    }
                    // Returns the byte count with the digest as lowercase hex, two characters per
                    // byte, so 64 characters for SHA-256.
                    Pair(
                        first = size,
                        second = md.digest().joinToString(separator = "") { "%02x".format(it) },
                    )
                } ?: kotlin.run {
                    // A response with no body at all is reported as empty.
                    PlayerDispatcher.throwIo("Empty media response")
                    null
                }
            }

            // Completes with Unit and ignores p1, as kind 4 does for the close signal.
            3 -> {
                (caseId as CompletableDeferred<Unit>).complete(Unit)
                Unit
            }

            4 -> {
                (caseId as CloseSignal).done.complete(Unit)
                Unit
            }

            5 -> {
                val sink = caseId as FrameSink
                val frame = p1 as Frame
                (sink.queue.channel as EventChannel).post(FrameEvent(frame))
                Unit
            }

            6 -> {
                TalneNorAlbumPreviewView.configureSelector(
                    caseId as PreviewView.SelectorViewConfigure,
                    p1 as BasePreviewSelectorView.ViewConfigure,
                )
            }

            7 -> {
                (caseId as PlayerTextEditController).hideTextEditView()
            }

            8 -> {
                PlayerTextEditExtraView.a(caseId as PlayerTextEditExtraView, p1 as View)
            }

            9 -> EOInitNativeBridge.applyRatio(caseId as String, p1 as RatioConfig)
            10 -> {
                ((caseId as EventBuffer).pending as ArrayDeque<Any?>).add(p1)
                Unit
            }

            11 -> {
                ((caseId as EventQueue).pending as ArrayDeque<Any?>).add(p1)
                Unit
            }

            // Returns the init's stored result and ignores p1.
            12 -> (caseId as CameraInit).result
            13 -> {
                (caseId as Verifier).invoke(TileResult(p1 as Result<TileData>))
                Unit
            }

            14 -> {
                val request = caseId as TileRequest
                p1 as TileResult
                // The result is set before the latch is counted down, on both the success and
                // failure paths, so a thread waiting on the latch finds the stored tile. A failed
                // fetch stores null.
                val tile = p1.tile
                request.result = tile
                if (tile == null) {
                    // A TileException is logged with its code, message and date; any other error
                    // is logged as text.
                    when (val e = p1.error) {
                        is TileException ->
                            Log.e(
                                "TileProviderController",
                                "Can't get tile: errorCode = " + e.errorCode + ", errorMessage = " + e.errorMessage + ", date = " + e.date,
                            )
                        else -> Log.e("TileProviderController", "Can't get tile: $e")
                    }
                }
                (request.latch as CountDownLatch).countDown()
                Unit
            }

            // A type argument as the reference's name shows it: the projection's own text.
            15 -> {
                // caseId is only cast, so the text depends on p1 alone.
                caseId as TypeReference
                (p1 as KTypeProjection).toString()
            }

            16 -> {
                // Applies a new target rotation; a 90 degree turn also swaps the stored resolution.
                val recorder = caseId as RecorderSession
                p1 as Int
                val mediaController = recorder.useCase
                if (mediaController != null) {
                    var mirrorChanged = false
                    // -1 is the fallback for no rotation set; either no rotation or a different
                    // one forces a rebuild.
                    val currentRotation = (mediaController.currentConfig as OutputConfig).targetRotation(-1)
                    if (currentRotation == -1 || currentRotation != p1) {
                        mirrorChanged = true
                        val updated = mediaController.builderFor(mediaController.useCaseConfig)
                        val updatedConfig = updated.build() as OutputConfig
                        val updatedRotation = updatedConfig.targetRotation(-1)
                        // Kinds 0 and 1 of the builder set ROTATION only, and other builder kinds
                        // also set SECONDARY_ROTATION.
                        if (updatedRotation == -1 || updatedRotation != p1) {
                            val value = p1
                            val builder = updated as UseCaseBuilder
                            when (builder.kind) {
                                0 -> builder.options.put(OutputConfig.ROTATION, value)
                                1 -> builder.options.put(OutputConfig.ROTATION, value)
                                else -> {
                                    val options = builder.options
                                    options.put(OutputConfig.ROTATION, value)
                                    options.put(OutputConfig.SECONDARY_ROTATION, value)
                                }
                            }
                        }
                        // oldRotation comes from the config built before the new rotation was
                        // written.
                        val oldRotation = updatedRotation
                        val newRotation = p1
                        if (oldRotation != -1 && newRotation != -1 && oldRotation != newRotation) {
                            val oldOrientation = Rotations.toDegrees(oldRotation)
                            val newOrientation = Rotations.toDegrees(newRotation)
                            // Example: 0 to 90 degrees gives 90 % 180 = 90, so the size is
                            // swapped, while 90 to 270 gives 180 % 180 = 0, so the size is kept.
                            val diff = abs(newOrientation - oldOrientation) % 180
                            if (diff == 90) {
                                // A stored resolution of 1920x1080 becomes 1080x1920; with no
                                // resolution stored nothing changes.
                                val entrySize = updatedConfig.retrieve(OutputConfig.RESOLUTION, null) as Size?
                                if (entrySize != null) {
                                    (updated as UseCaseBuilder).options.put(
                                        OutputConfig.RESOLUTION,
                                        Size(entrySize.height, entrySize.width),
                                    )
                                }
                            }
                        }
                        // The rebuilt config replaces useCaseConfig. With no bound camera,
                        // currentConfig becomes that config; otherwise it merges the camera's info
                        // with the extended and camera configs.
                        mediaController.useCaseConfig = updated.build()
                        val entry = mediaController.boundCamera()
                        if (entry == null) {
                            mediaController.currentConfig = mediaController.useCaseConfig
                        } else {
                            mediaController.currentConfig =
                                mediaController.mergeConfigs(
                                    entry.info(),
                                    mediaController.extendedConfig,
                                    mediaController.cameraConfig,
                                )
                        }
                    }
                    // notifyUpdated runs only when a rotation change forced the rebuild.
                    if (mirrorChanged) {
                        mediaController.notifyUpdated()
                    }
                }
                Unit
            }

            17 -> {
                // Returns true when the entry's id equals the captured key.
                val key = caseId as CameraKey
                (p1 as CameraEntry).id == key
            }

            18 -> {
                // Cancellation maps to setCancelled, any other error to setException, and success
                // to set(null).
                val completer = caseId as CallbackToFutureAdapter.Completer<Any?>
                val e = p1 as Throwable?
                if (e != null) {
                    if (e is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(e)
                    }
                } else {
                    completer.set(null)
                }
                Unit
            }

            19 -> {
                (caseId as Mutex).unlock(null)
                Unit
            }

            // Clears the handle's active job reference.
            20 -> {
                (caseId as CaptureHandle).activeJob = null
                Unit
            }

            21 -> {
                val graph = caseId as GraphSession
                p1 as GraphConfig
                // Returns the captured graph whatever config is passed.
                graph
            }

            22 -> {
                val factory = caseId as GraphFactory
                val config = p1 as GraphConfig
                val host = factory.pipe
                // Under the host lock, creation fails with IllegalStateException once the host is
                // closed. Otherwise each graph is named CameraGraph- plus the next value of the
                // shared counter.
                synchronized(host.lock) {
                    check(!host.closed)
                    val counter = GraphId.counter
                    val name = "CameraGraph-" + AtomicCounter.updater.incrementAndGet(counter)
                    host.createGraph(config, GraphId(name))
                }
            }

            23 -> {
                val surfaces = caseId as List<*>
                // Releases every surface in the captured list in order.
                for (surface in surfaces) {
                    (surface as DeferrableSurface).release()
                }
                Unit
            }

            else -> {
                (caseId as glasses.channel.GlassesChannel).sendEvent(p1 as Map<String, Any?>, null)
                Unit
            }
        }
    }
}
