// Stand-in for media3's MediaPeriodId (under the code's own names): a period's uid, and its ad group for an ad period.
package periods;

import java.util.Objects;

public final class PeriodKey {
    public final Object uid;
    public final int adGroupIndex;

    public PeriodKey(Object uid, int adGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
    }

    /** Whether this is a period inside another (an ad). */
    public boolean isChild() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PeriodKey && Objects.equals(uid, ((PeriodKey) other).uid)
                && adGroupIndex == ((PeriodKey) other).adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uid) * 31 + adGroupIndex;
    }
}
