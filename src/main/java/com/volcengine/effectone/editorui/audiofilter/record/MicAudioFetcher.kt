package com.volcengine.effectone.editorui.audiofilter.record

import android.media.AudioFormat.CHANNEL_IN_MONO
import android.media.AudioFormat.ENCODING_PCM_16BIT

/**
 * 44100 samples per second × 2 bytes per mono sample is 88200 bytes per second, about 88 per
 * millisecond.
 */
private const val BYTE_PER_MS = 88

private const val BUFFER_MS = 5

private const val SAMPLE_RATE = 44100

private const val CHANNEL = CHANNEL_IN_MONO
private const val FORMAT = ENCODING_PCM_16BIT
