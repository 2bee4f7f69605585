// Stand-in for the Flutter engine (a renderer and Dart VM, not rebuilt): it holds the messenger the channels use
// and the plugin registry. No Dart code runs; ./run's launcher plays the Dart side through the messenger.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor(new DartMessenger());
    public final PluginRegistry plugins;
    private boolean destroyed;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(context, this);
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
        plugins.removeAll();
        destroyed = true;
    }
}
