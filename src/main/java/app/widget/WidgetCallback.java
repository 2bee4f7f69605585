package app.widget;

/** A media segment index: segment times, positions and steps, by time and limit. */
public interface WidgetCallback {
    long getOffset(long time);

    long getPosition();

    long getPreviousTime(long time);

    long getNextTime(long time, long limit);

    long getStep(long time, long limit);

    long getSeekTime(long time);

    long adjustSeek(long time, long target);

    long getDelta(long time, long limit);

    boolean isSupported();

    long getAdjustedTime(long time, long limit);
}
