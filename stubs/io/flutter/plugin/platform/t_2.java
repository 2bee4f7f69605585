// Stand-in for an obfuscated piece of Flutter's platform views (the embedding is not served) that a posted task tells d(false).
package io.flutter.plugin.platform;

public interface t_2 {
    void d(boolean value);
}
