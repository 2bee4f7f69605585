// Stand-in for media3's DrmInitData (under the code's own names): a format's DRM scheme data, as a parcel (the scheme type).
package drm;

import android.os.Parcel;
import android.os.Parcelable;

public final class DrmInitData implements Parcelable {
    public final String schemeType;

    public DrmInitData(String schemeType) {
        this.schemeType = schemeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeType);
    }

    public static final Creator<DrmInitData> CREATOR = new Creator<DrmInitData>() {
        @Override
        public DrmInitData createFromParcel(Parcel in) {
            return new DrmInitData(in.readString());
        }

        @Override
        public DrmInitData[] newArray(int size) {
            return new DrmInitData[size];
        }
    };
}
