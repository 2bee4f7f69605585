// Stand-in for Flutter's FlutterFragment: on attach it takes the engine from its host activity (or makes its own),
// lets the host configure it and attaches the engine's plugins to the activity; on detach it undoes that. Its view
// is a plain black surface: no Flutter UI is rendered.
package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {
    private FlutterEngine engine;
    private boolean ownsEngine;
    private FlutterFragmentActivity host;

    public static FlutterFragment createDefault() {
        FlutterFragment fragment = new FlutterFragment();
        Bundle arguments = new Bundle();
        arguments.putString("dart_entrypoint", "main");
        arguments.putString("initial_route", "/");
        fragment.setArguments(arguments);
        return fragment;
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    /** Whether the engine goes when this fragment detaches; an engine the host provided stays by default. */
    public boolean shouldDestroyEngineWithHost() {
        Bundle arguments = getArguments();
        return arguments == null ? ownsEngine : arguments.getBoolean("destroy_engine_with_fragment", ownsEngine);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = getActivity() instanceof FlutterFragmentActivity ? (FlutterFragmentActivity) getActivity() : null;
        engine = host == null ? null : host.provideFlutterEngine(context);
        ownsEngine = engine == null;
        if (ownsEngine) {
            engine = new FlutterEngine(context);
        }
        if (host != null) {
            host.configureFlutterEngine(engine);
        }
        engine.plugins.attachToActivity(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout surface = new FrameLayout(inflater.getContext());
        surface.setBackgroundColor(Color.BLACK);
        return surface;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        engine.plugins.detachFromActivity();
        if (host != null) {
            host.cleanUpFlutterEngine(engine);
        }
        if (shouldDestroyEngineWithHost()) {
            engine.destroy();
        }
        host = null;
    }
}
