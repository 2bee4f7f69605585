// Stand-in for maps-utils' heatmap Gradient (maps-utils needs Play services' maps, not served): colours at start points.
package stroke;

public final class StrokeStyle {
    public final int[] colors;
    public final float[] startPoints;

    public StrokeStyle(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
