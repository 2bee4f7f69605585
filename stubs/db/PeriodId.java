// Stand-in for ExoPlayer's MediaPeriodId (not served): the period's uid.
package db;

public final class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
