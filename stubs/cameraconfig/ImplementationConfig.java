// Stand-in for CameraX camera2's Camera2ImplConfig (CameraX is not served): a copy of a configuration's values.
package cameraconfig;

import java.util.LinkedHashMap;

public final class ImplementationConfig extends OptionsBundle {
    public ImplementationConfig(OptionsBundle config) {
        super(new LinkedHashMap<>(config.options));
    }
}
