/*
 * Runs one of several deferred jobs as a Runnable, with kind choosing the job and the untyped
 * fields holding its arguments. Three public constructors fix kinds 0, 1 and 2 and map their named
 * parameters into shared slots, for example the MethodChannel.Result into config. The
 * four-argument constructor takes the kind from its caller and fills the remaining slots with
 * defaults. run casts the slots back for its kind and hands them to static helpers on
 * GlassesChannel, GlassesPlatform or MediaDownloader2. flag and result are Ref holders, so the
 * creator and those helpers work on the same objects.
 */
package app.dispatch

import android.bluetooth.BluetoothAdapter
import app.meeting.GlassesPlatform
import app.meeting.ReceiptCallback
import io.flutter.plugin.common.MethodChannel
import com.dravelio.glasses.conn.CRPBleConnection
import java.io.Serializable
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

/**
 * The private constructor is the only place kind is set; run reinterprets each untyped slot
 * according to it.
 */
class TaskRunnable private constructor(
    val kind: Int,
    val flag: Ref.BooleanRef,
    val startTime: Long,
    val task: Any,
    val deadline: Long,
    val connection: Any,
    val payload: Any?,
    val result: Ref.ObjectRef<Any?>,
    val extra: Any?,
    val config: Any?,
    val timeout: Serializable?,
) : Runnable {

    /**
     * Kind 1 takes the same values as kind 0 in a different parameter order; callback is stored in
     * config and timeout in timeout.
     */
    constructor(
        flag: Ref.BooleanRef, startTime: Long, channel: GlassesChannel, deadline: Long,
        connection: CRPBleConnection, payload: Any?, result: Ref.ObjectRef<Any?>, extra: Any?,
        callback: MethodChannel.Result, timeout: Int?,
    ) : this(1, flag, startTime, channel, deadline, connection, payload, result, extra, callback, timeout)

    constructor(
        flag: Ref.BooleanRef, channel: GlassesChannel, result: Ref.ObjectRef<Any?>, payload: Any?,
        callback: MethodChannel.Result, startTime: Long, timeout: Int?, deadline: Long,
        connection: CRPBleConnection, extra: Any?,
    ) : this(0, flag, startTime, channel, deadline, connection, payload, result, extra, callback, timeout)

    /**
     * Kind 2 stores the IntArray in payload, the ReceiptCallback in extra, the two maps in config
     * and timeout, and the adapter in connection.
     */
    constructor(
        flag: Ref.BooleanRef, platform: GlassesPlatform, result: Ref.ObjectRef<Any?>, startTime: Long,
        payload: IntArray, deadline: Long, extra: ReceiptCallback, config: LinkedHashMap<*, *>,
        timeout: LinkedHashMap<*, *>, connection: BluetoothAdapter,
    ) : this(2, flag, startTime, platform, deadline, connection, payload, result, extra, config, timeout)

    /**
     * Kinds 3 and 4 serve a media listing (MediaDownloader2): 3 hands its result to its callback (the
     * downloader, then the names and the reason), 4 downloads it (the client, then the downloader and the
     * device's base URL).
     */
    constructor(first: Any, kind: Int, second: Any?, third: Any?) :
        this(kind, Ref.BooleanRef(), 0L, first, 0L, first, second, Ref.ObjectRef(), third, null, null)

    override fun run() {
        when (kind) {
            3 -> (task as MediaDownloader2).callback.invoke(payload, extra)
            4 -> {
                val downloader = payload as MediaDownloader2
                // Any Throwable from download ends the job with null names and the
                // manifest_unavailable reason. finish is called exactly once on either path, and
                // an exception from the successful finish call is not caught.
                val names = try {
                    downloader.download(extra as okhttp3.HttpUrl, task as okhttp3.OkHttpClient)
                } catch (_: Throwable) {
                    downloader.finish(null, "manifest_unavailable")
                    return
                }
                downloader.finish(names, null)
            }
            // Kind 0 goes straight to finishVideoConfig, passing the TIMEOUT code and its message.
            0 -> {
                val channel = task as GlassesChannel
                val callback = config as MethodChannel.Result
                val timeoutValue = timeout as Int?
                val bleConnection = connection as CRPBleConnection
                GlassesChannel.finishVideoConfig(
                    flag, channel, result, payload, callback,
                    startTime, timeoutValue, deadline, bleConnection, extra,
                    "TIMEOUT", "Video configuration timed out"
                )
            }
            1 -> {
                val channel = task as GlassesChannel
                val bleConnection = connection as CRPBleConnection
                val callback = config as MethodChannel.Result
                val timeoutValue = timeout as Int?
                if (GlassesChannel.resolveVideoConfig(
                        flag, startTime, channel, deadline, bleConnection,
                        payload, result, extra, callback, timeoutValue
                    )
                ) {
                    // Reached only when resolveVideoConfig returns true; unlike kind 0, extra goes
                    // in the fourth argument and payload in the tenth, and the code and message
                    // are null.
                    GlassesChannel.finishVideoConfig(
                        flag, channel, result, extra, callback,
                        startTime, timeoutValue, deadline, bleConnection, payload, null, null
                    )
                }
            }
            else -> {
                // Every kind other than 0, 1, 3 and 4 lands here and reports profile states, with
                // true as the final argument.
                val platform = task as GlassesPlatform
                val states = payload as IntArray
                val receiptCallback = extra as ReceiptCallback
                val firstMap = config as LinkedHashMap<*, *>
                val secondMap = timeout as LinkedHashMap<*, *>
                val adapter = connection as BluetoothAdapter
                GlassesPlatform.reportProfileStates(
                    flag, platform, result,
                    startTime, states, deadline, receiptCallback, firstMap, secondMap, adapter,
                    true
                )
            }
        }
    }
}
