/*
 * Builds lazy sequences from generator functions and joins sequences into text, all through the
 * standard library.
 */
@file:JvmName("SequencesKt")

package kotlin.sequences

import java.io.IOException
import java.lang.reflect.Type

import kotlin.text.c_2

import unnamed.ValueProvider

public fun <T : Any> q(nextFunction: ValueProvider<T>): Sequence<T> {
    // Each element comes from a new call to nextFunction, and the sequence ends at the first null.
    // It can be iterated only once.
    return SequencesKt__SequencesKt.generateSequence(nextFunction);
}

public fun r(seed: Type, nextFunction: Function1<Type, Type?>): Sequence<Type> {
    // Yields seed first and then nextFunction applied to each previous value, ending before the
    // first null result; s below works the same way.
    return SequencesKt__SequencesKt.generateSequence(seed, nextFunction);
}

public fun s(seed: c_2, nextFunction: Function1<c_2, c_2?>): Sequence<c_2> {
    return SequencesKt__SequencesKt.generateSequence(seed, nextFunction);
}

@Throws(IOException::class)
public fun Sequence<Any?>.t(separator: String): String {
    // Mask 62 leaves only the separator set, and null elements appear as "null".
    return SequencesKt___SequencesKt.`joinToString$default`(this, separator, null, null, 0, null, null, 62, null);
}
