package trackstate

/** Why a slot got selected on the track panel. */
enum class SelectType {
    NORMAL,
    USER_CLICK,
    AUTO_PLAY_SELECT
}
