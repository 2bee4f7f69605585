/*
 * Runs one step of a Bluetooth profile check, in one of two modes fixed by which constructor built
 * it. The second constructor reads one profile's connection state from its proxy and stores it in
 * the shared maps and sets. Once every profile in the array is recorded, it hands the collected
 * states to GlassesPlatform.reportProfileStates, then closes the proxy. The first constructor only
 * forwards its captured arguments to GlassesChannel.verifyNext for the next index. The Ref objects
 * and collections belong to the caller and are mutated in place.
 */
package app.meeting

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import io.flutter.plugin.common.MethodChannel
import com.pridalia.ble.base.communication.file.FileHandle
import glasses.channel.GlassFileError
import glasses.channel.GlassesChannel
import kotlin.jvm.internal.Ref

class ProfileStateTask : Runnable {
    // 0: record one profile's connection state and close its proxy; 1: continue verification at the next index.
    private var phase: Int = 1
    private var profileIndex: Int = 0
    private var startProfile: Int = 0
    private var expectedStamp: Long = 0
    private lateinit var owner: GlassesPlatform
    private var profileProxy: BluetoothProfile? = null
    private lateinit var finished: Ref.BooleanRef
    private lateinit var connectedSet: LinkedHashSet<Int>
    private lateinit var closedSet: LinkedHashSet<BluetoothProfile?>
    private lateinit var states: LinkedHashMap<Int, Boolean?>
    private lateinit var stateMap: LinkedHashMap<Int, String>
    private lateinit var profiles: IntArray
    private lateinit var adapter: BluetoothAdapter
    private lateinit var results: Ref.ObjectRef<Any?>
    private var startedAt: Long = 0L
    private lateinit var receipt: ReceiptCallback
    private lateinit var callback: MethodChannel.Result
    private lateinit var fileHandle: FileHandle
    private lateinit var label: String
    private lateinit var connectedNames: MutableList<String>
    private lateinit var resultNames: MutableList<String>
    private lateinit var closedNames: MutableList<String>
    private lateinit var triple: Triple<Int, Int, Int>
    private lateinit var doneFlag: Ref.BooleanRef
    private lateinit var indexRef: Ref.IntRef
    private lateinit var channel: GlassesChannel
    private lateinit var device: BluetoothDevice

    /**
     * Builds a verification step. Only the fields passed here are set, so run must take the
     * verifyNext branch, because closeProfile would read uninitialized lateinit fields such as
     * owner and adapter.
     */
    constructor(
        profileIndex: Int,
        startProfile: Int,
        expectedStamp: Long,
        startedAt: Long,
        callback: MethodChannel.Result,
        fileHandle: FileHandle,
        label: String,
        connectedNames: MutableList<String>,
        resultNames: MutableList<String>,
        closedNames: MutableList<String>,
        triple: Triple<Int, Int, Int>,
        finished: Ref.BooleanRef,
        doneFlag: Ref.BooleanRef,
        indexRef: Ref.IntRef,
        results: Ref.ObjectRef<GlassFileError?>,
        channel: GlassesChannel,
    ) {
        phase = 1
        this.profileIndex = profileIndex
        this.startProfile = startProfile
        this.expectedStamp = expectedStamp
        this.startedAt = startedAt
        this.callback = callback
        this.fileHandle = fileHandle
        this.label = label
        this.connectedNames = connectedNames
        this.resultNames = resultNames
        this.closedNames = closedNames
        this.triple = triple
        this.finished = finished
        this.doneFlag = doneFlag
        this.indexRef = indexRef
        // The error reference is held as Ref.ObjectRef<Any?> so both modes share one results
        // field; the generic cast is erased at runtime and verifyNext casts it back.
        @Suppress("UNCHECKED_CAST")
        this.results = results as Ref.ObjectRef<Any?>
        this.channel = channel
    }

    /**
     * Builds a close step for one profile proxy; callback, channel and the other verify-only
     * fields stay uninitialized.
     */
    constructor(
        finished: Ref.BooleanRef,
        owner: GlassesPlatform,
        expectedStamp: Long,
        profileIndex: Int,
        startProfile: Int,
        connectedSet: LinkedHashSet<Int>,
        states: LinkedHashMap<Int, Boolean?>,
        profileProxy: BluetoothProfile?,
        device: BluetoothDevice,
        stateMap: LinkedHashMap<Int, String>,
        profiles: IntArray,
        closedSet: LinkedHashSet<BluetoothProfile?>,
        adapter: BluetoothAdapter,
        results: Ref.ObjectRef<Any?>,
        startedAt: Long,
        receipt: ReceiptCallback,
    ) {
        phase = 0
        this.finished = finished
        this.owner = owner
        this.expectedStamp = expectedStamp
        this.profileIndex = profileIndex
        this.startProfile = startProfile
        this.connectedSet = connectedSet
        this.states = states
        this.profileProxy = profileProxy
        this.device = device
        this.stateMap = stateMap
        this.profiles = profiles
        this.closedSet = closedSet
        this.adapter = adapter
        this.results = results
        this.startedAt = startedAt
        this.receipt = receipt
    }

    override fun run() {
        if (phase == 1) verifyNext()
        else closeProfile()
    }

    private fun verifyNext() {
        // Passes profileIndex + 1 so the chain continues after this index, and forwards every
        // other argument unchanged.
        GlassesChannel.verifyNext(
            startProfile, profileIndex + 1, expectedStamp, startedAt,
            callback, fileHandle, label, connectedNames, resultNames,
            closedNames, triple, finished, doneFlag, indexRef, @Suppress("UNCHECKED_CAST") (results as Ref.ObjectRef<GlassFileError?>), channel,
        )
    }

    private fun closeProfile() {
        var disconnected: Boolean? = null
        try {
            // Stops without recording if the query already finished, the owner is disposed, a
            // newer connection generation started, this is not the start profile, or the profile
            // was already recorded, since connectedSet.add doubles as the duplicate check. The
            // finally block still closes the proxy.
            if (finished.element ||
                owner.disposed ||
                expectedStamp != owner.connectGeneration ||
                profileIndex != startProfile ||
                !connectedSet.add(profileIndex)
            ) return
            try {
                @Suppress("MissingPermission")
                profileProxy?.run {
                    val state = getConnectionState(device)
                    stateMap[profileIndex] = when (state) {
                        BluetoothProfile.STATE_CONNECTING -> "connecting"
                        BluetoothProfile.STATE_CONNECTED -> "connected"
                        BluetoothProfile.STATE_DISCONNECTING -> "disconnecting"
                        BluetoothProfile.STATE_DISCONNECTED -> "disconnected"
                        else -> "unknown"
                    }
                    // Only STATE_DISCONNECTED yields true; connecting, connected, disconnecting
                    // and unknown codes all yield false.
                    disconnected = state == BluetoothProfile.STATE_DISCONNECTED
                }
            } catch (_: Throwable) {
            }
            // Null here means the state could not be read, which is distinct from false.
            states[profileIndex] = disconnected
            // connectedSet grows only by distinct profiles. With three profiles, the third one
            // recorded triggers the report, and later steps return early at the add check.
            if (connectedSet.size == profiles.size) {
                GlassesPlatform.reportProfileStates(
                    finished, owner, results, startedAt, profiles, expectedStamp,
                    receipt, stateMap, states, adapter, true,
                )
            }
        } finally {
            closeIfNew()
        }
    }

    private fun closeIfNew() {
        // closedSet keeps a proxy shared by several steps from being closed twice. profileIndex is
        // passed as the profile id, and failures on close are ignored.
        if (closedSet.add(profileProxy)) {
            try {
                @Suppress("MissingPermission")
                adapter.closeProfileProxy(profileIndex, profileProxy)
            } catch (_: Throwable) {
            }
        }
    }
}
