// Stand-in for the detail parcelables of ML Kit's barcode (not served): a safe parcel with no fields of its own.
package app.core;

import android.os.Parcel;

import app.platform.ParcelWriter;

public abstract class BarcodeDetail extends safeparcel.AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
