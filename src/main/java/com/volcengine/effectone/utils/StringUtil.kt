/*
 * Holds stateless string helpers: null and whitespace checks, content equality across CharSequence
 * types, zip name to path conversion, two MD5 hex digests, parsing a time string into minutes and
 * seconds, and file extension extraction. Each call stands alone.
 */
package com.volcengine.effectone.utils

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object StringUtil {
    fun isNull(o: Any?): Boolean = o == null

    fun isSpace(s: String?): Boolean {
        // Null and the empty string both count as blank.
        if (s == null) return true
        s.forEach {
            if (!it.isWhitespace()) return false
        }
        return true
    }

    fun isEmpty(str: CharSequence): Boolean {
        return isNull(str) || str.isEmpty()
    }

    fun equals(s1: CharSequence?, s2: CharSequence?): Boolean {
        if (s1 === s2) {
            return true
        }
        if (s1 == null || s2 == null) {
            return false
        }
        val length = s1.length
        if (length != s2.length) {
            return false
        }
        // Two Strings use String equality; other mixes, such as a StringBuilder against a String,
        // fall through to a character-by-character compare.
        if (s1 is String && s2 is String) {
            return s1 == s2
        }
        for (i in 0 until length) {
            if (s1[i] != s2[i]) {
                return false
            }
        }
        return true
    }

    /**
     * 如果是以.zip结尾的，去掉.zip后缀并把其中的-替换为路径分隔符
     * 否则返回原文件名
     */
    fun getFileNameFromZip(fileName: String): String {
        if (fileName.endsWith(".zip")) {
            // replace drops every ".zip" occurrence, not only the suffix, and every hyphen becomes
            // a separator: "a-b.zip" gives "a/b".
            return fileName.replace(".zip", "").replace("-", File.separator)
        }
        return fileName
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // Signum 1 keeps the number positive; toString(16) drops leading zeros, so padStart
        // restores the 32 hex digits of the 16-byte digest.
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }

    // convert a String time into milliseconds (minutes and seconds only)
    fun stringTimeToMilliSeconds(
        strTime: String,
        format: String,
        language: Locale = Locale.getDefault()
    ): Int {
        val date = SimpleDateFormat(format, language).parse(strTime)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Only the minute and second fields count, so hours and milliseconds are dropped:
        // "01:02:03" with "HH:mm:ss" gives 123000. parse throws ParseException on input that does
        // not match format.
        val minutesMilliseconds =
            calendar.get(Calendar.MINUTE) * 60 * 1000
        val secondMilliseconds =
            calendar.get(Calendar.SECOND) * 1000
        val totalMilliseconds = minutesMilliseconds + secondMilliseconds
        return totalMilliseconds
    }

    fun getStringMd5(string: String): String {
        val resultString: String
        try {
            val md = MessageDigest.getInstance("MD5")
            val buffer = StringBuffer()
            md.digest(string.toByteArray()).forEach {
                // Masking with 0xFF turns a negative byte into 0..255 before it is printed as two
                // lowercase hex digits.
                var str = (it.toInt() and 0xFF).toString(16)
                if (str.length < 2) {
                    str = "0$str"
                }
                buffer.append(str)
            }
            resultString = buffer.toString()
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
            // Failure yields an empty string rather than an exception.
            return ""
        }
        return resultString
    }

    /**
     * Path suffix, without dot
     */
    fun getSuffix(path: String?): String {
        var suffix = ""
        if (path != null) {
            // Splits at the last dot of the base name, not at its first character: "a.tar.gz"
            // gives "gz", "dir.v1/f.mp4" gives "mp4", and ".bashrc" gives "".
            val index = path.lastIndexOf('.')
            if (index > path.lastIndexOf('/') + 1) {
                suffix = path.substring(index + 1)
            }
        }

        return suffix
    }
}
