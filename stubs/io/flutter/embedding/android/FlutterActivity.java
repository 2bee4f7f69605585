// Stand-in for Flutter's FlutterActivity: a plain Activity that owns one engine for its lifetime, configures it on
// create (with the initial route it names) and cleans it up on destroy.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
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
