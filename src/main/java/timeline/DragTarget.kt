package timeline

/**
 * What a selected slot on the track panel is picked for: nothing, its line (the playhead rests on
 * it) or its clip handles (trim and drag).
 */
enum class DragTarget {
    NONE,
    LINE,
    CLIP
}
