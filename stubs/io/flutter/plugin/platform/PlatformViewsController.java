// Stand-in for Flutter's PlatformViewsController: an engine's platform views; no view is ever created here.
package io.flutter.plugin.platform;

public class PlatformViewsController {
}
