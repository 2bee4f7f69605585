// Stand-in for a video renderer's size listener (under the code's own names): the output size changed.
package app.editor.track;

public interface RendererListener {
    void onSizeChanged(int width, int height);
}
