// Stand-in for media3's MediaSource.MediaPeriodId (under the code's own names): which period of a timeline, and whether
// it is an ad group's, a playback position refers to.
package source

data class SourceMediaPeriodId(
    @JvmField val periodUid: Any,
    @JvmField val adGroupIndex: Int = -1,
    @JvmField val adIndexInAdGroup: Int = -1,
    @JvmField val windowSequenceNumber: Long = -1L,
) {
    fun isAd(): Boolean = adGroupIndex != -1
}
