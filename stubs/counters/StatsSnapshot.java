// Stand-in for media3's DecoderCounters (media3 is not served): counts of a decoder's buffers, read under its lock.
package counters;

public final class StatsSnapshot {
    public int decoderInitCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
