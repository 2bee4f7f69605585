/*
 * Passes string searching, splitting, trimming, padding and comparison to the standard library,
 * fixing some arguments and passing the rest. Where a call ends in a mask, each set bit makes one
 * optional parameter take its default, with bits counted from zero after the receiver. Each
 * wrapper either fixes ignoreCase to true or leaves it false.
 */
@file:JvmName("StringsKt")

package kotlin.text

// defaultMask selects the arguments that fall back to their default values
public fun String.A(char: Char, startIndex: Int, defaultMask: Int): Int {
    // If bit 1 of defaultMask is set, startIndex is ignored and the search starts at the last
    // index.
    return StringsKt__StringsKt.`lastIndexOf$default`(this, char, startIndex, false, defaultMask, null);
}

public fun String.B(string: String): Int {
    // Mask 6 starts the search at the last index and matches case-sensitively. The result is -1
    // when the string is absent.
    return StringsKt__StringsKt.`lastIndexOf$default`(this, string, 0, false, 6, null);
}

public fun String.C(): Sequence<String> {
    return StringsKt__StringsKt.lineSequence(this);
}

public fun String.D(): List<String> {
    return StringsKt__StringsKt.lines(this);
}

public fun E(length: Int, string: String): String {
    // Pads with spaces up to length, so E(5, "ab") gives "ab   ". A string that is already that
    // long comes back unchanged, and a negative length throws.
    return StringsKt__StringsKt.padEnd(string, length, ' ');
}

public fun F(length: Int, string: String): String {
    // Pads with zeros, so F(4, "7") gives "0007".
    return StringsKt__StringsKt.padStart(string, length, '0');
}

public fun G(thisOffset: Int, length: Int, string: String): Boolean {
    // Compares length characters of string from thisOffset with the start of "Infinity", ignoring
    // case. For example, G(1, 3, "-inf") is true, and a range past either end gives false.
    return StringsKt__StringsJVMKt.regionMatches(string, thisOffset, "Infinity", 0, length, true);
}

public fun String.H(prefix: String): String {
    return StringsKt__StringsKt.removePrefix(this, prefix);
}

public fun String.I(suffix: String): String {
    return StringsKt__StringsKt.removeSuffix(this, suffix);
}

public fun J(n: Int, string: String): String {
    // A negative n throws IllegalArgumentException, and an n of 0 gives an empty string.
    return StringsKt__StringsJVMKt.repeat(string, n);
}

public fun String.K(oldChar: Char, newChar: Char): String {
    return StringsKt__StringsJVMKt.`replace$default`(this, oldChar, newChar, false, 4, null);
}

public fun String.L(oldValue: String, newValue: String): String {
    return StringsKt__StringsJVMKt.`replace$default`(this, oldValue, newValue, false, 4, null);
}

public fun CharSequence.M(delimiters: Array<out String>): List<String> {
    // Has no limit, and at each position the first delimiter in the array that matches is used.
    // Adjacent delimiters give empty strings, so "a,,b" split on "," gives [a, , b].
    return StringsKt__StringsKt.`split$default`(this, delimiters, false, 0, 6, null);
}

public fun String.N(delimiters: CharArray): List<String> {
    return StringsKt__StringsKt.`split$default`(this, delimiters, false, 0, 6, null);
}

public fun String.O(delimiters: Array<out String>): Sequence<String> {
    return StringsKt__StringsKt.`splitToSequence$default`(this, delimiters, false, 0, 6, null);
}

public fun P(startIndex: Int, string: String, prefix: String): Boolean {
    // Tests prefix at startIndex ignoring case; R below does the same test case-sensitively.
    return StringsKt__StringsJVMKt.startsWith(string, prefix, startIndex, true);
}

public fun String.Q(prefix: String): Boolean {
    return StringsKt__StringsJVMKt.startsWith(this, prefix, true);
}

public fun R(startIndex: Int, string: String, prefix: String): Boolean {
    return StringsKt__StringsJVMKt.`startsWith$default`(string, prefix, startIndex, false, 4, null);
}

public fun String.S(char: Char): Boolean {
    // Case-sensitive, and an empty string gives false.
    return StringsKt__StringsKt.`startsWith$default`(this, char, false, 2, null);
}

public fun String.T(prefix: String): Boolean {
    return StringsKt__StringsJVMKt.`startsWith$default`(this, prefix, false, 2, null);
}

public fun String.U(delimiter: Char): String {
    // Mask 2 returns the whole string when the delimiter is missing. For example, "a=b=c" with '='
    // gives "b=c".
    return StringsKt__StringsKt.`substringAfter$default`(this, delimiter, null, 2, null);
}

public fun String.V(delimiter: String): String {
    return StringsKt__StringsKt.`substringAfter$default`(this, delimiter, null, 2, null);
}

public fun String.W(): String {
    // Takes the text after the last dot, or an empty string when there is no dot, so "a.tar.gz"
    // gives "gz".
    return StringsKt__StringsKt.substringAfterLast(this, '.', "");
}

public fun String.X(delimiter: Char): String {
    return StringsKt__StringsKt.`substringAfterLast$default`(this, delimiter, null, 2, null);
}

public fun String.Y(delimiter: String): String {
    return StringsKt__StringsKt.`substringAfterLast$default`(this, delimiter, null, 2, null);
}

public fun String.Z(delimiter: Char): String {
    return StringsKt__StringsKt.`substringBefore$default`(this, delimiter, null, 2, null);
}

public fun String.a0(): String {
    // "a/b/c.txt" gives "a/b", and a string without a slash gives an empty string.
    return StringsKt__StringsKt.substringBeforeLast(this, "/", "");
}

public fun String.b0(delimiter: String): String {
    return StringsKt__StringsKt.`substringBeforeLast$default`(this, delimiter, null, 2, null);
}

public fun String.c0(): String {
    // Strips leading whitespace and the default '|' margin from each line, and drops a blank first
    // or last line.
    return StringsKt__IndentKt.`trimMargin$default`(this, null, 1, null);
}

public fun String.m(): List<String> {
    // Splits into pieces of two, so "abcde" gives [ab, cd, e].
    return StringsKt___StringsKt.chunked(this, 2);
}

public fun CharArray.n(startIndex: Int): String {
    // The end index is always 8, so startIndex 3 yields five chars. An array shorter than 8 throws
    // IndexOutOfBoundsException.
    return StringsKt__StringsJVMKt.concatToString(this, startIndex, 8);
}

public fun String.o(other: String): Boolean {
    // Ignores case, so "ABC" contains "b"; r and u below also ignore case.
    return StringsKt__StringsKt.contains(this, other, true);
}

public fun CharSequence.p(char: Char): Boolean {
    return StringsKt__StringsKt.`contains$default`(this, char, false, 2, null);
}

public fun CharSequence.q(other: String): Boolean {
    return StringsKt__StringsKt.`contains$default`(this, other, false, 2, null);
}

public fun String.r(suffix: String): Boolean {
    return StringsKt__StringsJVMKt.endsWith(this, suffix, true);
}

public fun String.s(char: Char): Boolean {
    return StringsKt__StringsKt.`endsWith$default`(this, char, false, 2, null);
}

public fun String.t(suffix: String): Boolean {
    return StringsKt__StringsJVMKt.`endsWith$default`(this, suffix, false, 2, null);
}

public fun String.u(other: String): Boolean {
    return StringsKt__StringsJVMKt.equals(this, other, true);
}

public fun String.v(): Int {
    // Returns the length minus one, so an empty string gives -1.
    return StringsKt__StringsKt.getLastIndex(this);
}

public fun w(index: Int, string: String): Char? {
    // Returns null instead of throwing when index is outside the string.
    return StringsKt___StringsKt.getOrNull(string, index);
}

// defaultMask selects the arguments that fall back to their default values
public fun CharSequence.x(char: Char, startIndex: Int, defaultMask: Int): Int {
    // If bit 1 of defaultMask is set, the search starts at 0 instead of startIndex. The result is
    // -1 when the char is not found.
    return StringsKt__StringsKt.`indexOf$default`(this, char, startIndex, false, defaultMask, null);
}

public fun CharSequence.y(string: String): Int {
    return StringsKt__StringsKt.`indexOf$default`(this, string, 0, false, 6, null);
}

public fun StringBuilder.z(): Char {
    // Throws NoSuchElementException when the builder is empty.
    return StringsKt___StringsKt.last(this);
}
