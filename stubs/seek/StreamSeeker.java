package seek;

import extract.SeekIndex;
import extract.StreamInput;

/** Stand-in for media3's OggSeeker: reads ahead for a seek, makes the seek map, starts a seek. */
public interface StreamSeeker {
    long read(StreamInput input);

    SeekIndex createClock();

    void onTimeAdvanced(long time);
}
