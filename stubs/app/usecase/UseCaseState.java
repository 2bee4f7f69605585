// Stand-in for CameraX's use case state (CameraX is not served).
package app.usecase;

public enum UseCaseState {
    ACTIVE,
    INACTIVE
}
