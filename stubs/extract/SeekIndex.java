package extract;

/** Stand-in for media3's SeekMap: the stream's duration and whether it can be seeked. */
public interface SeekIndex {
    long getDurationUs();

    boolean isSeekable();
}
