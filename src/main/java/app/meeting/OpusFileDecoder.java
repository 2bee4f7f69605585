package app.meeting;

import com.jieli.jl_audio_decode.opus.OpusManager;
import com.jieli.jl_audio_decode.opus.model.OpusOption;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Marks when a file decode has started and releases the latch once it has finished. */
public final class OpusFileDecoder extends OpusManager {

    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Count of one: the first decode to finish releases every waiter. Later decodes leave it at
     * zero.
     */
    public final CountDownLatch finished = new CountDownLatch(1);

    @Override
    public final int nativeDecodeFile(String inputPath, String outputPath, OpusOption option) {
        // Set before decoding starts, so callers can see that a decode is under way.
        started.set(true);
        try {
            return super.nativeDecodeFile(inputPath, outputPath, option);
        } finally {
            finished.countDown();
        }
    }
}
