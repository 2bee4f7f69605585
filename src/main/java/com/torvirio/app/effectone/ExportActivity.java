/*
 * A Flutter activity that opens on the export route and gives one SurfaceView both to the native
 * export bridge and to the Flutter export plugin, so both work on the same preview surface.
 */
package com.torvirio.app.effectone;

import android.os.Bundle;
import android.view.SurfaceView;

import com.volcengine.bridge.EOExportNativeBridge;

import maps.OwnerFormatter;

import io.flutter.embedding.android.FlutterActivity;

import io.flutter.embedding.engine.FlutterEngine;

import export.ExportBridgePlugin;

public final class ExportActivity extends FlutterActivity {
    public SurfaceView surfaceView;

    /**
     * Selects the export page in the Flutter app instead of the default route.
     */
    @Override public final String getInitialRoute() { return "export"; }

    @Override public final void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, which calls configureFlutterEngine, so the plugin gets this same view.
        surfaceView = new SurfaceView(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the engine and plugin are already set up when native
        // export starts.
        EOExportNativeBridge.INSTANCE.initExport(this, surfaceView, new OwnerFormatter(24));
    }

    @Override public final void configureFlutterEngine(FlutterEngine engine) {
        super.configureFlutterEngine(engine);
        ExportBridgePlugin bridge = new ExportBridgePlugin();
        SurfaceView view = surfaceView;
        // Set before the plugin is added, so it is in place when the engine attaches the plugin.
        bridge.previewView = view;
        engine.plugins.add(bridge);
    }
}
