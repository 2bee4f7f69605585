/*
 * Parcelable state object carrying text, counts, a type, a flag, a byte array, a ratio, an array
 * of points and several nested info objects. writeToParcel serializes all of them, and its creator
 * is an EffectItemTouchListener built with 10.
 */
package app.core;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import app.platform.vb_2;

public final class ParcelableState extends jc.a_2 {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new EffectItemTouchListener(10);
    public String text;

    public String displayText;

    public BoundsInfo bounds;

    public int count;

    public int type;

    public boolean enabled;
    public byte[] payload;

    public double ratio;

    public Preconditions2 anchor;

    public OriginInfo origin;

    public ShapeInfo shape;

    public DetailInfo detail;
    public StyleInfo style;

    public TargetInfo target;
    public SettingInfo setting;

    public Point[] points;

    public ThemeInfo theme;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Values are written in a fixed order, each with a number from 2 to 18, between the
        // opening vb_2.j call and the closing vb_2.k call that receives its returned start.
        int start = vb_2.j(parcel, 20293);
        vb_2.i(parcel, 2, 4);
        parcel.writeInt(type);
        vb_2.e(parcel, text, 3);
        vb_2.e(parcel, displayText, 4);
        vb_2.i(parcel, 5, 4);
        parcel.writeInt(count);
        vb_2.g(parcel, 6, points, flags);
        vb_2.d(parcel, 7, origin, flags);
        vb_2.d(parcel, 8, target, flags);
        vb_2.d(parcel, 9, anchor, flags);
        vb_2.d(parcel, 10, bounds, flags);
        vb_2.d(parcel, 11, shape, flags);
        vb_2.d(parcel, 12, style, flags);
        vb_2.d(parcel, 13, detail, flags);
        vb_2.d(parcel, 14, theme, flags);
        vb_2.d(parcel, 15, setting, flags);
        vb_2.a(parcel, 16, payload);
        boolean isEnabled = enabled;
        vb_2.i(parcel, 17, 4);
        // The boolean is written as an int, 1 for true and 0 for false.
        parcel.writeInt(isEnabled ? 1 : 0);
        double ratioValue = ratio;
        vb_2.i(parcel, 18, 8);
        parcel.writeDouble(ratioValue);
        vb_2.k(parcel, start);
    }
}
