// Stand-in for CameraX's TargetConfig options (CameraX is not served): the class and name a use case targets.
package cameratarget;

import cameraconfig.Option;

public interface TargetConfig {
    Option OPTION_TARGET_CLASS = new Option("camerax.core.target.class");
    Option OPTION_TARGET_NAME = new Option("camerax.core.target.name");
}
