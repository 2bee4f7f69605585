// Stand-in for CameraX's UseCaseConfig (CameraX is not served): a use case's finished configuration.
package cameraconfig;

public interface UseCaseConfig {
    Option OPTION_CAPTURE_TYPE = new Option("camerax.core.useCase.captureType");
    Option OPTION_ZSL_DISABLED = new Option("camerax.core.useCase.zslDisabled");

    OptionsBundle getConfig();
}
