package theme

/**
 * How far a main-track item's content stands in from each of its ends: half the gap between two
 * items ([baseMargin]) plus the inset of the selection frame ([extraMargin]), in px.
 */
class ThemeStyle(val baseMargin: Int, val extraMargin: Int)
