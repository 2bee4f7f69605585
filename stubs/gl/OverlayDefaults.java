package gl;

import android.util.Pair;

/** Stand-in for media3's OverlaySettings defaults: anchors at the centre, no scaling. */
public final class OverlayDefaults {
    public static final Pair BACKGROUND_FRAME_ANCHOR = Pair.create(0f, 0f);
    public static final Pair OVERLAY_FRAME_ANCHOR = Pair.create(0f, 0f);
    public static final Pair SCALE = Pair.create(1f, 1f);
}
