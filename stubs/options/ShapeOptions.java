// Stand-in for the Play services maps shape options (not served): what the circle, polygon and polyline options share.
package options;

public abstract class ShapeOptions {
    public float zIndex;
    public boolean visible = true;
    public boolean clickable;
}
