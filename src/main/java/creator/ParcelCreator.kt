/*
 * Reads one target from the parcel. objectEnd skips a leading int and reads a size, and fields are
 * then read until that end. Each field's position is reset to its start plus its declared size
 * afterwards, so a reader that consumes less or more stays aligned. Fields 7 and 8 read nested
 * targets by calling createFromParcel again.
 */
package creator

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableTarget

/**
 * Reads back what app.platform.ParcelWriter wrote: the object's header, then each field by its (id, size) header;
 * fields it doesn't know are skipped. Kind 21 makes a ParcelableTarget (fields 1, 3, 4, 6, 7, 8).
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<ParcelableTarget> {
    override fun createFromParcel(parcel: Parcel): ParcelableTarget {
        val end = objectEnd(parcel)
        var version = 0
        var packageName: String? = null
        var className: String? = null
        var tag: String? = null
        var parent: ParcelableTarget? = null
        var extras: ArrayList<Any?>? = null
        while (parcel.dataPosition() < end) {
            val header = parcel.readInt()
            // ushr keeps the high half unsigned. Example: header 0x00080003 is field 3 with 8
            // bytes, and a high half of 0xFFFF means the size follows in its own int.
            val size = if (header ushr 16 == 0xFFFF) parcel.readInt() else header ushr 16
            val start = parcel.dataPosition()
            when (header and 0xFFFF) {
                1 -> version = parcel.readInt()
                3 -> packageName = parcel.readString()
                4 -> className = parcel.readString()
                6 -> tag = parcel.readString()
                7 -> parent = createFromParcel(parcel)
                8 -> extras = ArrayList<Any?>().also { list ->
                    repeat(parcel.readInt()) {
                        // Each entry starts with an int. A 0 means null; otherwise one more int is
                        // skipped and a nested target is read.
                        if (parcel.readInt() == 0) list.add(null) else { parcel.readInt(); list.add(createFromParcel(parcel)) }
                    }
                }
            }
            parcel.setDataPosition(start + size)
        }
        return ParcelableTarget(version, packageName!!, className, tag, extras, parent)
    }

    override fun newArray(size: Int): Array<ParcelableTarget?> = arrayOfNulls(size)

    private fun objectEnd(parcel: Parcel): Int {
        parcel.readInt()
        // The object ends size bytes after this size int.
        val size = parcel.readInt()
        return parcel.dataPosition() + size
    }
}
