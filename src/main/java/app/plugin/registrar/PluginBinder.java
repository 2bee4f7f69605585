/*
 * Contract for binding to a context, a messenger and a registry of type g0_2, and for unbinding
 * from that registry.
 */
package app.plugin.registrar;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

import io.flutter.embedding.android.g0_2;

public interface PluginBinder {
    void attach(Context context, BinaryMessenger messenger, g0_2 registry);

    void detach(g0_2 registry);
}
