// Stand-in for ML Kit's barcode scanner client (ML Kit is not served): it holds its options until closed.
package com.google.mlkit.vision.barcode;

import java.io.Closeable;

public interface BarcodeScanner extends Closeable {
    @Override
    void close();
}
