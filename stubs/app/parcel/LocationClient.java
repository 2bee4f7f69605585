package app.parcel;

import android.os.IBinder;

import feature.ApiFeature;

/** Stand-in for Play services' fused location client: the features its service offers (i) and the service (p). */
public class LocationClient {
    public final IBinder service;
    public final ApiFeature[] features;

    public LocationClient(IBinder service, ApiFeature[] features) {
        this.service = service;
        this.features = features;
    }

    public ApiFeature[] i() {
        return features;
    }

    public Object p() {
        return new BluetoothProfileManager(service, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 0);
    }
}
