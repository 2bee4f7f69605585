/*
 * Adapts the native set's iteration to java.util.Iterator. start pulls the begin and end positions
 * from the set. hasNext compares the two, and next reads the current string and then moves curr
 * forward in place.
 */
package com.bytedance.ilasdk.jni;

import java.util.Iterator;

import kotlin.text.b_2;

// SWIG wrapper to generate a Java Iterator from the C++ iterator.
class StringSet$1 implements Iterator<String> {
	final StringSet set;
	private StringSet.Iterator end;
	private StringSet.Iterator curr;

	public static Iterator<String> start(StringSet$1 it) {
		return it.init();
	}

	public StringSet$1(StringSet parent) {
		set = parent;
	}

	private Iterator<String> init() {
		curr = StringSet.beginOf(set);
		end = StringSet.endOf(set);
		return this;
	}

	public boolean hasNext() {
		return StringSet.Iterator.differs(curr, end);
	}

	public String next() {
		if (hasNext()) {
			String result = StringSet.Iterator.deref(curr);
			// advance moves curr itself rather than returning a new position, so no reassignment
			// is needed here.
			StringSet.Iterator.advance(curr);
			return result;
		} else {
			b_2.a();
			return null;
		}
	}

}
