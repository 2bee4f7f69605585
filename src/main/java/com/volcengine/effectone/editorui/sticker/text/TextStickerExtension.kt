/*
 * Helpers for text stickers that turn EditText content, strings and arrays into
 * TextStickerTextWrap objects, each holding a per-line string map, the full text with its anchor
 * list (InteractTextStructWrap ranges), the caret position and focus. They also keep anchor ranges
 * in step with text edits, measure line rectangles and the sticker's box, and trace a Path around
 * line rectangles for a filled background. getBoxRectByText reuses the module-level paint and
 * top/bottom padding, so each call overwrites their state. Joined-text helpers such as
 * getEditString and getSelectIndex both count one "\n" between valid wraps and must stay
 * consistent.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.sticker.text.data.TextDrawConfig
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.SizeUtil
import kotlin.math.ceil

/**
 * Base paddings in px for a 28-size font; getBoxRectByText scales them by fontSize / 28 and by
 * min(1, scale).
 */
private val mBaseMaxLRPadding = SizeUtil.dp2pxF(8f)
/**
 * A var: any model with a positive maxTBPadding replaces it, and the new value then stays for
 * every later call, including models that don't set one.
 */
private var mBaseMaxTBPadding = SizeUtil.dp2pxF(6f)
/**
 * Added on all four sides of the box after text padding, so the help box sits outside the text
 * area.
 */
private val mHelpBoxPadding =
    AppSingleton.instance.resources.getDimension(R.dimen.eo_editor_sticker_help_box_padding)
/**
 * One shared paint; getBoxRectByText sets its typeface, size, shadow and sometimes color on each
 * call, so its state is whatever the last call left.
 */
private val mTextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

private val mShadowRadius = SizeUtil.dp2pxF(4f)


private var textStickerNum = 0

/**
 * Post-increment returns the current count and then advances it, so the first call returns 0, the
 * next 1.
 */
fun genTextStickerInstanceNum() = textStickerNum++

fun List<TextStickerTextWrap>?.findInteractTextStructWrapList(str: TextStickerString): List<InteractTextStructWrap> {
    if (this == null) {
        return arrayListOf()
    }

    // Gathers every line entry from every wrap in list order; the first entry whose key equals str
    // wins, and no match gives a new empty list.
    val allStr = arrayListOf<Map.Entry<TextStickerString, List<InteractTextStructWrap>>>()
    this.forEach {
        allStr.addAll(it.strMap.entries)
    }

    return allStr.firstOrNull { it.key == str }?.value ?: arrayListOf()
}


/**
 * Draws one outline per run of consecutive non-zero-width rects, walking down the right edges and
 * then back up the left edges via encloseContour; a zero-width rect splits runs, e.g. widths [10,
 * 0, 8] give one shape around rect 0 and another around rect 2.
 */
fun Path.addFillContours(contours: Array<RectF>, withFillGap: Boolean) {
    val count = contours.size
    // All rects empty gives -1, and the path is left untouched.
    var index = findNextNonEmptyLine(0, count, contours).also {
        if (it < 0) return
    }
    var start = index
    val first = contours[index]
    moveTo(first.left, first.top)
    while (index < count) {
        val crt = contours[index]
        lineTo(crt.right, crt.top)
        lineTo(contours[index].right, contours[index].bottom)
        // A run ends at the last rect or when the next rect has zero width; then its left side is
        // closed before the next run starts.
        if (index == count - 1 || contours[index + 1].width() == 0f) {
            encloseContour(index, start, withFillGap, contours)
            if (index == count - 1) return
            // Skips any further zero-width rects; if none are left, the path ends here.
            index = findNextNonEmptyLine(index + 1, count, contours)
            if (index < 0) return
            start = index
            contours[index].also {
                moveTo(it.left, it.top)
            }
            continue
        } else if (withFillGap) {
            // With a gap fill, the outline drops straight down at this line's right edge to the
            // next line's top, covering the space between lines; without it, the next lineTo goes
            // from this bottom-right corner directly to the next top-right corner.
            lineTo(contours[index].right, contours[index + 1].top)
        }
        index++
    }
}

/**
 * Returns the first index in [from, to) whose rect has non-zero width, or -1; e.g. widths [0, 0,
 * 5] from 0 gives 2.
 */
fun findNextNonEmptyLine(from: Int, to: Int, lines: Array<RectF>): Int {
    var ret = from
    while (ret < to && lines[ret].width() == 0f) ret ++
    if (ret == to) return -1
    return ret
}

/**
 * 从 from 行向上回溯到 to 行，沿左边缘闭合轮廓
 */
fun Path.encloseContour(from: Int, to: Int, withGap: Boolean, lines: Array<RectF>) {
    // addFillContours never reaches this branch, since the start of a run never passes its current
    // index.
    if (to > from) {
        lineTo(lines[to].right, lines[to].top)
        return
    }
    // Walks upward from the run's last rect to its first, tracing each left edge bottom to top;
    // with a gap fill, it also runs along the current top to the previous rect's left and up to
    // that rect's bottom, so the space between lines is enclosed on the left too.
    var i = from
    while (true) {
        val j = i - 1
        val crt = lines[i]
        lineTo(crt.left, crt.bottom)
        crt.also { lineTo(it.left, it.top) }
        if (withGap && i > to) {
            lineTo(lines[j].left, lines[i].top)
            lines[j].also { lineTo(it.left, it.bottom) }
        }
        if (i == to) break
        i = j
    }
    // Ends at the first rect's top-right corner, where addFillContours began the right-edge walk
    // after its moveTo.
    val crt = lines[to]
    lineTo(crt.right, crt.top)
}


private const val NEWS_TYPE = 32
private const val WIKI_ICON_SIZE_RATIO = 0.7f


/**
 * True only for business type 32.
 */
fun isNewsAnchor(businessType: Int) = businessType == NEWS_TYPE

/**
 * The icon is 70% of the font size, e.g. font size 20 gives 14.
 */
fun getWikiIconSize(fontSize: Float) = fontSize * WIKI_ICON_SIZE_RATIO


/**
 * 移除 startIndex 所在锚点的文本
 * 返回 移除后的字符串和被移除锚点的起始位置
 */
fun MutableList<InteractTextStructWrap>?.removeWikiText(preStr: String?, startIndex: Int
): Pair<String?, Int> {
    // A null list, null string or index outside the string all give (null, 0) and change nothing.
    if (this == null) {
        return Pair(null, 0)
    }
    if (preStr == null) {
        return Pair(null, 0)
    }
    if (startIndex < 0 || startIndex >= preStr.length) {
        return Pair(null, 0)
    }
    // Both bounds are strict, so the index must fall inside the anchor; e.g. for an anchor [3, 7),
    // indices 4 to 6 match but 3 and 7 don't.
    val wrap = firstOrNull { startIndex > it.range.start && startIndex < it.range.end }
    // The range must also pass its own isValid check against the string length before any text is
    // cut.
    if (wrap == null || !wrap.range.isValid(preStr.length)) {
        return Pair(null, 0)
    }

    val wikiStartIndex = wrap.range.start
    val wikiEndIndex = wrap.range.end
    // Cuts out the half-open range [start, end); e.g. "ab#tag cd" with an anchor [2, 6) becomes
    // "ab cd" and 2 is returned.
    val preStrNew =
        if (wikiStartIndex == 0 && wikiEndIndex == preStr.length) {
            ""
        } else if (wikiStartIndex == 0) {
            preStr.substring(wikiEndIndex, preStr.length)
        } else if (wikiEndIndex == preStr.length) {
            preStr.substring(0, wikiStartIndex)
        } else {
            preStr.substring(0, wikiStartIndex) + preStr.substring(wikiEndIndex, preStr.length)
        }

    // Mutates the receiver: drops the anchor and shifts later anchors back, so ranges stay aligned
    // with preStrNew.
    updateWhenRemoveWikiText(wrap)

    // The returned start is where the removed text began, and where the following text now begins
    // in the new string.
    return Pair(preStrNew, wikiStartIndex)
}

private fun MutableList<InteractTextStructWrap>.updateWhenRemoveWikiText(textStructWrap: InteractTextStructWrap) {
    // Ranges shift only when remove finds the anchor by equality; otherwise the list stays as it
    // is.
    if (remove(textStructWrap)) {
        val removeLen = textStructWrap.range.end - textStructWrap.range.start
        forEach {
            // Only anchors starting at or after the removed end move; e.g. removing [2, 6) (length
            // 4) turns [8, 10) into [4, 6), and anchors before 2 stay.
            if (it.range.start >= textStructWrap.range.end) {
                it.range.start -= removeLen
                it.range.end -= removeLen
            }
        }
    }
}

/**
 * 在 startIndex 之后的锚点值加上 changeCount
 */
fun MutableList<InteractTextStructWrap>?.updateWhenChangeNormalText(startIndex: Int, changeCount: Int) {
    // Shifts each anchor starting at or after startIndex by changeCount, which is negative for
    // deletions; e.g. startIndex 5 and +3 turn [5, 9) into [8, 12), while [2, 6), which starts
    // earlier, keeps its range.
    this?.forEach {
        if (it.range.start >= startIndex && changeCount != 0) {
            it.range.start += changeCount
            it.range.end += changeCount
        }
    }
}

fun EditText?.genTextStickerTextWrap(textStructWrapList: List<InteractTextStructWrap>?
): TextStickerTextWrap {
    if (this == null) {
        return TextStickerTextWrap()
    }


    // The full text is split per laid-out line; each line gets its own anchor segments with
    // offsets relative to that line.
    val text = this.text.toString()

    val texts = mutableMapOf<TextStickerString, List<InteractTextStructWrap>>()

    val lineCount = this.lineCount
    // lineCount is 0 when the EditText has no layout yet; then no lines are built and layout is
    // never read.
    if (lineCount > 0) {
        var startIndex = 0
        for (i in 0 until lineCount) {
            // getLineEnd includes a trailing newline, so line strings keep their "\n" and
            // consecutive lines together cover the whole text.
            val endIndex = layout.getLineEnd(i)
            val lineText = text.substring(startIndex, endIndex)



            val lineTextObj = TextStickerString(lineText)

            val segmentList = mutableListOf<InteractTextStructWrap>()
            textStructWrapList?.forEach {
                // 与当前行没有交集，跳过
                if (it.range.start >= endIndex || it.range.end <= startIndex) {
                    return@forEach
                }

                // Four overlap cases clip the anchor to the line and make it line-relative:
                // covering the whole line, starting before, ending after, or lying inside; e.g. a
                // line [10, 20) with an anchor [15, 25) gives [5, 10).
                if (startIndex >= it.range.start && endIndex <= it.range.end) {
                    segmentList.add(
                        InteractTextStructWrap(
                            TextStickerTextUnderlineIndexRange(0, endIndex - startIndex),
                            it.struct.copy()
                        )
                    )
                } else if (startIndex >= it.range.start && endIndex > it.range.end) {
                    segmentList.add(
                        InteractTextStructWrap(
                            TextStickerTextUnderlineIndexRange(0, it.range.end - startIndex),
                            it.struct.copy()
                        )
                    )
                } else if (startIndex < it.range.start && endIndex <= it.range.end) {
                    segmentList.add(
                        InteractTextStructWrap(
                            TextStickerTextUnderlineIndexRange(it.range.start - startIndex, endIndex - startIndex),
                            it.struct.copy()
                        )
                    )
                } else if (startIndex < it.range.start && endIndex > it.range.end) {
                    segmentList.add(
                        InteractTextStructWrap(
                            TextStickerTextUnderlineIndexRange(it.range.start - startIndex, it.range.end - startIndex),
                            it.struct.copy()
                        )
                    )
                }
            }

            // Segments are ordered by their line-relative start.
            if (segmentList.size > 1) {
                segmentList.sortBy {
                    it.range.start
                }
            }

            texts[lineTextObj] = segmentList

            val lineBounds = Rect()
            layout.getLineBounds(i, lineBounds)

            // The next line starts where this one ended, since layout line ends are consecutive.
            startIndex = endIndex
        }
    }




    val infoList = arrayListOf<InteractTextStructWrap>()
    textStructWrapList?.forEach {
        infoList.add(it.copy())
    }

    // The wrap keeps the per-line map, the full text with its anchors, and the caret and focus
    // that getSelectIndex reads later.
    return TextStickerTextWrap(texts, Pair(text, infoList), this.selectionStart, this.hasFocus())
}

fun List<String>?.genTextStickerTextWrap(): TextStickerTextWrap {
    // Null or empty input gives a default wrap; otherwise each string becomes one line with no
    // anchors, and the full text joins them with no separator.
    if (this == null || this.isEmpty()) {
        return TextStickerTextWrap()
    }

    val texts = mutableMapOf<TextStickerString, List<InteractTextStructWrap>>()

    val textBuilder = StringBuilder()
    this.forEach {
        textBuilder.append(it)

        val lineTextObj = TextStickerString(it)
        texts[lineTextObj] = mutableListOf<InteractTextStructWrap>()
    }

    return TextStickerTextWrap(texts, Pair(textBuilder.toString(), arrayListOf()))
}

fun List<String>?.genTextStickerTextWrapList(): List<TextStickerTextWrap> {
    // Always returns one element: a single wrap for all strings, or a default wrap for null or
    // empty input.
    return if (this != null && this.isNotEmpty()) {
        arrayListOf(this.genTextStickerTextWrap())
    } else {
        arrayListOf(TextStickerTextWrap())
    }
}

/**
 * 每个字符串单独生成一个 TextStickerTextWrap
 */
fun List<String>?.genTextStickerTextWrapListNew(): List<TextStickerTextWrap> {
    // Unlike genTextStickerTextWrapList, each string gets its own wrap with itself as the only
    // line; null or empty input still gives one default wrap.
    return if (this != null && this.isNotEmpty()) {
        val contentList = arrayListOf<TextStickerTextWrap>()
        this.forEach {
            val textMap = mutableMapOf<TextStickerString, List<InteractTextStructWrap>>()
            val lineTextObj = TextStickerString(it)
            textMap[lineTextObj] = arrayListOf()

            contentList.add(TextStickerTextWrap(textMap, Pair(it, arrayListOf())))
        }

        contentList
    } else {
        arrayListOf(TextStickerTextWrap())
    }
}

fun String?.genTextStickerTextWrapList(): List<TextStickerTextWrap> {
    // Null or empty input still yields a one-element list holding a default wrap.
    return arrayListOf(this.genTextStickerTextWrap())
}

fun String?.genTextStickerTextWrap(isReplaceString: Boolean = false): TextStickerTextWrap {
    // A non-empty string becomes a single line with no anchors; isReplaceString is stored on the
    // wrap and read by the merge helpers.
    if (this == null || this.isEmpty()) {
        return TextStickerTextWrap()
    }

    val texts = mutableMapOf<TextStickerString, List<InteractTextStructWrap>>()

    val lineTextObj = TextStickerString(this)
    texts[lineTextObj] = mutableListOf<InteractTextStructWrap>()

    return TextStickerTextWrap(texts, Pair(this, arrayListOf()), isReplaceString = isReplaceString)
}

fun Array<String>?.genTextStickerTextWrap(): TextStickerTextWrap {
    // Same as the List<String> version: lines joined with no separator, no anchors.
    if (this == null || this.isEmpty()) {
        return TextStickerTextWrap()
    }

    val texts = mutableMapOf<TextStickerString, List<InteractTextStructWrap>>()

    val textBuilder = StringBuilder()
    this.forEach {
        textBuilder.append(it)

        val lineTextObj = TextStickerString(it)
        texts[lineTextObj] = arrayListOf<InteractTextStructWrap>()
    }

    return TextStickerTextWrap(texts, Pair(textBuilder.toString(), arrayListOf()))
}

fun Array<String>?.getText(): String {
    // Joins items with no separator; null gives "".
    if (this == null) {
        return ""
    }

    val textBuilder = StringBuilder("")
    for (item in this) {
        textBuilder.append(item)
    }

    return textBuilder.toString()
}

fun Array<TextStickerString>?.getText(): String {
    // Joins each item's str with no separator; null gives "".
    if (this == null) {
        return ""
    }

    val textBuilder = StringBuilder("")
    for (item in this) {
        textBuilder.append(item.str)
    }

    return textBuilder.toString()
}

fun List<String>?.toText(): String {
    val sb = StringBuffer()
    // Null gives ""; otherwise joins items with no separator.
    if (this == null) {
        return ""
    }
    this.forEach {
        sb.append(it)
    }
    return sb.toString()
}

fun List<String>?.toWrapList(): List<TextStickerTextWrap> {
    val wrapList = arrayListOf<TextStickerTextWrap>()
    // One wrap per string; an empty string gives a default wrap, and a null list gives an empty
    // list.
    this?.forEach {
        wrapList.add(it.genTextStickerTextWrap())
    }
    return wrapList
}

fun List<TextStickerTextWrap>?.toStringList(): List<String> {
    val stringList = arrayListOf<String>()
    this?.forEach {
        // Reads each wrap's full text, in order.
        stringList.add(it.text)
    }
    return stringList
}


fun Array<String>?.isValid(): Boolean {
    if (this == null) {
        return false
    }

    // True when any element has non-whitespace content; all-blank or empty arrays give false.
    this.forEach {
        if (it.trim().isNotEmpty()) {
            return true
        }
    }

    return false
}

fun List<TextStickerTextWrap>?.getText(): String {
    if (this == null) {
        return ""
    }

    val textBuilder = StringBuilder("")
    for (item in this) {
        textBuilder.append(item.text)
    }

    return textBuilder.toString()
}


/**
 * True when any wrap passes its own isValid; null or empty gives false.
 */
fun List<TextStickerTextWrap>?.isValid(): Boolean {
    if (this == null) {
        return false
    }

    return this.any {
        it.isValid()
    }
}

/**
 * Null or empty lists give false; otherwise at least one anchor must pass isValid against len.
 */
fun List<InteractTextStructWrap>?.isValid(len: Int): Boolean {
    if (this == null) {
        return false
    }

    if (this.isEmpty()) {
        return false
    }

    return this.any {
        it.isValid(len)
    }
}

/**
 * True when any item's str has non-whitespace content.
 */
fun Array<TextStickerString>?.isValid(): Boolean {
    if (this == null) {
        return false
    }
    for (sticker in this) {
        if (sticker.str.trim().isNotEmpty()) {
            return true
        }
    }


    return false
}


fun List<TextStickerTextWrap>.hasText(): Boolean {
    // Checks each wrap's full text, not its line map; the receiver must not be null.
    return this.any {
        it.strPair.first.trim().isNotEmpty()
    }
}

fun List<TextStickerTextWrap>?.hasAnchor(): Boolean {
    if (this == null) {
        return false
    }

    // True when any wrap carries at least one anchor.
    return this.any {
        it.strPair.second.isNotEmpty()
    }
}

fun List<TextStickerTextWrap>?.allIsReplaceString(): Boolean {
    // An empty list gives false here, although all on an empty list would give true.
    if (this == null || this.isEmpty()) {
        return false
    }

    return this.all {
        it.isReplaceString
    }
}

fun List<TextStickerTextWrap>?.getEditString(): String {
    if (this == null || this.isEmpty()) {
        return ""
    }

    // Only wraps passing isValid are joined, with one "\n" between them and none at the end; e.g.
    // "ab" and "cd" give "ab\ncd".
    val contentSegments = this.filter { it.isValid() }
    if (contentSegments.isEmpty()) {
        return ""
    }

    val textBuilder = StringBuilder("")
    if (contentSegments.size > 1) {
        for (i in 0..contentSegments.size - 2) {
            textBuilder.append(contentSegments[i].strPair.first)
            textBuilder.append("\n")
        }
        textBuilder.append(contentSegments[contentSegments.size - 1].strPair.first)
    } else {
        textBuilder.append(contentSegments[0].strPair.first)
    }

    return textBuilder.toString()
}

fun List<TextStickerTextWrap>?.getInteractTextStructWrapList(): List<InteractTextStructWrap> {
    if (this == null || this.isEmpty()) {
        return arrayListOf()
    }

    val contentSegments = this.filter { it.isValid() }
    if (contentSegments.isEmpty()) {
        return arrayListOf()
    }

    // A single valid wrap returns its own anchor list object, not a new list.
    if (contentSegments.size == 1) {
        return contentSegments[0].strPair.second
    }

    var lineStart = 0
    var lineEnd = 0

    for (i in 1 until contentSegments.size) {
        for (item in contentSegments[i].strPair.second) {
            lineStart = item.range.start
            lineEnd = item.range.end
        }
    }

    val infoList = arrayListOf<InteractTextStructWrap>()

    // Several valid wraps: anchors of every wrap in the receiver, including ones that failed
    // isValid, are concatenated with their ranges unchanged, not offset by earlier texts.
    this.forEach {
        infoList.addAll(it.strPair.second)
    }

    return infoList
}

fun List<TextStickerTextWrap>?.getStickerStringArray(): Array<TextStickerString> {
    if (this == null || this.isEmpty()) {
        return arrayOf()
    }

    val arrayList = arrayListOf<TextStickerString>()

    val filterList = arrayListOf<TextStickerTextWrap>()
    // Wraps whose full text is blank are dropped before line keys are collected.
    this.forEach {
        if (it.strPair.first.trim().isNotEmpty()) {
            filterList.add(it)
        }
    }

    filterList.forEach {
        // Keys come out in insertion order, as mutableMapOf keeps it, so lines stay in layout
        // order.
        arrayList.addAll(it.strMap.keys.toList())
    }

    return arrayList.toTypedArray()
}


fun List<TextStickerTextWrap>?.mergeAndGetStringList(): List<String> {
    if (this == null || this.isEmpty()) {
        return emptyList()
    }

    val arrayList = arrayListOf<String>()
    // The merge applies only with more than one wrap and at least one non-replace wrap with
    // non-blank text; otherwise only the first wrap's lines are returned, e.g. two replace wraps
    // give the first one's lines.
    val hasValidReplaceString = this.size != 1 && this.any { !it.isReplaceString && it.text.trim().isNotEmpty() }
    if (!hasValidReplaceString) {
        this[0].strMap.keys.forEach {
            arrayList.add(it.str)
        }
        return arrayList
    }

    // E.g. [replace "a", normal "b"] gives only the lines of "b".
    val filterList =
        this.filter { !it.isReplaceString && it.text.trim().isNotEmpty() } // 替换文本且是无效空文本的，需要过滤掉
    filterList.forEach {
        it.strMap.keys.forEach {
            arrayList.add(it.str)
        }
    }

    return arrayList
}

fun List<TextStickerTextWrap>?.mergeAndGetStringArray(): Array<TextStickerString> {
    if (this == null || this.isEmpty()) {
        return arrayOf()
    }

    val arrayList = arrayListOf<TextStickerString>()
    // Same choice as mergeAndGetStringList, returning TextStickerString keys instead of their
    // strings.
    val hasValidReplaceString = this.size != 1 && this.any { !it.isReplaceString && it.text.trim().isNotEmpty() }
    if (!hasValidReplaceString) {
        return this[0].strMap.keys.toTypedArray()
    }

    val filterList =
        this.filter { !it.isReplaceString && it.text.trim().isNotEmpty() } // 替换文本且是无效空文本的，需要过滤掉
    filterList.forEach {
        arrayList.addAll(it.strMap.keys)
    }

    return arrayList.toTypedArray()
}

fun List<TextStickerTextWrap>?.getAnchorInfoList(): List<AVCreateAnchorInfo> {
    val anchorInfoList = arrayListOf<AVCreateAnchorInfo>()
    if (this == null) {
        return arrayListOf()
    }
    // Flattens every wrap's anchor info in list order; null gives an empty list.
    for (item in this) {
        anchorInfoList.addAll(item.anchorInfoList)
    }

    return anchorInfoList
}

fun List<TextStickerTextWrap>?.getSelectIndex(): Int {
    if (this == null || this.isEmpty()) {
        return 0
    }

    val contentSegments = this.filter { it.isValid() }
    if (contentSegments.isEmpty()) {
        return 0
    }

    // Maps the focused wrap's caret into the text built by getEditString: each earlier valid wrap
    // adds its length plus 1 for the "\n"; e.g. "ab" and "cde" with focus on the second at caret 1
    // give 3 + 1 = 4.
    if (contentSegments.size > 1) {
        var selectStartIndex = 0

        var tempStartIndex = 0
        for (i in 0..contentSegments.size - 2) {
            if (contentSegments[i].hasFocus) {
                // If several wraps report focus, the last one wins; none focused gives 0.
                selectStartIndex = tempStartIndex + contentSegments[i].selectionStart
            }

            tempStartIndex += contentSegments[i].text.length + 1 // + 1 是加上 \n 的长度
        }
        if (contentSegments[contentSegments.size - 1].hasFocus) {
            selectStartIndex = tempStartIndex + contentSegments[contentSegments.size - 1].selectionStart
        }

        return selectStartIndex
    }

    // With one valid wrap its caret is used whether or not it has focus.
    return contentSegments[0].selectionStart
}


fun getTextColorForStickerBgColor(fillBgColor: Int): Int {
    // White, and one other fixed color value, get black text; every other fill gets white.
    return if (fillBgColor == Color.WHITE || fillBgColor == -805) {
        Color.BLACK
    } else {
        Color.WHITE
    }
}

fun Paint.getTextWidthIncludeSpace(str: String?, start: Int, end: Int): Int {
    // A null or empty string, negative start, end past the length or empty range gives 0.
    if (str.isNullOrEmpty() || start < 0 || end > str.length || start >= end) {
        return 0
    }
    // Trailing newlines are removed so they add no width.
    val newSubstring = str.substring(start, end)
        .trimEnd('\n')
    val widths = FloatArray(newSubstring.length)
    getTextWidths(newSubstring, widths)
    // Each character width is rounded up before summing, so the total is never below the exact
    // width; e.g. 3.2 and 4.0 give 4 + 4 = 8.
    return widths.fold(0) { totalWidth, width -> totalWidth + ceil(width).toInt() }
}


fun getLineRects(
    lines: List<String>,
    gapHeight: Float,
    centerX: Float,
    centerY: Float,
    isLeftAxis: Boolean,
    align: Int,
    textPaint: TextPaint
): Pair<Array<RectF>, RectF> {

    // lines must not be empty; rects[0] is read at the end, and getBoxRectByText returns null
    // before calling with no lines.
    val rects = Array(lines.size) {
        RectF()
    }
    val lineWidth = IntArray(rects.size)

    val fontMetrics = textPaint.fontMetrics
    // Line height is the ascent-to-descent span, rounded up.
    val lineHeight = ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toInt()

    var maxIndex = 0
    var maxWidth = 0
    // Stacks lines so the block is vertically centered on centerY; e.g. 3 lines of height 20 with
    // gap 10 around 100 give a total of 80, top 60, and rects [60, 80], [90, 110], [120, 140].
    var top = centerY - (lineHeight * rects.size + gapHeight * (rects.size - 1)) / 2

    for ((i, line) in lines.withIndex()) {
        rects[i].also {
            it.top = top
            it.bottom = top + lineHeight
            top = it.bottom + gapHeight
        }
        val width = textPaint.getTextWidthIncludeSpace(line, 0, line.length)
        lineWidth[i] = width
        // Ties keep the first widest line, whose horizontal span becomes the box's.
        if (width > maxWidth) {
            maxWidth = width
            maxIndex = i

        }
        // Without a left axis, centerX is the block's center: 2 centers each line, 1 aligns lines
        // to the block's left edge, 3 to its right edge.
        if (!isLeftAxis) {
            if (align == 2) {
                val halfWidth = width / 2f
                rects[i].also {
                    it.left = centerX - halfWidth
                    it.right = centerX + halfWidth
                }
            }
        } else if (align == 1) {
            rects[i].left = centerX
            rects[i].right = centerX + width
        }
    }

    // With a left axis, centerX is the block's left edge: 1 starts lines there, 2 centers them at
    // centerX + maxWidth / 2, 3 right-aligns at centerX + maxWidth; other align values leave left
    // and right at 0.
    if (!isLeftAxis) {
        when (align) {
            2 -> {
            }

            1 -> {
                val leftX = centerX - maxWidth / 2f
                rects.forEachIndexed { index, rectF ->
                    rectF.left = leftX
                    rectF.right = leftX + lineWidth[index]
                }
            }

            3 -> {
                val rightX = centerX + maxWidth / 2f
                rects.forEachIndexed { index, rectF ->
                    rectF.left = rightX - lineWidth[index]
                    rectF.right = rightX
                }
            }
        }
    } else {
        when (align) {
            2 -> {
                val midX = centerX + maxWidth / 2f
                rects.forEachIndexed { index, rectF ->
                    rectF.left = midX - lineWidth[index] / 2f
                    rectF.right = midX + lineWidth[index] / 2f
                }
            }

            1 -> {
            }

            3 -> {
                val rightX = centerX + maxWidth
                rects.forEachIndexed { index, rectF ->
                    rectF.left = rightX - lineWidth[index]
                    rectF.right = rightX
                }
            }
        }
    }

    // The box spans the widest line horizontally and the first top to the last bottom vertically.
    val tR = RectF(
        rects[maxIndex].left,
        rects[0].top,
        rects[maxIndex].right,
        rects[rects.size - 1].bottom
    )

    return Pair(rects, tR)
}

fun getBoxRectByText(
    context: Context, centerX: Float, centerY: Float, model: TextDrawConfig
): RectF? {

    // An empty text list gives null and leaves the shared paint and padding as they were.
    if (model.textList.size == 0) return null
    if (model.maxTBPadding > 0f) mBaseMaxTBPadding = model.maxTBPadding
    //初始化画笔属性
    mTextPaint.typeface = model.typeface
    // The font size is treated as dp, converted to px, then multiplied by model.scale.
    mTextPaint.textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, model.fontSize, context.resources.displayMetrics
    ) * model.scale

    // applyShadow draws a glow in textColor around white text; textMode 1 gets a small drop
    // shadow; otherwise a zero-radius layer removes the shadow; these change the paint's drawing
    // state, not the widths measured below.
    if (model.applyShadow) {
        mTextPaint.setShadowLayer(mShadowRadius, 0f, 0f, model.textColor)
        mTextPaint.color = Color.WHITE
    } else {
        if (model.textMode == 1) {
            mTextPaint.setShadowLayer(SizeUtil.dp2pxF(2f), 0f, SizeUtil.dp2pxF(1f), Color.parseColor("#33000000"))
        } else {
            mTextPaint.setShadowLayer(0f, 0f, 0f, model.textColor)
        }
    }
    // E.g. fontSize 28 at scale 1 keeps the base 6dp and 8dp paddings; fontSize 14 halves them.
    val scale = model.fontSize / 28f
    //先计算总高度
    val tbPadding = mBaseMaxTBPadding * scale * 1f.coerceAtMost(model.scale)
    val realTbPadding = tbPadding + SizeUtil.dp2pxF(model.extraLineSpacing.toFloat()) / 2
    // The gap between lines equals the padding above plus below one line, so each line looks
    // padded the same way.
    val totalHeight = realTbPadding * 2 + 0

    //多行画笔设置，获取画笔最大宽度
    val lrPadding = mBaseMaxLRPadding * scale * 1f.coerceAtMost(model.scale)
    val (_, boxRect) = getLineRects(
        model.textList, totalHeight, centerX, centerY, model.isLeftAxis, model.alignMode, mTextPaint
    )

    val left = boxRect.left - lrPadding
    val right = boxRect.right + lrPadding
    val top = boxRect.top - realTbPadding
    val bottom = boxRect.bottom + realTbPadding
    // A positive label height raises only the top edge; zero or less adds nothing.
    val drawBorderOffset = if (model.textLabelHeightInPx > 0) model.textLabelHeightInPx else 0
    return RectF().apply {
        set(
            left - mHelpBoxPadding, //左边拉大
            top - mHelpBoxPadding - drawBorderOffset, //上边拉大
            right + mHelpBoxPadding, //右边拉大
            bottom + mHelpBoxPadding//下边拉大
        )
    }
}

fun View.asButton() {
    // Sets the delegate, replacing any earlier one; accessibility services then see this view's
    // class as a Button.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName("android.widget.Button")
        }
    })
}
