// Stand-in for media3's C constants (media3 is not served).
package app.playback;

import java.util.UUID;

public final class PlaybackConstants {
    public static final UUID EMPTY_UUID = new UUID(0L, 0L);

    private PlaybackConstants() {
    }
}
