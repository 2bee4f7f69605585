// Stand-in for Flutter's FlutterFragmentActivity: a FragmentActivity that shows one FlutterFragment and is asked
// for, and then configures and cleans up, the fragment's engine.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    public static final int FRAGMENT_CONTAINER_ID = 609893468;
    private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(FRAGMENT_CONTAINER_ID);
        setContentView(container);
        if (getSupportFragmentManager().findFragmentByTag(TAG_FLUTTER_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                .add(FRAGMENT_CONTAINER_ID, createFlutterFragment(), TAG_FLUTTER_FRAGMENT)
                .commitNow();
        }
    }

    public FlutterEngine getFlutterEngine() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FLUTTER_FRAGMENT);
        return fragment instanceof FlutterFragment ? ((FlutterFragment) fragment).getFlutterEngine() : null;
    }

    /** Null lets the fragment make its own engine. */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /**
     * This empty body registers nothing, unlike Flutter's, which registers the app's generated
     * plugins on any engine that was not injected from outside the fragment.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    protected FlutterFragment createFlutterFragment() {
        return FlutterFragment.createDefault();
    }
}
