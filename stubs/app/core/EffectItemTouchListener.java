// Stand-in for the creator ML Kit's barcode parcelables share (R8-merged, not served): reads their safe parcels back.
package app.core;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class EffectItemTouchListener implements Parcelable.Creator {
    public final int kind;

    public EffectItemTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = objectEnd(parcel);
        if (kind == 9) {
            ParcelableStringArray array = new ParcelableStringArray();
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                int size = size(parcel, header);
                int next = parcel.dataPosition() + size;
                switch (header & 0xFFFF) {
                    case 2: array.version = parcel.readInt(); break;
                    case 3: array.names = parcel.createStringArray(); break;
                    default: break;
                }
                parcel.setDataPosition(next);
            }
            return array;
        }
        ParcelableState state = new ParcelableState();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = size(parcel, header);
            int next = parcel.dataPosition() + size;
            switch (header & 0xFFFF) {
                case 2: state.type = parcel.readInt(); break;
                case 3: state.text = parcel.readString(); break;
                case 4: state.displayText = parcel.readString(); break;
                case 5: state.count = parcel.readInt(); break;
                case 6: state.points = parcel.createTypedArray(Point.CREATOR); break;
                // Fields 7 to 15 become empty objects here and their bytes are skipped, while ML
                // Kit reads each nested parcelable from those bytes.
                case 7: state.origin = new OriginInfo(); break;
                case 8: state.target = new TargetInfo(); break;
                case 9: state.anchor = new Preconditions2(); break;
                case 10: state.bounds = new BoundsInfo(); break;
                case 11: state.shape = new ShapeInfo(); break;
                case 12: state.style = new StyleInfo(); break;
                case 13: state.detail = new DetailInfo(); break;
                case 14: state.theme = new ThemeInfo(); break;
                case 15: state.setting = new SettingInfo(); break;
                case 16: state.payload = parcel.createByteArray(); break;
                case 17: state.enabled = parcel.readInt() != 0; break;
                case 18: state.ratio = parcel.readDouble(); break;
                default: break;
            }
            parcel.setDataPosition(next);
        }
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 9 ? new ParcelableStringArray[size] : new ParcelableState[size];
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    /**
     * The header id is not checked in this stub, unlike SafeParcelReader, which throws when it is
     * not 20293.
     */
    private static int objectEnd(Parcel parcel) {
        int size = size(parcel, parcel.readInt());
        return parcel.dataPosition() + size;
    }
}
