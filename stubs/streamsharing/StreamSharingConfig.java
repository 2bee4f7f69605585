// Stand-in for CameraX's StreamSharingConfig (CameraX is not served): the stream sharing use case's configuration.
package streamsharing;

import cameraconfig.OptionsBundle;

public final class StreamSharingConfig implements cameraconfig.UseCaseConfig {
    private final OptionsBundle config;

    public StreamSharingConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public OptionsBundle getConfig() {
        return config;
    }
}
