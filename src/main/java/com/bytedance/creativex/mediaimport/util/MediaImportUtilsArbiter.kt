/*
 * Builds the accessibility text for media list items and sets it, or a select/unselect label, as a
 * View's contentDescription. createContentDescription joins three parts with commas: the type, the
 * video duration from formatVideoDurationForDescription, and the date from dateAndTimeOfAlbum. All
 * wording comes from string resources.
 */
package com.bytedance.creativex.mediaimport.util

import android.content.Context
import android.view.View
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

val DEFAULT_YEAR_MONTH_FORMAT = SimpleDateFormat("yyyy年MMM", Locale.CHINA)

fun Context.createContentDescription(mediaItem: IMaterialItem): String {
    val clipTypeDescription = StringBuilder()

    var typeStr = ""
    typeStr = if (mediaItem.isVideo) {
        resources.getString(R.string.video_type_description);
    } else {
        resources.getString(R.string.image_type_description);
    }
    clipTypeDescription.append(typeStr);

    clipTypeDescription.append(", ")

    // For images this part stays empty, so the text reads as type, then an empty part, then time.
    typeStr = ""
    if (mediaItem.isVideo) {
        // Duration is read as milliseconds and rounded to whole seconds, for example 90500 gives
        // 90.5, which rounds to 91.
        val formatDurationStr =
            formatVideoDurationForDescription(((mediaItem.duration * 1.0f / 1000).roundToInt()))
        typeStr = resources.getString(
                R.string.description_video_duration
            ) + formatDurationStr
    }
    clipTypeDescription.append(typeStr)

    clipTypeDescription.append(", ")

    // Date is read as seconds since the epoch and multiplied by 1000 to get milliseconds.
    val formattedDate = dateAndTimeOfAlbum(mediaItem.date * 1000)

    clipTypeDescription.append(
        resources.getString(
                R.string.description_time
            ) + formattedDate
    )

    return clipTypeDescription.toString()
}

fun dateAndTimeOfAlbum(timeInMillis: Long): String {
    // Calendar.getInstance and SimpleDateFormat both use the device's default time zone, so the
    // printed time is local time.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeInMillis
    return (SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINA).format(calendar.time))
}

fun Context.formatVideoDurationForDescription(duration: Int): String {
    var formatDurationStr = ""
    // Splits whole seconds into hours, minutes within the hour, and seconds. For example, 3725
    // gives hours 1, min 2 and seconds 5, which picks the hour format. Under 60 seconds only the
    // seconds format is used. Under 3600 seconds the minute format is used.
    val seconds = duration % 60
    val minutes = duration / 60
    val hours = minutes / 60
    val min = minutes % 60
    if (minutes == 0) {
        formatDurationStr =
            String.format(Locale.CHINA, resources.getString(R.string.description_sec_format), seconds)
    } else if (hours == 0) {
        formatDurationStr =
            String.format(Locale.CHINA, resources.getString(R.string.description_min_format), min, seconds)
    } else {
        formatDurationStr =
            String.format(
                Locale.CHINA,
                resources.getString(R.string.description_hour_format),
                hours,
                min,
                seconds
            )

    }
    return formatDurationStr
}


/**
 * Replaces the whole contentDescription, so it overwrites any info text that
 * mediaListItemInfoAccessibilityArbiter set on the same view.
 */
fun mediaListItemChangeSelectedStateArbiter(target: View, selected: Boolean) {
    if (selected) {
        target.contentDescription =
            target.context.resources.getString(R.string.image_select_indicator_select_description);
    } else {
        target.contentDescription =
            target.context.resources.getString(R.string.image_select_indicator_unselect_description);
    }
}

fun mediaListItemInfoAccessibilityArbiter(target: View, mediaItem: IMaterialItem) {
    target.contentDescription = target.context.createContentDescription(mediaItem)
}
