package cover

/**
 * The track panel's shared look, one instance for all its slot views.
 */
class CoverUpdateHelper private constructor() {
    companion object {
        private val INSTANCE = CoverUpdateHelper()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
