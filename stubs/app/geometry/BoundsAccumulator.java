// Stand-in for the Flutter text input plugin's bounds helper (an anonymous class in Flutter): transforms points by a
// 4x4 column-major matrix and widens bounds (min x, max x, min y, max y) to hold them.
package app.geometry;

public final class BoundsAccumulator {
    private final boolean affine;
    private final double[] matrix;
    private final double[] bounds;

    public BoundsAccumulator(boolean affine, double[] matrix, double[] bounds) {
        this.affine = affine;
        this.matrix = matrix;
        this.bounds = bounds;
    }

    public void addPoint(double x, double y) {
        double w = affine ? 1.0d : matrix[3] * x + matrix[7] * y + matrix[15];
        double tx = (matrix[0] * x + matrix[4] * y + matrix[12]) / w;
        double ty = (matrix[1] * x + matrix[5] * y + matrix[13]) / w;
        bounds[0] = Math.min(bounds[0], tx);
        bounds[1] = Math.max(bounds[1], tx);
        bounds[2] = Math.min(bounds[2], ty);
        bounds[3] = Math.max(bounds[3], ty);
    }
}
