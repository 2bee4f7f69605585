// Stand-in for Flutter's FlutterPlugin: a plugin attached to an engine.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /**
     * Unlike Flutter's binding, this one has no texture registry and no Flutter assets; it offers
     * only the context, the engine, the messenger and the view registry.
     */
    class FlutterPluginBinding {
        private final Context applicationContext;
        private final FlutterEngine engine;

        public FlutterPluginBinding(Context applicationContext, FlutterEngine engine) {
            this.applicationContext = applicationContext;
            this.engine = engine;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public FlutterEngine getFlutterEngine() {
            return engine;
        }

        public BinaryMessenger getBinaryMessenger() {
            return engine.getDartExecutor().getBinaryMessenger();
        }

        /** The code's name for getBinaryMessenger. */
        public BinaryMessenger getMessenger() {
            return getBinaryMessenger();
        }

        /** The code's name for getPlatformViewRegistry. */
        public PlatformViewRegistry getViewRegistry() {
            return engine.platformViewsController.getRegistry();
        }
    }
}
