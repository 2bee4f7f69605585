/*
 * Adapts a native map position into a Java Map.Entry. wrap stores the iterator through init and
 * returns the same object. After that, getKey, getValue and setValue each delegate to the static
 * helpers on StringScanResultMap.Iterator, so the entry reads and writes the native element
 * directly.
 */
package com.bytedance.ilasdk.jni;

import java.util.Map;

// SWIG wrapper to generate a Java Map.Entry from the C++ iterator.
class StringScanResultMap$1 implements Map.Entry<String, ScanResult> {
	final StringScanResultMap map;
	private StringScanResultMap.Iterator iterator;

	public static Map.Entry<String, ScanResult> wrap(StringScanResultMap$1 entry, StringScanResultMap.Iterator i) {
		return entry.init(i);
	}

	public StringScanResultMap$1(StringScanResultMap parent) {
		map = parent;
	}

	private Map.Entry<String, ScanResult> init(StringScanResultMap.Iterator i) {
		iterator = i;
		return this;
	}

	public String getKey() {
		return StringScanResultMap.Iterator.key(iterator);
	}

	public ScanResult getValue() {
		return StringScanResultMap.Iterator.valueOf(iterator);
	}

	public ScanResult setValue(ScanResult value) {
		// The old value is fetched before the assignment so that it can be returned, as
		// Map.Entry.setValue expects.
		ScanResult ret = StringScanResultMap.Iterator.valueOf(iterator);
		StringScanResultMap.Iterator.assignValue(iterator, value);
		return ret;
	}

}
