// Stand-in for media3's Timeline.Period (media3 is not served): a period's uid and where it starts in its window.
package media;

public final class PeriodData {
    public Object uid;
    public long offsetUs;
}
