package app.camera2;

public final class ConfigResponseParser {
    public final wk.c_2 mutex;

    public ConfigResponseParser() {
        // Each instance creates its own mutex, which is never shared with other instances.
        this.mutex = new wk.c_2();
    }
}
