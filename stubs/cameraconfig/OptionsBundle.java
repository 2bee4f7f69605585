// Stand-in for CameraX's OptionsBundle (CameraX is not served): a use case's configuration values by option.
package cameraconfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsBundle {
    /**
     * Keyed by Option identity in insertion order; CameraX's bundle matches and sorts options by
     * their id.
     */
    public final Map<Option, Object> options;

    OptionsBundle(Map<Option, Object> options) {
        this.options = options;
    }

    public static OptionsBundle from(OptionsBundle source) {
        return new OptionsBundle(new LinkedHashMap<>(source.options));
    }

    public boolean containsOption(Option option) {
        return options.containsKey(option);
    }

    public Object retrieveOption(Option option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return options.get(option);
    }

    public Object retrieveOption(Option option, Object valueIfMissing) {
        return options.containsKey(option) ? options.get(option) : valueIfMissing;
    }
}
