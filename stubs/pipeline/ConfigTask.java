// Stand-in for a media3 pipeline step that applies a format's configuration to its target (under the code's own names).
package pipeline;

public final class ConfigTask {
    public final Target target;

    public ConfigTask(Target target) {
        this.target = target;
    }

    /** Takes a configuration. */
    public interface Target {
        void apply(Object config);
    }
}
