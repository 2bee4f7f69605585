// Stand-in for ML Kit's detected barcode (ML Kit is not served): its format, raw value and corner points, as found.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;

public class Barcode {
    private final int format;
    private final String rawValue;
    private final Point[] cornerPoints;

    public Barcode(int format, String rawValue, Point[] cornerPoints) {
        this.format = format;
        this.rawValue = rawValue;
        this.cornerPoints = cornerPoints;
    }

    public int getFormat() {
        return format;
    }

    public String getRawValue() {
        return rawValue;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }
}
