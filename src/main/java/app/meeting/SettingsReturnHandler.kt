/*
 * Answers Flutter method calls that remember, consume and forget a Settings-return continuation
 * ticket, and restores a ticket from a saved Bundle. The ticket lives in pendingTicket, while
 * hasPendingTicket decides whether consume may hand it out. Within this class only restoreTicket
 * sets that flag true, so a ticket from remember can be consumed only after it is saved and
 * restored. Freshness is checked against one wall-clock source, both on restore and again on
 * consume.
 */
package app.meeting

import android.os.Bundle
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import validation.Identifiers
import java.util.UUID

/**
 * Holds at most one continuation ticket for a return from Settings. The ticket
 * can be restored from a [Bundle] and is handed out once through "consume" while
 * it is at most thirty minutes old.
 */
internal class SettingsReturnHandler : MethodCallHandler {
    private val clock: () -> Long = { System.currentTimeMillis() }

    var pendingTicket: ContinuationTicket? = null
    var hasPendingTicket = false

    fun isTicketFresh(ticket: ContinuationTicket): Boolean {
        val now = clock()
        // Rejects zero, negative and future timestamps. The age limit is 1,800,000 ms, so a ticket
        // created exactly that long ago is fresh and one a millisecond older is not.
        return ticket.createdAt > 0L &&
            ticket.createdAt <= now &&
            now - ticket.createdAt <= 30L * 60L * 1000L
    }

    /** Restores a still-fresh ticket from [result]; any invalid or failing entry leaves none. */
    fun restoreTicket(result: Bundle?) {
        // Cleared first so that a missing bundle, a bad field or a thrown exception leaves no
        // ticket.
        pendingTicket = null
        hasPendingTicket = false
        pendingTicket = runCatching {
            val stored = result?.getBundle("torvirio.settings_return.v1")
                ?: return@runCatching null
            // getInt and getLong return 0 for missing keys, so a missing schema fails here and a
            // missing createdAt fails the freshness check.
            if (stored.getInt("schema") != 1) {
                return@runCatching null
            }
            val ticket = stored.getString("ticket")
                ?: return@runCatching null
            val accountId = stored.getString("accountId")
            val seriesId = stored.getString("seriesId")
            // UUID.fromString throws on malformed input, which runCatching absorbs. The round-trip
            // comparison also rejects any ticket not in the lowercase canonical form that toString
            // produces.
            if (UUID.fromString(ticket).toString() != ticket ||
                !Identifiers.isValid(accountId) ||
                !Identifiers.isValid(seriesId)
            ) {
                return@runCatching null
            }
            val ticketRecord = ContinuationTicket(
                createdAt = stored.getLong("createdAt"),
                ticket = ticket,
                accountId = accountId!!,
                seriesId = seriesId!!,
            )
            ticketRecord.takeIf(::isTicketFresh)
        }.getOrNull()
        hasPendingTicket = pendingTicket != null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "remember" -> {
                val arguments = call.arguments as? Map<*, *>
                val accountId = arguments?.get("accountId") as? String
                val seriesId = arguments?.get("seriesId") as? String
                if (Identifiers.isValid(accountId) &&
                    Identifiers.isValid(seriesId)
                ) {
                    val ticket = UUID.randomUUID().toString()
                    pendingTicket = ContinuationTicket(
                        createdAt = clock(),
                        ticket = ticket,
                        accountId = accountId!!,
                        seriesId = seriesId!!,
                    )
                    // Left false so that consume returns null for this ticket until restoreTicket
                    // brings it back.
                    hasPendingTicket = false
                    result.success(ticket)
                } else {
                    result.error(
                        "INVALID_ARGUMENTS",
                        "Account and series identifiers are required",
                        null,
                    )
                }
            }
            "consume" -> {
                // Without the flag the call returns null and leaves any stored ticket in place.
                if (!hasPendingTicket) return result.success(null)
                val ticket = pendingTicket?.takeIf(::isTicketFresh)
                // Cleared whether or not the ticket was fresh, so each ticket is handed out at
                // most once and a stale one is dropped.
                pendingTicket = null
                hasPendingTicket = false
                result.success(
                    ticket?.let {
                        mapOf(
                            "ticket" to it.ticket,
                            "accountId" to it.accountId,
                            "seriesId" to it.seriesId,
                            "createdAt" to it.createdAt,
                            "schema" to 1,
                        )
                    },
                )
            }
            "forget" -> {
                val ticket = (call.arguments as? Map<*, *>)?.get("ticket") as? String
                // A missing ticket argument never clears anything; the result reports whether a
                // matching ticket was removed.
                val cleared = ticket != null && ticket == pendingTicket?.ticket
                if (cleared) {
                    pendingTicket = null
                    hasPendingTicket = false
                }
                result.success(cleared)
            }
            else -> result.notImplemented()
        }
    }
}
