// Stand-in for CameraX's use case state observer (CameraX is not served).
package app.usecase;

public interface UseCaseObserver {
    void onStateChanged(UseCaseState state);
}
