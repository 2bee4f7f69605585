/*
 * Describes a target by version, package name, optional class name, tag, extras and an optional
 * parent, nested at most one level. A missing tag or extras falls back to the parent's. Extras are
 * copied into an immutable list that rejects null entries. writeToParcel writes each field under
 * its own field id inside an object header. equals compares every field, while toString gives a
 * compact form.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import android.os.Process

import app.platform.ParcelWriter

import checks.Assertions
import com.google.common.collect.ImmutableList
import common.ParcelableBase
import creator.ParcelCreator

class ParcelableTarget(
    @JvmField val version: Int,
    @JvmField val packageName: String,
    @JvmField val className: String?,
    tag: String?,
    list: ArrayList<*>?,
    @JvmField val parent: ParcelableTarget?,
) : ParcelableBase() {

    @JvmField
    val tag: String?

    @JvmField
    val extras: ImmutableList<*>

    init {
        // A parent must not have its own parent; otherwise require throws
        // IllegalArgumentException.
        require(parent == null || parent.parent == null)

        this.tag = tag ?: parent?.tag
        // An explicit list, even an empty one, takes precedence over the parent's extras.
        val source: Collection<*> = list ?: parent?.extras ?: ImmutableList.of<Any>()
        // Copies the entries, none of which may be null
        val items = source.toTypedArray()
        for (i in items.indices) {
            if (items[i] == null) {
                Assertions.failNullElement("at index $i")
            }
        }
        extras = if (items.isEmpty()) ImmutableList.of() else ImmutableList.copyOf(items)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableTarget> = ParcelCreator(21)

        init {
            Process.myUid()
            Process.myPid()
        }
    }

    override fun writeToParcel(parcelable: Parcel, i: Int) {
        val fields = ParcelWriter.beginObjectHeader(parcelable, 20293)
        ParcelWriter.writeHeader(parcelable, 1, 4)
        parcelable.writeInt(version)
        ParcelWriter.writeString(parcelable, packageName, 3)
        ParcelWriter.writeString(parcelable, className, 4)
        ParcelWriter.writeString(parcelable, tag, 6)
        ParcelWriter.writeParcelable(parcelable, 7, parent, i)
        ParcelWriter.writeTypedList(parcelable, 8, extras)
        ParcelWriter.finishObjectHeader(parcelable, fields)
    }

    public override fun equals(other: Any?): Boolean {
        if (other is ParcelableTarget) {
            val targetItem: ParcelableTarget = other
            return version == targetItem.version &&
                packageName == targetItem.packageName &&
                className == targetItem.className &&
                tag == targetItem.tag &&
                parent == targetItem.parent &&
                extras == targetItem.extras
        }
        return false
    }

    /**
     * Extras are left out, so targets differing only in extras share a hash code while equals
     * still tells them apart.
     */
    override fun hashCode(): Int {
        return arrayOf(version, packageName, className, tag, parent).contentHashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder(
            packageName.length + 18 +
                (if (className == null) 0 else className.length),
        )
        sb.append(version)
        sb.append('/').append(packageName)
        if (className != null) {
            sb.append('[')
            // A class name under the package is shortened: version 1, package a.b and class
            // a.b.Main give 1/a.b[.Main].
            if (className.startsWith(packageName)) {
                sb.append(className, packageName.length, className.length)
            } else {
                sb.append(className)
            }
            sb.append(']')
        }
        if (tag != null) {
            // The tag shows only as the hex of its hashCode, so tag "a" (hash 97) appends /61.
            sb
                .append('/')
                .append(Integer.toHexString(tag.hashCode()))
        }

        return sb.toString()
    }
}
