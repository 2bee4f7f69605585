/*
 * Media session callback that turns a headset-hook or play/pause button press into a kind 2
 * TaskDispatcher posted on the FragmentHolder's handler. Any other key goes to the default
 * MediaSessionCompat handling.
 */
package app.meeting;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import app.host.FragmentHolder;

public final class MediaButtonHandler extends MediaSessionCompat.Callback {
    public final FragmentHolder host;

    public MediaButtonHandler(FragmentHolder host) {
        super();
        this.host = host;
    }

    @Override
    public final boolean onMediaButtonEvent(Intent intent) {
        KeyEvent event = null;
        // The key event comes from the intent's KEY_EVENT extra. A null intent or a missing extra
        // returns false, which leaves the event unhandled.
        KeyEvent keyEvent = intent != null ? (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT") : null;
        if (keyEvent != null) {
            event = keyEvent;
        }
        if (event == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        // Only headset hook (79) and play/pause (85) are handled here
        if (keyCode != 79 && keyCode != 85) {
            return super.onMediaButtonEvent(intent);
        }
        // Only an event with action 0 and a repeat count of 0 posts the task. Repeats and other
        // actions are still consumed by returning true, so one press acts only once.
        if (event.getAction() == 0 && event.getRepeatCount() == 0) {
            FragmentHolder fragmentHolder = this.host;
            ((Handler) fragmentHolder.handler).post(new TaskDispatcher(fragmentHolder, 2));
        }
        return true;
    }
}
