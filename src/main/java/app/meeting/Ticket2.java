/*
 * Immutable value pair of a generation and a sequence number. Equality compares both fields, the
 * hash is consistent with that, and the text form is "Ticket(generation=..., sequence=...)".
 */
package app.meeting;

import app.media.AppUtils;
import app.text.StringUtils;

public final class Ticket2 {
    public final long generation;
    public final long sequence;

    public Ticket2(long generation, long sequence) {
        this.generation = generation;
        this.sequence = sequence;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ticket2)) {
            return false;
        }
        Ticket2 other = (Ticket2) obj;
        if (this.generation != other.generation) {
            return false;
        }
        return this.sequence == other.sequence;
    }

    @Override
    public final int hashCode() {
        // The hash uses the usual 31 multiplier. For example, generation 1 and sequence 2 give
        // 1*31 + 2 = 33.
        return Long.hashCode(this.sequence) + (Long.hashCode(this.generation) * 31);
    }

    @Override
    public final String toString() {
        return AppUtils.appendLongAndString(StringUtils.appendLong("Ticket(generation=", this.generation, ", sequence="), this.sequence, ")");
    }
}
