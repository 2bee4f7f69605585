package scan

import app.dispatch.AudioFilterObserver

/**
 * What one scan has seen, per MAC: the names each device advertised and the best of them. A new scan
 * starts from nothing ([devices] is the same map). [ranks] is the number of name sources (cached, short,
 * complete advertised name).
 */
class ScanCache(val ranks: Int) {
    val observations = LinkedHashMap<String, AudioFilterObserver>()
    val devices get() = observations
}
