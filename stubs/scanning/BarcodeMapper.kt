// Stand-in for the barcode scanner plugin's result mapping (its Android side is not in the first commit): a barcode
// as the map its channel sends.
package scanning

import com.google.mlkit.vision.barcode.common.Barcode

object BarcodeMapper {
    @JvmStatic
    fun serialize(barcode: Barcode): Map<String, Any?> = mapOf(
        "format" to barcode.format,
        "rawValue" to barcode.rawValue,
        "corners" to barcode.cornerPoints?.map { mapOf("x" to it.x.toDouble(), "y" to it.y.toDouble()) },
    )
}
