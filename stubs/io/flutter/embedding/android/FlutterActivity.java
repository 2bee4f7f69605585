// Stand-in for Flutter's FlutterActivity: an activity that owns one engine for its lifetime, configures it on create
// (with the initial route it names) and cleans it up on destroy. It is a FragmentActivity, the host type the app's
// export manager takes an activity as (ExportActivity hands itself to it).
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends androidx.fragment.app.FragmentActivity {
    private FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = provideFlutterEngine(this);
        if (engine == null) {
            engine = new FlutterEngine(this);
        }
        configureFlutterEngine(engine);
        engine.plugins.attachToActivity(this);
    }

    @Override
    protected void onDestroy() {
        engine.plugins.detachFromActivity();
        cleanUpFlutterEngine(engine);
        engine.destroy();
        super.onDestroy();
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    public String getInitialRoute() {
        return "/";
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }
}
