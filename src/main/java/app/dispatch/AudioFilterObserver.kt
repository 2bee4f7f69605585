package app.dispatch

/** The names one scanned device advertised: each reported once, at most two per source rank, and the best so far. */
class AudioFilterObserver {
    val names = LinkedHashSet<String>()
    val rankCounts = HashMap<Int, Int>()
    var bestName = ""
    var bestRank = 0
    var hasName = false
    var complete = false
}

/** A device name with its source ("cached", "short", "complete") and that source's rank (1 to 3; 0 none). */
data class AdvertisementName(val value: String, val rank: Int, val source: String)
