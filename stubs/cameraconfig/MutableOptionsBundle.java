// Stand-in for CameraX's MutableOptionsBundle (CameraX is not served): configuration values that can be set.
package cameraconfig;

import java.util.LinkedHashMap;

public final class MutableOptionsBundle extends OptionsBundle {
    public MutableOptionsBundle() {
        super(new LinkedHashMap<>());
    }

    private MutableOptionsBundle(OptionsBundle source) {
        super(new LinkedHashMap<>(source.options));
    }

    public static MutableOptionsBundle from(OptionsBundle source) {
        return new MutableOptionsBundle(source);
    }

    public void insertOption(Option option, Object value) {
        options.put(option, value);
    }
}
