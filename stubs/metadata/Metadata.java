// Stand-in for media3's Metadata (under the code's own names): the metadata entries of a format or sample, as a parcel.
package metadata;

import android.os.Parcel;
import android.os.Parcelable;

public final class Metadata implements Parcelable {
    public final Parcelable[] entries;

    public Metadata(Parcelable... entries) {
        this.entries = entries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(entries, flags);
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in.readParcelableArray(Metadata.class.getClassLoader()));
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
