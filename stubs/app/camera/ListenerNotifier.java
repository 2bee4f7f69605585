// Stand-in for CameraX's task handing transformation info to its listener (CameraX is not served).
package app.camera;

import app.util.ValueConsumer;

public final class ListenerNotifier implements Runnable {
    private final ValueConsumer<TransformationInfo> listener;
    private final TransformationInfo info;

    public ListenerNotifier(ValueConsumer<TransformationInfo> listener, TransformationInfo info, int kind) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        listener.accept(info);
    }
}
