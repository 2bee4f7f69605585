// Stand-in for media3's skip-silence event (under the code's own names): tells a player listener the new setting.
package app.playback;

import app.events.Event;

public final class FlagChangeCallback implements Event {
    public final boolean enabled;
    public final int kind;

    public FlagChangeCallback(boolean enabled, int kind) {
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        if (listener instanceof PlayerListener) {
            ((PlayerListener) listener).onSkipSilenceEnabledChanged(enabled);
        }
    }
}
