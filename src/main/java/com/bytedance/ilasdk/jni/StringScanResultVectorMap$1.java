/*
 * Adapts a native map position into a Java Map.Entry for the string-to-ScanResultVector map. wrap
 * stores the iterator via init and returns the same object. getKey, getValue and setValue then
 * delegate to StringScanResultVectorMap.Iterator, so reads and writes go straight to the native
 * element.
 */
package com.bytedance.ilasdk.jni;

import java.util.Map;

// SWIG wrapper to generate a Java Map.Entry from the C++ iterator.
class StringScanResultVectorMap$1 implements Map.Entry<String, ScanResultVector> {
	final StringScanResultVectorMap map;
	private StringScanResultVectorMap.Iterator iterator;

	public static Map.Entry<String, ScanResultVector> wrap(StringScanResultVectorMap$1 entry, StringScanResultVectorMap.Iterator i) {
		return entry.init(i);
	}

	public StringScanResultVectorMap$1(StringScanResultVectorMap parent) {
		map = parent;
	}

	private Map.Entry<String, ScanResultVector> init(StringScanResultVectorMap.Iterator i) {
		iterator = i;
		return this;
	}

	public String getKey() {
		return StringScanResultVectorMap.Iterator.key(iterator);
	}

	public ScanResultVector getValue() {
		return StringScanResultVectorMap.Iterator.valueOf(iterator);
	}

	public ScanResultVector setValue(ScanResultVector value) {
		// The previous value is captured before assignValue overwrites it, so it can be returned
		// as Map.Entry.setValue expects.
		ScanResultVector ret = StringScanResultVectorMap.Iterator.valueOf(iterator);
		StringScanResultVectorMap.Iterator.assignValue(iterator, value);
		return ret;
	}

}
