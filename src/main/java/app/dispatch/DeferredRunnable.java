/*
 * Runs one of four deferred actions on a stored target, chosen by kind. Kind 0 deletes a
 * MediaDownloader's work directory and can then clear the shared activeOwner. Kind 1 calls
 * TalneNorExportActivity.m. The remaining kinds copy the flag into a device or profile state and
 * post event 23 when the value changes.
 */
package app.dispatch;

import com.talnenor.ui.cut.export.TalneNorExportActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.editor.track.ConnectionTask;
import app.events.ProfileNames;
import app.playback.DeviceBinding;
import app.playback.DeviceState;
import app.playback.FlagChangeCallback;
import media.AudioUtil;
import app.profile.ProfileTask;
import app.profile.ProfileBinding;
import player.ProfileState;
import kotlin.io.FilesKt;

/**
 * One runnable for four deferred actions chosen by kind; the TalneNorExportActivity constructor
 * always sets kind 1.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredRunnable(boolean flag, TalneNorExportActivity target) {
        this.kind = 1;
        this.flag = flag;
        this.target = target;
    }

    /**
     * In this general constructor, kind picks the branch in run, and target must be of the type
     * that branch casts to. Otherwise run throws ClassCastException.
     */
    public DeferredRunnable(Object obj, int i, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaDownloader owner = (MediaDownloader) this.target;
                AtomicReference activeOwner = MediaDownloader.activeOwner;
                try {
                    // The Boolean result of deleteRecursively is ignored. The finally block runs
                    // whether the deletion succeeds or throws.
                    FilesKt.deleteRecursively(owner.workDir);
                    return;
                } finally {
                    // When flag is false, activeOwner is left as it is.
                    if (this.flag) {
                        // Release ownership unless another owner has taken over.
                        do {
                        } while (!activeOwner.compareAndSet(owner, null) && activeOwner.get() == owner);
                    }
                }
            case 1:
                TalneNorExportActivity.m(this.flag, (TalneNorExportActivity) this.target);
                return;
            case 2:
                DeviceBinding binding = ((ConnectionTask) this.target).binding;
                int defaultMode = AudioUtil.defaultMode;
                boolean enabled = this.flag;
                DeviceState state = binding.state;
                // Only a real change is stored and posted, so setting the same value twice posts
                // one event. The callback's second argument is 0 on this device path and 1 on the
                // profile path.
                if (state.enabled != enabled) {
                    state.enabled = enabled;
                    state.events.post(23, new FlagChangeCallback(enabled, 0));
                    return;
                }
                return;
            // Every kind other than 0, 1 and 2 takes this profile path.
            default:
                ProfileBinding binding2 = ((ProfileTask) this.target).binding;
                String name = ProfileNames.name;
                boolean enabled2 = this.flag;
                ProfileState state2 = binding2.state;
                if (state2.enabled != enabled2) {
                    state2.enabled = enabled2;
                    state2.events.post(23, new FlagChangeCallback(enabled2, 1));
                    return;
                }
                return;
        }
    }
}
