/*
 * Collects shared string constants used as extra keys and values for tracks and slots, so writers
 * and readers spell them identically.
 */
package com.bytedance.ies.talnenor.util

internal class ExtraKeys {
	/**
	 * Being const, each value is inlined into callers at compile time.
	 */
	companion object {
		const val TRACK_INDEX = "track_index"
		const val TRACK_LAYER = "track_layer"
		const val TRACK_TYPE = "track_type" // json track type
		const val STICKER_INDEX = "sticker_index"
		const val PIP_TRACK_INDEX = "pip_track_index"
		const val MUSIC_NAME = "music_name"
		const val TRACK_EXTRA_PIP = "track_extra_pip"

		//video track
		const val TRACK_VIDEO = "video"

		//sticker track
		const val TRACK_STICKER = "sticker"

		//audio track
		const val TRACK_AUDIO = "audio"

		const val TRACK_EXTRA_PROCESSOR_TRACK_KEY = "processor_origin"
		const val SLOT_EXTRA_PROCESSOR_GAME_PLAY_TYPE = "processor_game_play_type"
		const val SLOT_EXTRA_PROCESSOR_GAME_ORIGIN_SLOT = "origin_slot"
	}
}
