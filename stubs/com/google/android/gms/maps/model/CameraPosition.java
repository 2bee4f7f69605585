package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Play services maps CameraPosition (not served): where the map's camera looks, read from a parcel. */
public final class CameraPosition implements Parcelable {
    public final double latitude;
    public final double longitude;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * Stores tilt and bearing as given, while the Play services CameraPosition rejects a tilt
     * outside 0 to 90 and wraps bearing into 0 to 360.
     */
    public CameraPosition(double latitude, double longitude, float zoom, float tilt, float bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel in) {
            return new CameraPosition(in.readDouble(), in.readDouble(), in.readFloat(), in.readFloat(), in.readFloat());
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(zoom);
        out.writeFloat(tilt);
        out.writeFloat(bearing);
    }
}
