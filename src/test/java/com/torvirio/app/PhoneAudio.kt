package com.torvirio.app

import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import org.robolectric.annotation.Implements
import android.media.AudioPort
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowAudioRecord

/**
 * A phone's audio hardware, which Robolectric's audio service lacks: its built-in microphone as the input, its
 * speaker and earpiece as outputs and communication devices, and a microphone that hears silence in real time (a
 * read waits until the audio it returns has been spoken: sample rate x channels x sample size a second).
 */
@Implements(AudioManager::class)
class PhoneAudio : ShadowAudioManager() {
    init {
        addInputDevice(device(1, AudioDeviceInfo.TYPE_BUILTIN_MIC, true), false)
        for ((id, type) in listOf(2 to AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, 3 to AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)) {
            addOutputDevice(device(id, type, false), false)
            addAvailableCommunicationDevice(device(id, type, false), false)
        }
        ShadowAudioRecord.setSourceProvider { record ->
            val bytesPerSecond = record.sampleRate.toLong() * record.channelCount *
                (if (record.audioFormat == AudioFormat.ENCODING_PCM_8BIT) 1 else 2)
            object : ShadowAudioRecord.AudioRecordSource {
                val start = System.nanoTime()
                var heard = 0L

                override fun readInByteArray(audio: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    val spoken = (System.nanoTime() - start) / 1_000L * bytesPerSecond / 1_000_000L
                    if (blocking && spoken < heard + size) {
                        try {
                            Thread.sleep((heard + size - spoken) * 1000L / bytesPerSecond + 1)
                        } catch (_: InterruptedException) {
                            Thread.currentThread().interrupt()
                        }
                    }
                    val count = if (blocking) size else minOf(size.toLong(), maxOf(0L, spoken - heard)).toInt()
                    audio.fill(0, offset, offset + count)
                    heard += count
                    return count
                }
            }
        }
    }

    /** A device of the phone: its port has an id of its own, a role (an input is a source) and a name. */
    private fun device(id: Int, type: Int, input: Boolean): AudioDeviceInfo {
        val port = Shadow.newInstanceOf("android.media.AudioDevicePort")
        val handle = Shadow.newInstanceOf("android.media.AudioHandle")
        ReflectionHelpers.setField(handle, "mId", id)
        val internal = if (input) "convertDeviceTypeToInternalInputDevice" else "convertDeviceTypeToInternalDevice"
        ReflectionHelpers.setField(port, "mType", ReflectionHelpers.callStaticMethod<Int>(AudioDeviceInfo::class.java, internal,
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, type)))
        ReflectionHelpers.setField(port, "mRole", if (input) AudioPort.ROLE_SOURCE else AudioPort.ROLE_SINK)
        ReflectionHelpers.setField(port, "mHandle", handle)
        ReflectionHelpers.setField(port, "mName", "phone")
        ReflectionHelpers.setField(port, "mAddress", "")
        ReflectionHelpers.setField(port, "mProfiles", emptyList<Any>())
        return ReflectionHelpers.callConstructor(AudioDeviceInfo::class.java, ReflectionHelpers.ClassParameter(port.javaClass, port))
    }
}
