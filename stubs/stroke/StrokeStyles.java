// Stand-in for maps-utils' heatmap default gradient (maps-utils needs Play services' maps, not served).
package stroke;

public final class StrokeStyles {
    public static final StrokeStyle DEFAULT = new StrokeStyle(
            new int[]{0xFF66E100, 0xFFFF0000}, new float[]{0.2f, 1f});

    private StrokeStyles() {
    }
}
