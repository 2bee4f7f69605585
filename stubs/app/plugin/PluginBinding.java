// Stand-in for Flutter's ActivityPluginBinding (the Flutter embedding is not served).
package app.plugin;

public interface PluginBinding {
}
