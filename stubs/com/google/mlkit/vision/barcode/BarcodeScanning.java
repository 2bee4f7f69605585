// Stand-in for ML Kit's barcode scanning entry point (ML Kit is not served): a client for the given options (all
// formats by default).
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    /** All barcode formats. */
    public static final int FORMAT_ALL_FORMATS = 0;

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return getClient(new BarcodeScannerOptions(FORMAT_ALL_FORMATS));
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new Client(options);
    }

    private static final class Client implements BarcodeScanner {
        private BarcodeScannerOptions options;

        Client(BarcodeScannerOptions options) {
            this.options = options;
        }

        @Override
        public void close() {
            options = null;
        }
    }
}
