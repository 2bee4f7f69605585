/*
 * Collects shape settings into a local options object, behind the same setter interface that
 * RemoteShapeProxy uses for live shapes. The constructor's kind picks a PolygonShape, a
 * PolylineShape or a CircleShape, and each setter switches on kind, casts delegate to the matching
 * type and writes one field. A setter whose cast does not fit the chosen kind throws
 * ClassCastException, for example setCenter on a polygon builder. Z-index and polyline width are
 * multiplied by scale as they are stored.
 */
package maps;

import checks.Checks;
import com.google.android.gms.maps.model.LatLng;
import mapmodel.CircleShape;
import mapmodel.PolygonShape;
import mapmodel.PolylineShape;
import mapmodel.ShapePattern;
import options.ShapeOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShapeBuilder implements CircleTarget, ConfigResponseParser, HttpStatusException {

    /**
     * Options object chosen once by kind; the setters change it in place and never replace it.
     */
    public final ShapeOptions delegate;
    /**
     * The setters read kind 0 as circle, 1 as polygon and 2 as polyline, so only these three
     * values match what the constructor builds.
     */
    public final int kind;
    /**
     * Factor applied only in setZIndex and setPolylineWidth: a z-index of 2 with a scale of 1.5
     * stores 3.0.
     */
    public final float scale;
    public boolean visible;

    // kind 1 builds polygon options, kind 2 polyline options, anything else circle options.
    public ShapeBuilder(float scale, int kind) {
        this.kind = kind;
        this.scale = scale;
        switch (kind) {
            case 1:
                this.delegate = new PolygonShape();
                break;
            case 2:
                this.delegate = new PolylineShape();
                break;
            default:
                // Circle fields get explicit starting values: no center, zero radius and stroke
                // width, z-index 10, visible and not clickable. The default z-index of 10 is not
                // multiplied by scale, unlike values set through setZIndex.
                CircleShape circleOptions = new CircleShape();
                circleOptions.center = null;
                circleOptions.radius = 0.0d;
                circleOptions.zIndex = 10.0f;
                circleOptions.strokeColor = -16777216;
                circleOptions.fillColor = 0;
                circleOptions.strokeWidth = 0.0f;
                circleOptions.visible = true;
                circleOptions.clickable = false;
                circleOptions.pattern = null;
                this.delegate = circleOptions;
                break;
        }
    }

    @Override
    public void addPoints(ArrayList list) {
        // Kind 1 appends to the polygon's points, and every other kind is treated as a polyline,
        // so a circle builder throws on the cast. Points are added after the existing ones, and
        // each element must be a LatLng.
        switch (this.kind) {
            case 1: {
                PolygonShape polygonOptions = (PolygonShape) this.delegate;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    LatLng latLng = (LatLng) it.next();
                    polygonOptions.points.add(latLng);
                }
                return;
            }
            default: {
                PolylineShape polylineOptions = (PolylineShape) this.delegate;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    LatLng latLng = (LatLng) it.next();
                    polylineOptions.points.add(latLng);
                }
                return;
            }
        }
    }

    /**
     * Valid only for polyline builders; the cast fails for any other kind.
     */
    @Override
    public void setCapType(int capType) {
        ((PolylineShape) this.delegate).capType = capType;
    }

    @Override
    public final void setClickable(boolean clickable) {
        // Each kind writes clickable on its own options type; kinds other than 0 and 1 are handled
        // as polyline.
        switch (this.kind) {
            case 0:
                this.visible = clickable;
                ((CircleShape) this.delegate).clickable = clickable;
                return;
            case 1:
                this.visible = clickable;
                ((PolygonShape) this.delegate).clickable = clickable;
                return;
            default:
                this.visible = clickable;
                ((PolylineShape) this.delegate).clickable = clickable;
                return;
        }
    }

    @Override
    public void setFillColor(int color) {
        // Kind 0 writes to the circle; the default branch treats the delegate as a polygon.
        switch (this.kind) {
            case 0:
                ((CircleShape) this.delegate).fillColor = color;
                return;
            default:
                ((PolygonShape) this.delegate).fillColor = color;
                return;
        }
    }

    @Override
    public void setFillPattern(ShapePattern fillPattern) {
        PolylineShape polygonOptions = (PolylineShape) this.delegate;
        polygonOptions.fillPattern = fillPattern;
    }

    @Override
    public void setGeodesic(boolean geodesic) {
        // Kind 1 sets the polygon's geodesic flag; any other kind goes to the polyline options.
        switch (this.kind) {
            case 1:
                ((PolygonShape) this.delegate).geodesic = geodesic;
                return;
            default:
                ((PolylineShape) this.delegate).geodesic = geodesic;
                return;
        }
    }

    /**
     * Valid only for polylines, like setCapType; the int is stored without a range check.
     */
    @Override
    public void setJointType(int jointType) {
        ((PolylineShape) this.delegate).jointType = jointType;
    }

    @Override
    public void setStrokeColor(int color) {
        // Same split as setFillColor: kind 0 is a circle and every other kind is treated as a
        // polygon.
        switch (this.kind) {
            case 0:
                ((CircleShape) this.delegate).strokeColor = color;
                return;
            default:
                ((PolygonShape) this.delegate).strokeColor = color;
                return;
        }
    }

    /**
     * Stored by reference, like the fill pattern.
     */
    @Override
    public void setStrokePattern(ShapePattern strokePattern) {
        PolylineShape polygonOptions = (PolylineShape) this.delegate;
        polygonOptions.strokePattern = strokePattern;
    }

    @Override
    public final void setStrokeWidth(float width) {
        // The width is stored unscaled here, unlike setPolylineWidth, which multiplies by scale.
        switch (this.kind) {
            case 0:
                ((CircleShape) this.delegate).strokeWidth = width;
                return;
            case 1:
                ((PolygonShape) this.delegate).strokeWidth = width;
                return;
            default:
                ((PolylineShape) this.delegate).strokeWidth = width;
                return;
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        // Visibility goes straight to the options for this kind; nothing is scaled.
        switch (this.kind) {
            case 0:
                ((CircleShape) this.delegate).visible = visible;
                return;
            case 1:
                ((PolygonShape) this.delegate).visible = visible;
                return;
            default:
                ((PolylineShape) this.delegate).visible = visible;
                return;
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        // Both branches multiply by scale before storing: 4 with a scale of 0.5 stores 2.0.
        switch (this.kind) {
            case 0:
                ((CircleShape) this.delegate).zIndex = zIndex * this.scale;
                return;
            default:
                ((PolygonShape) this.delegate).zIndex = zIndex * this.scale;
                return;
        }
    }

    /**
     * Circle-only; replaces any earlier center.
     */
    @Override
    public void setCenter(LatLng center) {
        ((CircleShape) this.delegate).center = center;
    }

    /**
     * Stores the caller's list itself rather than a copy; addHoles instead copies each ring.
     */
    @Override
    public void setHoles(ArrayList list) {
        ((PolylineShape) this.delegate).holes = list;
    }

    /**
     * Circle-only; the radius is stored unscaled.
     */
    @Override
    public void setRadius(double radius) {
        ((CircleShape) this.delegate).radius = radius;
    }

    /**
     * A width of 5 with a scale of 2 stores 10.0 on the polyline options.
     */
    @Override
    public void setPolylineWidth(float width) {
        ((PolylineShape) this.delegate).width = width * this.scale;
    }

    @Override
    public void addHoles(ArrayList holes) {
        // Each inner list is checked with Checks.notNull, copied point by point into a new
        // ArrayList and appended as one hole. Later edits to the caller's lists therefore do not
        // reach the stored holes, and holes accumulate across calls.
        Iterator it = holes.iterator();
        while (it.hasNext()) {
            Iterable points = (List) it.next();
            PolygonShape polygonOptions = (PolygonShape) this.delegate;
            Checks.notNull(points, "points must not be null.");
            ArrayList arrayList = new ArrayList();
            for (LatLng latLng : (Iterable<LatLng>) points) {
                arrayList.add(latLng);
            }
            polygonOptions.holes.add(arrayList);
        }
    }
}
