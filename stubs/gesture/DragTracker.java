// Stand-in for androidx's ViewDragHelper state (package-private in androidx): the drag state (0 idle, 1 dragging,
// 2 settling), set by the helper's idle runnable.
package gesture;

public final class DragTracker {
    public int state;

    public void setState(int state) {
        this.state = state;
    }
}
