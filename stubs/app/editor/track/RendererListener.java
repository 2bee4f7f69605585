// Stand-in for a video renderer's size listener (media3 is not served): the output size changed.
package app.editor.track;

public interface RendererListener {
    void onSizeChanged(int width, int height);
}
