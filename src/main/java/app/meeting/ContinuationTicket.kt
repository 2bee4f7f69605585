/*
 * Holds a continuation ticket with its account id, series id and creation time; equality compares
 * all four fields and toString prints them.
 */
package app.meeting

class ContinuationTicket(val createdAt: Long, val ticket: String, val accountId: String, val seriesId: String) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ContinuationTicket -> false
        ticket != other.ticket -> false
        accountId != other.accountId -> false
        seriesId != other.seriesId -> false
        createdAt != other.createdAt -> false
        else -> true
    }
    /**
     * Folds the three string hashes with multiplier 31 and then adds createdAt's hash, so equal
     * tickets hash equally.
     */
    override fun hashCode(): Int = createdAt.hashCode() + ((ticket.hashCode() * 31 + accountId.hashCode()) * 31 +
        seriesId.hashCode()) * 31
    override fun toString(): String = "Continuation(ticket=" + ticket + ", accountId=" + accountId + ", seriesId=" +
        seriesId + ", createdAt=" + createdAt + ")"
}
