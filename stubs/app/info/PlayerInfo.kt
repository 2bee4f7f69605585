// Stand-in for media3's library info (media3 is not served), whose tag the first-frame report reads.
package app.info

object PlayerInfo {
    @JvmField val tag = "media3.common"
}
