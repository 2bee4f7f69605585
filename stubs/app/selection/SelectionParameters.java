// Stand-in for media3's DefaultTrackSelector.Parameters (under the code's own names): the viewport a video track should fit.
package app.selection;

public class SelectionParameters {
    public int viewportWidth = Integer.MAX_VALUE;
    public int viewportHeight = Integer.MAX_VALUE;
    public boolean viewportOrientationMayChange = true;
}
