// Stand-in for androidx's AutoScrollHelper ramp (private in androidx): a value from 0 that rises to 0.5 over the ramp
// up time after the start and on to 1 over rampDuration after the stop, with the scroll rate in pixels per ms.
package scroll;

public final class ScrollRamp {
    public long rampStart = Long.MIN_VALUE;
    public long rampStop = -1L;
    public long lastDeltaTime;
    public float stopRampValue;
    public int rampUpDuration;
    public int rampDuration;
    public float scrollRate;

    public float rampValue(long now) {
        if (now < rampStart) {
            return 0.0f;
        }
        if (rampStop < 0 || now < rampStop) {
            return 0.5f * fraction(now - rampStart, rampUpDuration);
        }
        return (1.0f - stopRampValue) + stopRampValue * fraction(now - rampStop, rampDuration);
    }

    private static float fraction(long elapsed, int duration) {
        return duration <= 0 ? 1.0f : Math.max(0.0f, Math.min(1.0f, elapsed / (float) duration));
    }
}
