/*
 * Answers language and country questions about the device's display locale, plus whether the SIM
 * was issued in India. Every locale check goes through getLocale, so all of them agree on which
 * locale is read.
 */
package com.dravelio.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dravelio.glasses.util.BleLog;

import java.util.Locale;

public class LocaleUtils {

    public static final String LANG_ZH = "zh";
    public static final String LANG_EN = "en";
    public static final String LANG_KO = "ko";
    public static final String LANG_AR = "ar";
    public static final String LANG_DE = "de";
    public static final String LANG_ES = "es";
    public static final String LANG_FR = "fr";
    public static final String LANG_IT = "it";
    public static final String LANG_JA = "ja";
    public static final String LANG_PT = "pt";
    public static final String LANG_RU = "ru";
    public static final String LANG_UK = "uk";
    public static final String LANG_OTHER = "other";

    public static final String COUNTRY_US = "US";
    public static final String COUNTRY_IN = "IN";
    private static final String COUNTRY_BR = "BR"; // 巴西
    public static final String COUNTRY_JP = "JP"; // 日本
    public static final String COUNTRY_KR = "KR"; // 韩国
    public static final String COUNTRY_ZA = "ZA"; // 南非
    public static final String COUNTRY_CN = "CN";
    public static final String COUNTRY_CA = "CA";
    private static final String COUNTRY_NAME_CHINA = "中國";

    /**
     * Uses endsWith rather than equals, so "en" matches "en" and any language code ending in it.
     * An empty locale language or an empty lang gives false.
     */
    public static boolean isLanguage(String lang) {
        Locale locale = getLocale();
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return false;
        }
        if (TextUtils.isEmpty(lang)) {
            return false;
        }
        return language.endsWith(lang);
    }

    /**
     * Gives, for example, "en-US". When the locale has no country, the result ends with a dash, as
     * in "en-".
     */
    public static String getLocaleTag() {
        Locale locale = getLocale();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    private static Locale getLocale() {
        // From API 26 on, the DISPLAY category is read, since it can differ from the default
        // format locale.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            return Locale.getDefault(Locale.Category.DISPLAY);
        }
        return Locale.getDefault();
    }

    public static String getLanguage2() {
        return getLocale().getLanguage();
    }

    public static boolean isEnglish() {
        return isLanguage(LANG_EN);
    }

    /**
     * True only for a Chinese locale that isChineseNotMainland rejects.
     */
    public static boolean isChineseMainland() {
        if (!isChinese()) {
            return false;
        }
        return !isChineseNotMainland();
    }

    /**
     * A display country equal to COUNTRY_NAME_CHINA counts as not mainland even when the country
     * code is CN. Otherwise any country code other than CN, including an empty one, counts as not
     * mainland.
     */
    public static boolean isChineseNotMainland() {
        if (!isChinese()) {
            return false;
        }
        Locale locale = getLocale();
        String country = locale.getCountry();
        if (TextUtils.equals(locale.getDisplayCountry(), COUNTRY_NAME_CHINA)) {
            return true;
        }
        return !TextUtils.equals(country, COUNTRY_CN);
    }

    public static boolean isUnitedStates() {
        return TextUtils.equals(getCountry2(), COUNTRY_US);
    }

    public static boolean isChinese() {
        return isLanguage(LANG_ZH);
    }

    /**
     * getSimCountryIso returns a lowercase ISO code, so COUNTRY_IN is lowercased with Locale.ROOT
     * to "in" to avoid locale-specific case rules.
     */
    public static boolean isSimInIndia(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String countryCodeValue = tm.getSimCountryIso();
        return TextUtils.equals(countryCodeValue, COUNTRY_IN.toLowerCase(Locale.ROOT));
    }

    public static String getCountry2() {
        String country = getLocale().getCountry();
        // Logs on every call, including each call from isUnitedStates and isCountryIn.
        BleLog.d("country: " + country);
        return country;
    }

    /**
     * Null or empty arguments give false. The current country is read once and compared exactly,
     * so case matters: "us" does not match "US".
     */
    public static boolean isCountryIn(String... countryArgs) {
        if (countryArgs == null || countryArgs.length <= 0) {
            return false;
        }
        final String currentCounty = getCountry2();
        for (String country : countryArgs) {
            if (TextUtils.equals(currentCounty, country)) {
                return true;
            }
        }
        return false;
    }

}
