// Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory (under the code's own names): the candidates of one track group.
package app.selection

import com.google.common.collect.ImmutableList
import media.TrackGroup

interface ControllerProvider {
    fun buildSelection(i: Int, mode: TrackGroup, ids: IntArray): ImmutableList<Any>
}
