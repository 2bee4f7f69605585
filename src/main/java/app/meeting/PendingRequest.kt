/*
 * Bundles a source file with the Flutter result to answer and the user, record, name and receipt
 * flag it belongs to.
 */
package app.meeting

import io.flutter.plugin.common.MethodChannel
import java.io.File

internal data class PendingRequest(
    val source: File,
    val callback: MethodChannel.Result,
    val userId: String,
    val recordId: String,
    val name: String,
    val htmlReceipt: Boolean,
) {
    override fun toString(): String =
        "Pending(source=$source, result=$callback, userId=$userId, recordId=$recordId, name=$name, htmlReceipt=$htmlReceipt)"
}
