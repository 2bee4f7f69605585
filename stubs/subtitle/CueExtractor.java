// Stand-in for media3's SubtitleExtractor (under the code's own names): the samples of a parsed subtitle file, the seek time
// (-9223372036854775807 for none) and the samples written out, in order.
package subtitle;

import java.util.ArrayList;
import java.util.List;

public final class CueExtractor {
    public final List<EncodedSample> samples = new ArrayList<>();
    public final List<EncodedSample> written = new ArrayList<>();
    public long seekTime = -9223372036854775807L;

    public void write(EncodedSample sample) {
        written.add(sample);
    }
}
