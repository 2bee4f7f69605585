package trackpanel2

/**
 * What an effect is applied to: the main track, the picture-in-picture tracks or everything.
 */
enum class ApplyType {
    APPLY_TYPE_MAIN,
    APPLY_TYPE_SUB,
    APPLY_TYPE_ALL
}
