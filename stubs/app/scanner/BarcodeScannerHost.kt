// Stand-in for the barcode scanner plugin's scanner host (its Android side is not in the first commit): the default
// factory of its ML Kit scanners, which the host's factory reference binds.
package app.scanner

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning

object BarcodeScannerHost {
    @JvmField
    val provider = BarcodeScannerProvider()
}

class BarcodeScannerProvider {
    fun defaultBarcodeScannerFactory(options: BarcodeScannerOptions?): BarcodeScanner =
        if (options == null) BarcodeScanning.getClient() else BarcodeScanning.getClient(options)
}
