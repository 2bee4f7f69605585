package extract;

/** Stand-in for media3's SeekMap.Unseekable: a stream that can only be read from its start. */
public final class FixedSeekIndex implements SeekIndex {
    public final long durationUs;

    public FixedSeekIndex(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
