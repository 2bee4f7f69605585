/*
 * Carries export settings between Android components as a Parcelable data class. writeToParcel
 * writes the fields in a fixed order and CREATOR reads them back in that same order, so adding or
 * reordering a field means changing both sides together.
 */
package com.talnenor.solution.compile

import android.os.Parcel
import android.os.Parcelable

import com.bytedance.ies.nle.editor_jni.NLE_ENCODE_BITRATE_MODE

/**
 * @param resolution 导出分辨率
 * @param supportHwEncoder 是否支持硬件编码
 * @param bps: 硬件编码的码率
 * @param fps: Frames Per Second 帧/秒
 * @param gopSize: Group of Pictures 图像组,在H.264的编码标准中，就是关键帧的间隔大小，间隔越大，压缩率越高，但容易丢帧
 * @param swMaxRate: 软件编码的最大码率
 * @param swCRF: Constant Rate Factor 恒定质量因子，一个可配置的参数，一般的可设取值范围是 0~51，该值越小，图像越清晰
 * @param bitrateMode: 码率控制模式
 * @param useSoftwareDecode 是否使用软件解码
 */
data class CompileParam constructor(
    val resolution: ExportResolution,
    //导出相关
    val supportHwEncoder: Boolean,
    val bps: Int,
    val fps: Int,
    val gopSize: Int,
    val swMaxRate: Long,
    val swCRF: Int,
    val bitrateMode: NLE_ENCODE_BITRATE_MODE,
    val useSoftwareDecode: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Resolution is written first by its own writeToParcel and read back by
        // ExportResolution.CREATOR.
        resolution.writeToParcel(parcel, flags)
        // Booleans travel as ints, 1 for true and 0 for false; any nonzero value reads back as
        // true.
        parcel.writeInt(if (supportHwEncoder) 1 else 0)
        parcel.writeInt(bps)
        parcel.writeInt(fps)
        parcel.writeInt(gopSize)
        parcel.writeLong(swMaxRate)
        parcel.writeInt(swCRF)
        // The enum travels by name; when it is read, valueOf throws if the name has no matching
        // constant.
        parcel.writeString(bitrateMode.name)
        parcel.writeInt(if (useSoftwareDecode) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompileParam> {
            override fun createFromParcel(parcel: Parcel): CompileParam {
                return CompileParam(
                    resolution = ExportResolution.CREATOR.createFromParcel(parcel),
                    supportHwEncoder = parcel.readInt() != 0,
                    bps = parcel.readInt(),
                    fps = parcel.readInt(),
                    gopSize = parcel.readInt(),
                    swMaxRate = parcel.readLong(),
                    swCRF = parcel.readInt(),
                    bitrateMode = NLE_ENCODE_BITRATE_MODE.valueOf(parcel.readString()!!),
                    useSoftwareDecode = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CompileParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
