package recording

/** The ticket a recording owner holds: valid while its id is the slot's current sequence. */
data class Ticket(val id: Long)
