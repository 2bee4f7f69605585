// Stand-in for ML Kit's barcode scanner options (ML Kit is not served): the barcode formats to look for.
package com.google.mlkit.vision.barcode;

public final class BarcodeScannerOptions {
    private final int formats;

    public BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    public int getFormats() {
        return formats;
    }
}
