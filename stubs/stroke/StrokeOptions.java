// Stand-in for maps-utils' heatmap builder values (maps-utils needs Play services' maps, not served).
package stroke;

import java.util.ArrayList;

public final class StrokeOptions {
    public int radius;
    public StrokeStyle style;
    public double opacity;
    public double factor;
    public ArrayList<?> points;
}
