// Stand-in for media3's Timeline.Period (under the code's own names): a period's uid and where it starts in its window.
package media;

public final class PeriodData {
    public Object uid;
    public long offsetUs;
}
