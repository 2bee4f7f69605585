package app.camera2;

public final class IteratorState extends CameraRequest {
    public final nk.o_2 signal;

    public IteratorState() {
        super();
        this.signal = new nk.o_2();
    }

    @Override
    public final String toString() {
        // Distinct from the by-id form, so logs show which close request was made.
        return "RequestCloseAll";
    }
}
