// Stand-in for media3's DecoderCounters (under the code's own names): counts of a decoder's buffers, read under its lock.
package counters;

public final class StatsSnapshot {
    public int decoderInitCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
