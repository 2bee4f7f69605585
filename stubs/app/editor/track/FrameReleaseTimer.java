// Stand-in for media3's VideoFrameReleaseHelper (under the code's own names): the display's refresh period and the vsync offset
// frames are released at, in ns (-9223372036854775807 when unknown).
package app.editor.track;

public final class FrameReleaseTimer {
    public long refreshPeriodNanos = -9223372036854775807L;
    public long vsyncOffsetNanos = -9223372036854775807L;
}
