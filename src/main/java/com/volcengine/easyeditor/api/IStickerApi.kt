package com.volcengine.easyeditor.api

import android.util.SizeF
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel

/**
 * Every sticker is addressed by the slot UUID that the add methods return. A null return leaves
 * the caller no handle to update or delete that sticker later. Mutating calls default to
 * CommitLevel.DONE. updateStickerPosition moves the sticker by a delta, so two calls with (10, 0)
 * shift it 20 in total, while updateStickerRect sets the range outright. getStickerWithStickerRect
 * returns null when no sticker lies under the touch point. In updateStickerTime, errorListener
 * comes before commitLevel, the reverse of the add methods, so pass these by name.
 */
interface IStickerApi {

    /**
     * 添加贴纸
     * @param stickerItem 添加贴纸的属性
     * @param stickerType 贴纸的类型
     * @param commitLevel commit level
     * @return 贴纸的UUID
     */
    fun addSticker(stickerItem: StickerItem, stickerType: StickerType, commitLevel: CommitLevel = CommitLevel.DONE, errorListener: IErrorListener? = null): String?

    /**
     * 添加图片贴纸
     * @param stickerItem 添加贴纸的属性
     * @param commitLevel commit level
     * @return 贴纸的UUID
     */
    fun addImageSticker(stickerItem: StickerItem, commitLevel: CommitLevel = CommitLevel.DONE, errorListener: IErrorListener? = null): String?

    /**
     * 添加信息化贴纸
     * @param stickerItem 添加贴纸的属性
     * @param commitLevel commit level
     * @return 贴纸的UUID
     */
    fun addInfoSticker(stickerItem: StickerItem, commitLevel: CommitLevel = CommitLevel.DONE, errorListener: IErrorListener? = null): String?

    /**
     * 添加文本贴纸
     * @param stickerItem 添加贴纸的属性
     * @param commitLevel commit level
     * @return 贴纸的UUID
     */
    fun addTextSticker(stickerItem: StickerItem, commitLevel: CommitLevel = CommitLevel.DONE, errorListener: IErrorListener? = null): String?

    /**
     * 更新贴纸在图层上的位置
     * @param slotUUID 贴纸的UUID
     * @param deltaX 水平方向的位置变化量
     * @param deltaY 竖直方向的位置变化量
     * @param commitLevel commit level
     */
    fun updateStickerPosition(slotUUID: String, deltaX: Float, deltaY: Float, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * 更新贴纸的范围
     * @param slotUUID 贴纸的UUID
     * @param stickerRect 贴纸范围
     * @param commitLevel commit level
     */
    fun updateStickerRect(slotUUID: String, stickerRect: StickerRect, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * 将指定贴纸置于最顶层
     * @param slotUUID 指定贴纸的UUID
     * @param commitLevel commit level
     */
    fun setStickerToTopLayer(slotUUID: String, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * 根据Slot UUID删除贴纸
     * @param slotUUID 指定贴纸的UUID
     * @param commitLevel commit level
     */
    fun deleteSticker(slotUUID: String, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * 获取全部的贴纸数据
     * @return 现有的所有贴纸数据
     */
    fun getStickers(): List<StickerItem>

    /**
     * 获取已经存在的文本贴纸
     */
    fun getTextStickers(): List<StickerItem>

    /**
     * 根据UUID查找指定贴纸
     * @param slotUUID 要查找贴纸的UUID
     * @return 找到贴纸则返回对应的对象, 否则返回null
     */
    fun getStickerByUUID(slotUUID: String): StickerItem?

    /**
     * 根据贴纸的UUID获取其当前的范围
     * @param slotUUID 贴纸的UUID
     * @return 贴纸当前的范围
     */
    fun getStickerRect(slotUUID: String): StickerRect?

    /**
     * 根据触摸点的位置查找对应的贴纸, 如果没有找到则返回null
     *
     * @param touchX 触摸点的X坐标
     * @param touchY 触摸点的Y坐标
     * @param canvasSize 画布大小
     * @return 贴纸的UUID及其范围
     */
    fun getStickerWithStickerRect(touchX: Float, touchY: Float, canvasSize: SizeF?): Pair<String, StickerRect>?

    fun updateStickerTime(slotUUID: String, startTime: Long, endTime: Long, errorListener: IErrorListener? = null, commitLevel: CommitLevel = CommitLevel.DONE)

    /**
     * 更新贴纸的额外信息
     * @param slotUUID 贴纸的UUID
     * @param extra 额外信息
     * @param commitLevel commit level
     */
    fun updateStickerExtra(slotUUID: String, extra: String?, commitLevel: CommitLevel = CommitLevel.DONE)

}
