// Stand-in for media3's DASH time parser step (under the code's own names): a server's xs:dateTime line as epoch ms.
package text

import util.MediaUtil

object TextParsers {
    @JvmStatic
    fun parseLine(line: String?): Long = MediaUtil.parseXsDateTime(line)
}
