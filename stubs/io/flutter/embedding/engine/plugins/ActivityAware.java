// Stand-in for Flutter's ActivityAware: a plugin told when its engine's activity attaches and detaches.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();

    class ActivityPluginBinding {
        private final Activity activity;

        public ActivityPluginBinding(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }
    }
}
