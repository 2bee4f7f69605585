/*
 * Splits text into trimmed, non-empty sentences using the sentence BreakIterator for the given
 * language tag, or for Locale.US when the tag is empty. A piece made only of digits and a period,
 * like a list number, is not kept on its own but joined to the start of the next sentence.
 */
package com.dravelio.util;

import android.text.TextUtils;

import com.dravelio.glasses.util.BleLog;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SentenceSplitter {

    public static List<String> splitSentences(String text, String languageTag) {
        if (text == null || text.isEmpty()) {
            return new ArrayList<>();
        }

        List<String> sentences = new ArrayList<>();
        Locale locale = null;
        if (!TextUtils.isEmpty(languageTag)) {
            locale = Locale.forLanguageTag(languageTag);
        }
        // forLanguageTag does not return null, so this fallback applies only when the tag is
        // empty.
        if (locale == null) {
            locale = Locale.US;
        }

        BleLog.d("BreakIterator language: " + languageTag + ", locale: " + locale.getLanguage());
        BreakIterator iterator = BreakIterator.getSentenceInstance(locale);
        iterator.setText(text);

        int start = iterator.first();
        String temp = null;
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String sentence = text.substring(start, end).trim();
            if (!sentence.isEmpty()) {
                if (temp != null) {
                    sentence = temp + sentence;
                    temp = null;
                }
                // For "1. Buy milk.", the iterator yields "1." and "Buy milk.". The first is held
                // in temp, and the second becomes "1.Buy milk." with no space, because both pieces
                // were trimmed.
                if (!sentence.matches("\\d+\\.")) {
                    sentences.add(sentence);
                } else {
                    temp = sentence;
                }
            }
        }

        // A trailing number with nothing after it is still kept as its own entry.
        if (temp != null) {
            sentences.add(temp);
        }

        return sentences;
    }

    private SentenceSplitter() {

    }

}
