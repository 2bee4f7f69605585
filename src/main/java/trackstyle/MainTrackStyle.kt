package trackstyle

/** The main track's selection frame: the corner radius of a selected slot and of the track's outer ends, in px. */
class MainTrackStyle {
    var selectedBorderRadius = 0
    var headTailSelectedBorderRadius = 0
}
