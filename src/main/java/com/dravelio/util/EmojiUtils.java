package com.dravelio.util;

import android.text.TextUtils;

public class EmojiUtils {

    private static final String EMOJI_PLACEHOLDER = "[emoji]";
    private static final String VIDEO_CAMERA_PLACEHOLDER = "[Video Camera]";

    public static String replaceEmoji(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        content = content.replace("\uD83D\uDCF9", VIDEO_CAMERA_PLACEHOLDER);
        return content.replaceAll("[^\\u0000-\\uFFFF]", EMOJI_PLACEHOLDER);
    }
}
