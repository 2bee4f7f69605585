package streaming;

/**
 * Posted by the RTSP period's listener (written here, under the code's own names): 0 after the tracks are set up, the
 * period is prepared and its source refreshed; 1 when playback resumes, a pending discontinuity is reported.
 */
public final class PrepareTask implements Runnable {
    private final StreamPeriod period;
    private final int code;

    public PrepareTask(StreamPeriod period, int code) {
        this.period = period;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            period.prepared = true;
            period.sourceListener.source.refreshSourceInfo();
        } else {
            period.discontinuityPending = true;
        }
    }
}
