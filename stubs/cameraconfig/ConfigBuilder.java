// Stand-in for CameraX's ExtendableBuilder (CameraX is not served): the configuration being built and its result.
package cameraconfig;

public interface ConfigBuilder {
    MutableOptionsBundle getMutableConfig();

    UseCaseConfig getUseCaseConfig();
}
