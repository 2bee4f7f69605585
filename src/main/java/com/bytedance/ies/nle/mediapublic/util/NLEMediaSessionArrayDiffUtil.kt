/*
 * Diffs an old list against a new one, element by element. Each old element found in the new list
 * yields CHANGE with both indices, and one that is not found yields DELETE. Each new index never
 * matched yields ADD. The NLEEditor variant runs the same algorithm but rejects lists of equal
 * size.
 */
package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.LogLevel
import com.bytedance.ies.nle.editor_jni.NLEEditor
import com.bytedance.ies.nleeditor.NLE

object NLEMediaSessionArrayDiffUtil {

    enum class ChangeType {
        NONE, // 无改变
        DELETE, // 删除
        ADD, // 增加
        CHANGE // 顺序改变
    }

    /**
     * For DELETE and ADD, oldPos and newPos hold the same index, taken from the old list or the
     * new list respectively.
     */
    data class ChangeInfo(
        val changeType: ChangeType = ChangeType.NONE,
        val oldPos: Int = 0,
        val newPos: Int = 0
    )

    /**
     * Example: old [A,B,C], new [B,D] gives DELETE(0,0), CHANGE(1,0), DELETE(2,2), ADD(1,1); all
     * old-list records come before the ADDs.
     */
    fun <T> diffArrayWithDifferentSize(oldArray: List<T>, newArray: List<T>): MutableList<ChangeInfo> {
        val resultList = mutableListOf<ChangeInfo>()
        val hasInOld = mutableListOf<Int>()
        oldArray.forEachIndexed { index, nleEditor ->
            val newIndex = newArray.indexOfFirst { it == nleEditor }
            if (newIndex != -1) {
                resultList.add(ChangeInfo(ChangeType.CHANGE, index, newIndex))
                hasInOld.add(newIndex)
            } else {
                resultList.add(ChangeInfo(ChangeType.DELETE, index, index))
            }
        }
        newArray.forEachIndexed { index, nleEditor ->
            if (!hasInOld.contains(index)) {
                resultList.add(ChangeInfo(ChangeType.ADD, index, index))
            }
        }
        return resultList
    }

    /*
    * 该函数只适用于新老 Array 长度不同时
    * */
    fun diffMediaSessionArrayWithDifferentSize(oldArray: List<NLEEditor?>, newArray: List<NLEEditor?>): MutableList<ChangeInfo> {
        val resultList = mutableListOf<ChangeInfo>()
        // Equal sizes return an empty list rather than NONE entries.
        if (oldArray.size == newArray.size) {
            NLE.getLogger()?.onLog(LogLevel.LEVEL_ERROR, "only support different size!")
            return resultList
        }
        NLE.getLogger()?.onLog(LogLevel.LEVEL_INFO,"NLEVEPublic: onDataSourceChanged. diffMediaSessionArrayWithDifferentSize")
        val hasInOld = mutableListOf<Int>()
        oldArray.forEachIndexed { index, nleEditor ->
            val newIndex = newArray.indexOfFirst { it == nleEditor }
            if (newIndex != -1) {
                resultList.add(ChangeInfo(ChangeType.CHANGE, index, newIndex))
                hasInOld.add(newIndex)
            } else {
                resultList.add(ChangeInfo(ChangeType.DELETE, index, index))
            }
        }
        newArray.forEachIndexed { index, nleEditor ->
            if (!hasInOld.contains(index)) {
                resultList.add(ChangeInfo(ChangeType.ADD, index, index))
            }
        }
        return resultList
    }

}
