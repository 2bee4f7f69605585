/*
 * Holds one queued speech request's text, language, rate, id and output choices.
 */
package app.meeting

internal data class PendingSpeak(
    val text: String,
    val languageTag: String?,
    val speechRate: Float,
    val utteranceId: String?,
    val useSpeaker: Boolean,
    val viaSpeaker: Boolean,
)
