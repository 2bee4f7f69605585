// Stand-in for media3's library info (under the code's own names), whose tag the first-frame report reads.
package app.info

object PlayerInfo {
    @JvmField val tag = "media3.common"
}
