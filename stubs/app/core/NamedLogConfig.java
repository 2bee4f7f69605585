// Stand-in for the options of ML Kit's named stats logger (not served).
package app.core;

public final class NamedLogConfig {
    public final String name;

    public NamedLogConfig(String name) {
        this.name = name;
    }
}
