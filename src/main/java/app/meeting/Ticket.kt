/*
 * Identifies one cleanup by owner name and epoch; parseTicket rebuilds it from Dart maps.
 */
package app.meeting

internal data class Ticket(val engineOwner: String, val cleanupEpoch: Long)
