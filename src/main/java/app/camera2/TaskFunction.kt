/*
 * Acts as a one-argument function whose behaviour is fixed at construction by caseIndex; invoke
 * casts its argument and the bound receiver to whatever the chosen branch needs. Branch 0 reorders
 * and prunes a queue of camera requests in place, branch 1 handles camera state events, branch 2
 * builds an ML Kit barcode scanner, branches 3 and 4 pass a completion or a failure to the
 * receiver, and any other index reports whether a Bluetooth communication device can be picked.
 */
package app.camera2

import android.media.AudioDeviceInfo
import android.os.Build
import android.util.Log
import app.camera.CameraAddress
import app.completion.Completion
import app.dispatch.Verifier
import app.emit.CompletionEmitter
import app.meeting.MeetingRecorder
import app.meeting.RecordMatcher
import app.scanner.BarcodeScannerHost
import app.scanner.BarcodeScannerProvider
import app.sink.CompletionSink
import camera.state.CameraStateController
import camera.state.CameraStateEvent
import camera.state.ClosedEvent
import camera.state.LaunchEvent
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import kotlin.jvm.internal.FunctionReferenceImpl

class TaskFunction : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Never changes after construction; any value outside 0 to 4 takes the last branch of invoke.
     */
    val caseIndex: Int

    constructor() : super(
        1,
        BarcodeScannerHost.provider,
        BarcodeScannerProvider::class.java,
        "defaultBarcodeScannerFactory",
        "defaultBarcodeScannerFactory(Lcom/google/mlkit/vision/barcode/BarcodeScannerOptions;)Lcom/google/mlkit/vision/barcode/BarcodeScanner;",
        0
    ) {
        caseIndex = 2
    }

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    /**
     * The receiver must be a MeetingRecorder, and caseIndex 5 selects the final branch.
     */
    constructor(receiver: Any?) : super(
        1,
        receiver,
        MeetingRecorder::class.java,
        "hasCommunicationTarget",
        "hasCommunicationTarget(Lcom/example/app/MeetingGlassesInput;)Z",
        0
    ) {
        caseIndex = 5
    }

    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Edits the caller's list in place and returns Unit.
                val list = value as MutableList<CameraRequest>
                // Move every StateHolder to the front, keeping their relative order.
                val heads = ArrayList<CameraRequest>()
                for (command in list) {
                    if (command is StateHolder) {
                        heads.add(command)
                    }
                }
                list.removeAll(heads)
                // Inserting the reversed heads at index 0 keeps their order: for heads [A, B], B
                // goes in first, then A goes ahead of it.
                for (head in heads.asReversed()) list.add(0, head)
                var closeAllIndex = -1
                // Searching from the end makes the last IteratorState the one that is kept.
                val iter = list.listIterator(list.size)
                while (iter.hasPrevious()) {
                    if (iter.previous() is IteratorState) {
                        // After previous() returns the element at position i, nextIndex() is i, so
                        // this is the index of the last IteratorState; it stays -1 if there is
                        // none.
                        closeAllIndex = iter.nextIndex()
                        break
                    }
                }
                // Everything before the last IteratorState is dropped and chained onto it.
                if (closeAllIndex > 0) {
                    val closeAll = list[closeAllIndex] as IteratorState
                    for (i in 0 until closeAllIndex) {
                        // Always removing index 0 shifts the IteratorState one step left each
                        // time, so after closeAllIndex removals it is at the front.
                        val cmd = list.removeAt(0)
                        val callback = when (cmd) {
                            is CloseByIdRequest -> cmd.signal
                            is IteratorState -> cmd.signal
                            else -> null
                        }
                        if (callback != null) {
                            // A dropped CloseByIdRequest or older IteratorState has a Verifier
                            // built from its signal registered on the kept IteratorState's
                            // completion.
                            closeAll.signal.invokeOnCompletion(Verifier(callback, 3) as (Throwable?) -> Unit)
                        }
                        if (cmd is PendingRequest) cmd.holder.complete(null)
                    }
                }
                val pruned = LinkedHashSet<Int>()
                var idx = 0
                for (command in list) {
                    // capturedIdx is both where the search for a later conflicting command starts
                    // and the next value of idx, so each command is checked only against the
                    // commands after it.
                    val capturedIdx = idx + 1
                    val killerIdx = when (command) {
                        is PendingRequest -> {
                            val addrA = command.holder.address
                            // Taken as a set, so the order and duplicates of shared addresses do
                            // not matter.
                            val configA = (command.sharedAddresses + CameraAddress(addrA)).toSet()
                            var found = -1
                            for (j in capturedIdx until list.size) {
                                val later = list[j]
                                // A later CloseByIdRequest conflicts when its camera id is in this
                                // request's config; other command types never conflict.
                                val conflicts = when (later) {
                                    is PendingRequest -> {
                                        val addrB = later.holder.address
                                        val configB = (later.sharedAddresses + CameraAddress(addrB)).toSet()
                                        // With A at 1 sharing 2 and a later B at 2 sharing 1, both
                                        // configs are {1, 2} and the addresses differ, so B does
                                        // not prune A. A later C at 3 sharing nothing has config
                                        // {3} and does.
                                        addrA == addrB || configA != configB
                                    }
                                    is CloseByIdRequest -> CameraAddress(later.cameraId) in configA
                                    else -> false
                                }
                                if (conflicts) {
                                    found = j
                                    break
                                }
                            }
                            if (found >= 0) found else null
                        }
                        is CloseByIdRequest -> {
                            val addr = command.cameraId
                            var found = -1
                            for (j in capturedIdx until list.size) {
                                val later = list[j]
                                // Only a later close for the same camera id prunes a close, so the
                                // last close for each id survives.
                                if (later is CloseByIdRequest && later.cameraId == addr) {
                                    found = j
                                    break
                                }
                            }
                            if (found >= 0) found else null
                        }
                        else -> null
                    }
                    if (killerIdx != null) {
                        val killer = list[killerIdx]
                        Log.d("CXCP", "$command is pruned by $killer")
                        // Only the first conflicting later command is named as the pruner. Removal
                        // waits until the scan ends because the scan still reads by index.
                        pruned.add(idx)
                        if (command is CloseByIdRequest && killer is CloseByIdRequest) {
                            // A Verifier built from the pruned close is registered on the
                            // surviving close's signal.
                            killer.signal.invokeOnCompletion(Verifier(command, 4) as (Throwable?) -> Unit)
                        }
                    }
                    idx = capturedIdx
                }
                val pendingSurvivors = ArrayList<CameraRequest>()
                for (index in pruned.sorted()) {
                    // Indices are removed in ascending order, and each removal shifts later items
                    // left, so the number already removed is subtracted: pruned {1, 3} removes
                    // index 1, then index 2.
                    pendingSurvivors.add(list.removeAt(index - pendingSurvivors.size))
                }
                for (command in pendingSurvivors) {
                    if (command is PendingRequest) command.holder.complete(null)
                }
                Unit
            }
            1 -> {
                // Events are handled in list order; anything other than ClosedEvent or LaunchEvent
                // is ignored.
                val commands = value as List<CameraStateEvent>
                val stateHolder = receiver as CameraStateController
                for (event in commands) {
                    if (event is ClosedEvent) {
                        stateHolder.publish(null)
                        continue
                    }
                    if (event is LaunchEvent) {
                        // UNDISPATCHED runs the new coroutine on the current thread until its
                        // first suspension, before launch returns.
                        coroutines.BuildersKt.launch(
                            stateHolder.scope,
                            null,
                            kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                            AudioFilterObserver(event, null, 9),
                            1
                        )
                    }
                }
                Unit
            }
            2 -> {
                val options = value as BarcodeScannerOptions?
                val client: BarcodeScanner = if (options == null) {
                    BarcodeScanning.getClient()
                } else {
                    BarcodeScanning.getClient(options)
                }
                client
            }
            3 -> {
                val completionHandler = value as Completion
                (receiver as CompletionSink as CompletionEmitter).emit(completionHandler)
                Unit
            }
            4 -> {
                val childException = value as Throwable
                (receiver as kotlinx.coroutines.CompletableJob).completeExceptionally(childException)
                Unit
            }
            else -> {
                val input = value as RecordMatcher
                val router = receiver as MeetingRecorder
                var hasTarget = false
                // availableCommunicationDevices exists only from API 31, so older devices always
                // report false.
                if (Build.VERSION.SDK_INT >= 31) {
                    // 0 is PackageManager.PERMISSION_GRANTED; without BLUETOOTH_CONNECT the result
                    // stays false.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(router.activity, "android.permission.BLUETOOTH_CONNECT") == 0) {
                        try {
                            val devices = router.audioManager.availableCommunicationDevices
                            val candidates = ArrayList<AudioDeviceInfo>()
                            for (device in devices) {
                                // Only Bluetooth-type devices are passed to pickDevice, and a
                                // non-null pick counts as a target.
                                if (MeetingRecorder.isBluetoothType(device.type)) {
                                    candidates.add(device)
                                }
                            }
                            if (MeetingRecorder.pickDevice(candidates, input, null) != null) {
                                hasTarget = true
                            }
                        } catch (e: SecurityException) {
                            // Treated as having no target.
                        }
                    }
                }
                // A SecurityException from the device query also leaves this false.
                hasTarget
            }
        }
    }
}
