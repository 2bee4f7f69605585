package loader;

import java.io.IOException;

/** Stand-in for media3's Loader.Callback. */
public interface LoadCallback {
    void onLoadCompleted(LoadTask task, long time, long duration);

    void onLoadCanceled(LoadTask task, long time, long duration, boolean released);

    LoadAction onLoadError(LoadTask task, long time, long duration, IOException error, int errorCount);
}
