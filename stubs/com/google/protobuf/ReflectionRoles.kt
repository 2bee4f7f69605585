// Stand-ins for protobuf-java's reflection internals under the R8 names that android.support.v4.media.session.q
// (an R8-merged class) implements in its protobuf roles: the repeated-field accessor (w5_2, over a message k6_2 and
// its builder u5_2, through the accessor methods reflection.AccessorMethods finds) and the extension writer (a6_2,
// over an extendable message y5_2, its field set m5_2, the field descriptors i4_2 and the lazy-field iterator i7).
// The served protobuf-java keeps these private or package-private, so they can't be implemented from outside.
package com.google.protobuf

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class k6_2 {
    companion object {
        /** Calls a generated accessor; its own failure comes out unwrapped. */
        @JvmStatic
        fun `_access$1200`(method: Method, target: kotlin.Any?, vararg params: kotlin.Any?): kotlin.Any? {
            try {
                return method.invoke(target, *params)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e)
            } catch (e: InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                if (cause is Error) throw cause
                throw RuntimeException("Unexpected exception thrown by generated accessor method.", cause)
            }
        }
    }
}

abstract class u5_2

/** A field's accessor: on a message (k6_2) and on its builder (u5_2). */
interface w5_2 {
    fun c_5(message: k6_2): kotlin.Any?
    fun p(message: k6_2): kotlin.Any?
    fun e_4(builder: u5_2): kotlin.Any?
    fun k(builder: u5_2, o: kotlin.Any?)
    fun i(i: Int, message: k6_2): kotlin.Any?
    fun u(builder: u5_2, i: Int): kotlin.Any?
    fun h(builder: u5_2, i: Int, o: kotlin.Any?)
    fun v(builder: u5_2, o: kotlin.Any?)
    fun d(message: k6_2): Boolean
    fun f(builder: u5_2): Boolean
    fun s(message: k6_2): Int
    fun r(builder: u5_2): Int
    fun b(builder: u5_2)
    fun o(): Message.Builder
    fun n(builder: u5_2): Message.Builder
    fun g(builder: u5_2, i: Int): Message.Builder
}

/** Writes a message's extensions below a field number. */
interface a6_2 {
    @Throws(IOException::class)
    fun l(i: Int, output: CodedOutputStream)
}

/** An extension's field number. */
class FieldNumber(@JvmField val c: Int)

/** An extension's descriptor: its number. */
class i4_2(@JvmField val d: FieldNumber)

/** A message's extension values by descriptor; c tells that some are lazily parsed. */
class m5_2(@JvmField val a: MutableMap<i4_2, kotlin.Any?>, @JvmField val c: Boolean) {
    companion object {
        /** Writes one extension value under its descriptor's number. */
        @JvmStatic
        @Throws(IOException::class)
        fun t(descriptor: i4_2, value: kotlin.Any?, output: CodedOutputStream) {
            val number = descriptor.d.c
            when (value) {
                is List<*> -> for (item in value) t(descriptor, item, output)
                is MessageLite -> output.writeMessage(number, value)
                is ByteString -> output.writeBytes(number, value)
                is String -> output.writeString(number, value)
                is Boolean -> output.writeBool(number, value)
                is Long -> output.writeInt64(number, value)
                is Int -> output.writeInt32(number, value)
                is Float -> output.writeFloat(number, value)
                is Double -> output.writeDouble(number, value)
            }
        }
    }
}

/** An extendable message: its extensions. */
class y5_2(@JvmField val a: m5_2)

/** Walks the extension entries of a field set that holds lazily parsed values. */
class i7(kind: Int) : Iterator<kotlin.Any?> {
    @JvmField
    var b: Iterator<*>? = null

    override fun hasNext(): Boolean = b!!.hasNext()

    override fun next(): kotlin.Any? = b!!.next()
}
