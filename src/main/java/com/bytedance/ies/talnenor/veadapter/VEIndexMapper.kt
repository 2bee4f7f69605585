/*
 * Tracks which track and clip slot each segment id occupies, for the index lookups the video and
 * audio calls need. Track numbers come from addSegment; main-track clips live in an ordered list
 * whose positions are their clip indices; clips on other tracks are only recorded in a set.
 * getVideoSegmentClipIndex reads the track number first to choose between list and set, so
 * addSegment must run before a clip lookup can succeed. removeSegment clears an id from all three
 * stores.
 */
package com.bytedance.ies.talnenor.veadapter

import kotlin.ranges.a_2

class VEIndexMapper {
    private val trackIndexMapper = mutableMapOf<String, Int>()
    private val mainTrackClipIndexList = mutableListOf<String>()
    private val otherClipIndexSet = mutableSetOf<String>()

    fun addSegment(segmentId: String, trackIndex: Int) {
        trackIndexMapper[segmentId] = trackIndex
    }

    fun removeSegment(segmentId: String) {
        trackIndexMapper.remove(segmentId)
        mainTrackClipIndexList.remove(segmentId)
        otherClipIndexSet.remove(segmentId)
    }

    fun addMainSegmentClipIndex(segmentId: String, clipIndex: Int) {
        // Inserts at clipIndex and shifts later ids up by one; clipIndex must lie in 0..size, or
        // the list throws IndexOutOfBoundsException.
        mainTrackClipIndexList.add(clipIndex, segmentId)
    }

    fun addOtherSegmentClip(segmentId: String) {
        otherClipIndexSet.add(segmentId)
    }

    fun getMainSegmentSize() = mainTrackClipIndexList.size

    fun getSegmentTrackIndex(segmentId: String): Int {
        if (segmentId == SEGMENT_ID_VIDEO_MAIN_TRACK) {
            return 0
        }
        // Ids never passed to addSegment, or already removed, resolve to the negative sentinel.
        return trackIndexMapper[segmentId] ?: INDEX_NOT_FOUND
    }

    fun getVideoSegmentClipIndex(segmentId: String): Int {
        if (segmentId == SEGMENT_ID_VIDEO_MAIN_TRACK){
            a_2.k("invalid segmentId")
            return 0
        } else {
            val trackIndex = getSegmentTrackIndex(segmentId)
            // Track 0 answers with the id's position in the ordered list; any other result, the
            // sentinel included, answers 0 for ids in the set.
            return when (trackIndex) {
                0 -> {
                    if (segmentId in mainTrackClipIndexList) {
                        mainTrackClipIndexList.indexOf(segmentId)
                    } else {
                        INDEX_NOT_FOUND
                    }
                }
                else -> if (segmentId in otherClipIndexSet) {
                    0
                } else {
                    INDEX_NOT_FOUND
                }
            }
        }
    }

    fun getAudioSegmentClipIndex(segmentId: String): Int {
        if (segmentId == SEGMENT_ID_VIDEO_MAIN_TRACK){
            a_2.k("invalid segmentId")
            return 0
        } else {
            val trackIndex = getSegmentTrackIndex(segmentId)
            return when (trackIndex) {
                // Any registered id gets clip index 0 for audio, whatever its track.
                INDEX_NOT_FOUND -> INDEX_NOT_FOUND
                else -> 0
            }
        }
    }


    /**
     * Each entry of order is an old position. For [a, b, c] and order [2, 0], the list becomes [c,
     * a], then the unlisted b is appended, giving [c, a, b]. Out-of-range entries are skipped, and
     * a repeated entry adds the id twice.
     */
    fun updateMainSegmentOrder(order: IntArray) {
        val tempList = mainTrackClipIndexList.toMutableList()
        mainTrackClipIndexList.clear()
        order.forEach {
            if (it < 0 || it > tempList.size - 1) {
                return@forEach
            }
            mainTrackClipIndexList.add(tempList[it])
        }
        // Removes every id that was placed again, leaving only those no entry of order reached.
        val lost = tempList - mainTrackClipIndexList
        if (lost.isEmpty()) {
            return
        }
        mainTrackClipIndexList.addAll(lost)
    }

    companion object {
        const val SEGMENT_ID_VIDEO_MAIN_TRACK = "SEGMENT_ID_VIDEO_MAIN_TRACK"
        const val SEGMENT_ID_TEXT_EPILOGUE = "SEGMENT_ID_TEXT_EPILOGUE"
        const val MATERIAL_ID_TEXT_EPILOGUE = "MATERIAL_ID_TEXT_EPILOGUE"
        /**
         * Negative, so it can never equal a real list position.
         */
        const val INDEX_NOT_FOUND = -11011
    }
}
