/*
 * Holds one coroutine Mutex, created in the unlocked state.
 */
package app.camera2;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ConfigResponseParser {
    public final Mutex mutex;

    public ConfigResponseParser() {
        this.mutex = MutexKt.Mutex(false);
    }
}
