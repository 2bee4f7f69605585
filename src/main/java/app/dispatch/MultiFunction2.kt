/*
 * Bundles several two-argument callbacks into one class. `kind` selects the case, `first` and
 * `second` are captured values, and `invoke`'s parameters are the runtime inputs. Kind 0 starts
 * video on a glasses connection after validating the duration. Kind 1 completes a Wi-Fi reconcile
 * for a session. Kind 2 checks stored receipts against local files and the server and sorts them
 * into a `CleanupSnapshot`. Every other kind stores a coroutine context element into an array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import app.dispatch.MediaDownloader.Companion.buildNoCacheRequest
import io.flutter.plugin.common.MethodCall
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.callback.CRPCommandCallback
import okhttp3.OkHttpClient
import okhttp3.HttpUrl
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class MultiFunction2(
    val kind: Int,
    val second: Any?,
    val first: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * The session goes into `second` and the channel into `first`, the reverse of the parameter
     * order.
     */
    constructor(channel: GlassesChannel, session: WifiSession) : this(1, session, channel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val source = first
        val request = second
        return when (kind) {
            0 -> {
                request as MethodCall
                source as GlassesChannel
                val connection = p1 as CRPBleConnection
                val callback = p2 as CRPCommandCallback
                // A missing "seconds" argument falls back to the channel's default. A fractional
                // number is truncated by `toInt`, so 2.9 gives 2.
                val duration =
                    (request.argument("seconds") as Number?)?.toInt() ?: source.videoDuration
                // Inclusive range: 1 and 3600 are accepted, 0 and 3601 are not. A rejected
                // duration returns null instead of Unit.
                if (duration in 1..3600) {
                    connection.startVideo(duration, callback)
                    Unit
                } else {
                    kotlin.ranges.a_2.k("Invalid video duration")
                    null
                }
            }
            1 -> {
                source as GlassesChannel
                request as WifiSession
                val names = p1 as Set<*>?
                val reason = p2 as String?
                if (source.reconcileSession === request) {
                    source.finishReconcile(
                        request,
                        if (source.isReconcileCurrent(request)) names else null,
                        if (!source.isReconcileCurrent(request)) "connection_changed" else reason,
                    )
                }
                Unit
            }
            2 -> {
                request as MediaDownloader
                source as ArrayList<Receipt>
                val client = p1 as OkHttpClient
                val baseRequest = p2 as HttpUrl
                // Names currently on the server. A null config makes `!!` throw, which ends the
                // whole pass before any item is examined.
                val serverNames = request.fetchMediaConfig(
                    client, baseRequest, true, false,
                )!!.toSet()
                val exactRemoved = mutableListOf<Receipt>()
                val forcedNames = mutableListOf<String>()
                val rejected = mutableListOf<String>()
                // Each receipt ends in at most one of the three lists. An exception from the name,
                // origin or server checks stops the loop instead.
                for (item in source) {
                    // Checked before each item, so cancellation takes effect between items.
                    request.checkCancelled()
                    val originName = item.originName
                    if (!item.cleanupEligible) {
                        rejected += originName
                        continue
                    }
                    val rawFile = item.rawFile
                    // Local proof: the raw file and every prepared proof file must exist with the
                    // recorded size and SHA-256. Because of `||` short-circuiting, the hash is
                    // computed only when the size already matches.
                    if (!rawFile.isFile || rawFile.length() != item.rawSize ||
                        request.computeSha256(rawFile, null) != item.rawSha256 ||
                        item.preparedProofs.any { proof ->
                            val file = proof.file
                            !file.isFile || file.length() != proof.size ||
                                request.computeSha256(file, null) != proof.sha256
                        }
                    ) {
                        rejected += originName
                        continue
                    }
                    // A verified receipt missing on the server is recorded by name only, without a
                    // server request.
                    if (originName !in serverNames) {
                        forcedNames += originName
                        continue
                    }
                    // The name is validated and the built URL is checked against the base origin
                    // before any request uses it.
                    DeviceMediaGuard.validateResourceName(originName)
                    val deleteCall = baseRequest.newBuilder().apply {
                        addPathSegment(originName)
                    }.build()
                    DeviceMediaGuard.verifySameOrigin(
                        baseRequest, deleteCall,
                    )
                    // The call with `Verifier(request, 2)` yields a pair, read here as size and
                    // hash, which must match the receipt exactly.
                    val latest = request.executeCall(
                        client,
                        deleteCall.buildNoCacheRequest(), Verifier(request, 2),
                    ) as Pair<*, *>
                    // Example: a receipt with `rawSize` 1000 and a server pair of 999 goes to
                    // `rejected`. Only an exact size and hash match reaches `exactRemoved`.
                    if ((latest.first as Number).toLong() != item.rawSize ||
                        latest.second != item.rawSha256
                    ) {
                        rejected += originName
                        continue
                    }
                    exactRemoved += item
                }
                CleanupSnapshot(exactRemoved, forcedNames, rejected)
            }
            // A combined context's elements copied into an array in fold order (its serialized form).
            else -> {
                p1 as Unit
                (request as Array<CoroutineContext>)[(source as Ref.IntRef).element++] = p2 as CoroutineContext.Element
                Unit
            }
        }
    }
}
