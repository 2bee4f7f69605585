// Stand-in for a Play services result parcel (not served): its status code and extras.
package results;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class RemoteResult implements Parcelable {
    public final int status;
    public final Bundle extras;

    public RemoteResult(int status, Bundle extras) {
        this.status = status;
        this.extras = extras;
    }

    public static final Creator<RemoteResult> CREATOR = new Creator<RemoteResult>() {
        @Override
        public RemoteResult createFromParcel(Parcel in) {
            return new RemoteResult(in.readInt(), in.readBundle(RemoteResult.class.getClassLoader()));
        }

        @Override
        public RemoteResult[] newArray(int size) {
            return new RemoteResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(status);
        out.writeBundle(extras);
    }
}
