/*
 * Forwards shape property changes across a binder to a remote shape object. Every method follows
 * the same path: take the shape's BaseProxy, obtain a data Parcel, write exactly one argument and
 * transact with a code specific to that method. A RemoteException goes to RemoteErrors.rethrow. It
 * implements the same setter interface as ShapeBuilder, so callers can configure either a local
 * options object or a live remote shape.
 */
package maps;

import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;
import mapbinder.ParcelHelper;
import mapmodel.RemoteShape;
import mapmodel.ShapePattern;
import errors.RemoteErrors;

import java.util.ArrayList;

// Each setter sends one binder transaction to the remote shape, identified by its transaction code.
public final class RemoteShapeProxy implements HttpStatusException {

    /**
     * Remote shape whose binder field carries every transaction; it is fixed for the proxy's
     * lifetime.
     */
    public final RemoteShape delegate;

    /**
     * Read once from the shape at construction and not refreshed by later calls.
     */
    public final String id;
    /**
     * Multiplier applied only in setPolylineWidth; the other numeric setters send their values
     * unscaled.
     */
    public final float scale;

    /**
     * getId is called here, so a null shape fails at construction rather than on the first setter.
     */
    public RemoteShapeProxy(RemoteShape shape, boolean flag, float scale) {
        this.delegate = shape;
        this.scale = scale;
        this.id = shape.getId();
    }

    @Override
    public final void addPoints(ArrayList points) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            // writeTypedList writes the size and then each element, or -1 for a null list. The
            // remote side reads by position, so the write order and types must match what code 3
            // expects.
            data.writeTypedList(points);
            proxy.transact(data, 3);
        } catch (RemoteException e) {
            // Any RemoteException raised in the try block is handed to RemoteErrors.rethrow
            // instead of being declared by the method.
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setCapType(int capType) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            // Code 23; the int is passed through unchanged, so the remote side decides which
            // values are valid.
            data.writeInt(capType);
            proxy.transact(data, 23);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setClickable(boolean clickable) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            int token = ParcelHelper.token;
            // The boolean is encoded as an int, 1 for true and 0 for false, and sent under code
            // 17.
            data.writeInt(clickable ? 1 : 0);
            proxy.transact(data, 17);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setFillPattern(ShapePattern fillPattern) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            // ParcelHelper.writeValue serializes the pattern into the parcel before code 21 goes
            // out.
            ParcelHelper.writeValue(data, fillPattern);
            proxy.transact(data, 21);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setGeodesic(boolean geodesic) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            int token = ParcelHelper.token;
            // The same 1/0 encoding applies here, under code 13.
            data.writeInt(geodesic ? 1 : 0);
            proxy.transact(data, 13);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setHoles(ArrayList holes) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            // Holes use the same typed-list layout as addPoints, but under code 25.
            data.writeTypedList(holes);
            proxy.transact(data, 25);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setJointType(int jointType) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            // Code 7, with the int sent unchanged.
            data.writeInt(jointType);
            proxy.transact(data, 7);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setStrokePattern(ShapePattern strokePattern) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            // The stroke pattern is written the same way as the fill pattern but sent under code
            // 19.
            ParcelHelper.writeValue(data, strokePattern);
            proxy.transact(data, 19);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setStrokeWidth(float width) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            // Sent under code 9 as given, unlike setPolylineWidth, which applies scale first.
            data.writeFloat(width);
            proxy.transact(data, 9);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        RemoteShape delegate = this.delegate;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            int token = ParcelHelper.token;
            // Visibility is encoded as 1/0 and sent under code 11.
            data.writeInt(visible ? 1 : 0);
            proxy.transact(data, 11);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }

    @Override
    public final void setPolylineWidth(float f) {
        RemoteShape delegate = this.delegate;
        // Scaling happens before the write: a width of 2.0 with a scale of 3.0 sends 6.0 under
        // code 5.
        float scaled = f * this.scale;
        try {
            BaseProxy proxy = delegate.binder;
            Parcel data = proxy.obtainData();
            data.writeFloat(scaled);
            proxy.transact(data, 5);
        } catch (RemoteException e) {
            RemoteErrors.rethrow(e);
        }
    }
}
