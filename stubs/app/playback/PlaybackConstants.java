// Stand-in for media3's C constants (under the code's own names).
package app.playback;

import java.util.UUID;

public final class PlaybackConstants {
    public static final UUID EMPTY_UUID = new UUID(0L, 0L);

    private PlaybackConstants() {
    }
}
