// Stand-in for media3's Timeline (under the code's own names): periods in playing order, each with its uid and offset.
package media;

public class TimelineData {
    public final Object[] uids;
    public final long[] offsetsUs;

    public TimelineData(Object[] uids, long[] offsetsUs) {
        this.uids = uids;
        this.offsetsUs = offsetsUs;
    }

    public boolean isEmpty() {
        return uids.length == 0;
    }

    /** The index of the period with this uid, or -1. */
    public int indexOf(Object uid) {
        for (int i = 0; i < uids.length; i++) {
            if (uids[i].equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    /** Copies the period with this uid into the given one; an unknown uid throws. */
    public PeriodData fillPeriod(Object uid, PeriodData period) {
        int index = indexOf(uid);
        if (index < 0) {
            throw new IllegalArgumentException("no period " + uid);
        }
        period.uid = uid;
        period.offsetUs = offsetsUs[index];
        return period;
    }
}
