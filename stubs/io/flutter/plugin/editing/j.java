// Stand-in for the Flutter text input plugin's InputTarget.Type under its R8 name: who receives the text input.
package io.flutter.plugin.editing;

public enum j {
    NO_TARGET,
    FRAMEWORK_CLIENT,
    VIRTUAL_DISPLAY_PLATFORM_VIEW,
    PHYSICAL_DISPLAY_PLATFORM_VIEW
}
