// Stand-in for the Flutter engine (a renderer and Dart VM, not rebuilt): it holds the messenger the channels use
// and the plugin registry. No Dart code runs; ./run's launcher plays the Dart side through the messenger.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor(new DartMessenger());
    public final PluginRegistry plugins;
    public final PlatformViewsController platformViewsController = new PlatformViewsController();
    /** Told before the engine goes. */
    public final Set<EngineLifecycleListener> lifecycleListeners = new LinkedHashSet<>();
    private boolean destroyed;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(context, this);
    }

    /** Flutter's full constructor; Dart arguments, platform views and restoration data are not used here. */
    public FlutterEngine(Context context, String[] dartVmArgs, PlatformViewsController platformViewsController,
                         boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
        this(context);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        for (EngineLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onEngineWillDestroy();
        }
        plugins.removeAll();
        destroyed = true;
    }

    public interface EngineLifecycleListener {
        void onPreEngineRestart();

        void onEngineWillDestroy();
    }
}
