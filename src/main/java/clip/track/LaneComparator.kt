package clip.track

/** Orders the track panel's lanes of one kind (kinds 11 to 17: sub video, sticker, adjust, filter, audio, text, effect) by layer. */
class LaneComparator(@JvmField val kind: Int) : Comparator<TrackInfo> {
    override fun compare(a: TrackInfo, b: TrackInfo): Int = a.layer.compareTo(b.layer)
}
