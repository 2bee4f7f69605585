/*
 * Keeps frames and end-of-stream marks (entries with a null frame) in arrival order, and submits
 * each to the consumer only against a ready signal counted in readyFrames; onFlush drops both.
 */
package frames;

import java.util.ArrayDeque;

/**
 * Stand-in for media3's FrameConsumptionQueue: frames wait until the consuming program is ready for one,
 * and an end of stream follows the frames queued before it.
 */
public class FrameConsumptionQueue {
    private final globjects.GlObjectsProvider provider;
    private final effect.ShaderProgram consumer;
    private final tasks.TaskExecutor executor;
    private final ArrayDeque<Object[]> pending = new ArrayDeque<>();
    private int readyFrames;

    public FrameConsumptionQueue(globjects.GlObjectsProvider provider, effect.ShaderProgram consumer, tasks.TaskExecutor executor) {
        this.provider = provider;
        this.consumer = consumer;
        this.executor = executor;
    }

    public synchronized void queueFrame(gl.TextureInfo frame, long presentationTimeUs) {
        if (readyFrames > 0 && pending.isEmpty()) {
            readyFrames--;
            executor.submit(() -> consumer.queueInputFrame(provider, frame, presentationTimeUs), false);
        } else {
            pending.add(new Object[] {frame, presentationTimeUs});
        }
    }

    public synchronized void onReadyToAcceptFrame() {
        Object[] next = pending.poll();
        if (next == null) {
            readyFrames++;
            return;
        }
        if (next[0] == null) {
            executor.submit(consumer::signalEndOfCurrentInputStream, false);
            next = pending.poll();
            if (next == null) {
                readyFrames++;
                return;
            }
        }
        gl.TextureInfo frame = (gl.TextureInfo) next[0];
        long timeUs = (Long) next[1];
        executor.submit(() -> consumer.queueInputFrame(provider, frame, timeUs), false);
    }

    public synchronized void signalEndOfStream() {
        if (pending.isEmpty()) {
            executor.submit(consumer::signalEndOfCurrentInputStream, false);
        } else {
            pending.add(new Object[] {null, 0L});
        }
    }

    public synchronized void onFlush() {
        pending.clear();
        readyFrames = 0;
    }
}
