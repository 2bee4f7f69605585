// Stand-in for media3's MediaSourceEventListener as the player's playlist forwards to it (under the code's own names):
// a load that started, with its window, period, load, data and retry count.
package transport

import db.LoadInfo
import source.LoadEventInfo
import source.SourceMediaPeriodId

interface MediaService {
    fun deliver(windowIndex: Int?, periodId: SourceMediaPeriodId?, loadEventInfo: LoadEventInfo?, mediaLoadData: LoadInfo?, retryCount: Int)
}
