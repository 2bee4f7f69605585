/*
 * Holds one candidate advertised name with its rank and a label for its source.
 */
package glasses.channel

data class HeycyanAdvertisementName(
    val value: String,
    val rank: Int,
    val source: String,
)
