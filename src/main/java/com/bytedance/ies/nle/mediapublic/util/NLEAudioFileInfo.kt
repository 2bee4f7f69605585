/*
 * Mutable holder of audio file properties, each defaulting to zero.
 */
package com.bytedance.ies.nle.mediapublic.util

class NLEAudioFileInfo {
    var duration: Int = 0
    var channelSize: Int = 0
    var sampleRate: Int = 0
    var sampleFormat: Int = 0
}
