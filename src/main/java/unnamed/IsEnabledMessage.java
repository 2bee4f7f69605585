/*
 * An immutable message that holds one nullable Boolean and is compared, hashed and printed by that
 * value.
 */
package unnamed;

import common.Equality;

import kotlin.collections.CollectionsKt;

public final class IsEnabledMessage {
    public final Boolean enabled;

    public IsEnabledMessage(Boolean bool) {
        this.enabled = bool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IsEnabledMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // hashCode uses the same one-element list that equals compares, which keeps the two
        // consistent.
        return Equality.areEqual(CollectionsKt.listOf(this.enabled), CollectionsKt.listOf(((IsEnabledMessage) obj).enabled));
    }

    @Override
    public final int hashCode() {
        return CollectionsKt.listOf(this.enabled).hashCode();
    }

    @Override
    public final String toString() {
        return "IsEnabledMessage(enabled=" + this.enabled + ")";
    }
}
