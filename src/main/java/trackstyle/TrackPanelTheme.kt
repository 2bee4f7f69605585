package trackstyle

/** The track panel's look. */
class TrackPanelTheme {
    var mainTrackStyle = MainTrackStyle()
}
