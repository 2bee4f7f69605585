package com.talnenor.solution.player.video

interface ITalneNorVideo {

    companion object {
        const val ERROR_CODE_FILE_NOT_EXIST = -1
        const val ERROR_CODE_VIDEO_INFO_IS_INVALID = -2
        const val ERROR_CODE_FAIL = -3
        const val SUCCESS = 0
        /**
         * A durationMs of -1 fails the positive check, so the end video runs to the file's end.
         */
        const val DEFAULT_DURATION: Long = -1
    }

    /**
     * set tail
     * @return SUCCESS on success, otherwise an ERROR_CODE_* value
     */
    fun setEndVideo(media: MediaSource): Int

    /**
     * remove tail, returns whether the model changed
     */
    fun removeEndVideo(): Boolean

    /**
     * set transition
     */
    fun setTransition(media: MediaSource, isOverLap: Boolean): Int
}
