/*
 * Writes version and names into a Parcel through SafeParcelWriter as fields 2 and 3.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import app.platform.SafeParcelWriter;

public final class ParcelableStringArray extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableStringArray> CREATOR = new EffectItemTouchListener(9);
    public int version;
    public String[] names;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // finishHeader at the end takes this returned value, so every field must be written
        // between these two calls.
        int versionHeader = SafeParcelWriter.beginHeader(parcel, 20293);
        int version = this.version;
        // The header for field 2 declares size 4, matching the single int written next.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(version);
        SafeParcelWriter.writeStringArray(parcel, 3, this.names);
        SafeParcelWriter.finishHeader(parcel, versionHeader);
    }
}
