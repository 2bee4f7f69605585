// Stand-in for Flutter's PlatformViewsController: an engine's platform views. It keeps the registered view factories;
// no view is created, since nothing renders here.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();

    public PlatformViewRegistry getRegistry() {
        return registry;
    }
}
