/*
 * Exposes a native string-to-ScanResultVector map as a java.util.Map, keeping a native pointer and
 * an ownership flag and sending its overridden operations to JNI calls. get, put and remove locate
 * keys with find and treat a key as present only when the returned Iterator differs from end().
 * entrySet walks from begin to end and wraps each position in a StringScanResultVectorMap$1 entry.
 * delete releases the native map once, only when owned, and finalize calls it as a fallback.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StringScanResultVectorMap extends AbstractMap<String, ScanResultVector>{
	/**
	 * Address of the native map; it is 0 after delete, and getCPtr maps a null wrapper to 0.
	 */
	private transient long swigCPtr;
	/**
	 * When false, delete drops the pointer without freeing the native map.
	 */
	protected transient boolean swigCMemOwn;

	public StringScanResultVectorMap(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(StringScanResultVectorMap obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@SuppressWarnings("deprecation")
	public void finalize() {
		delete();
	}

  public static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    public void finalize() {
      delete();
    }

    /**
     * Ownership is cleared before the native delete and the pointer is zeroed after it, so
     * repeated calls, including from finalize, do nothing.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ILASDKDouyinJNI.delete_StringScanResultVectorMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private boolean isNot(Iterator other) {
      return ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private ScanResultVector getValue() {
      // Unlike the ScanResult map, there is no zero-pointer check, so a new ScanResultVector
      // wrapper is always returned.
      return new ScanResultVector(ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_getValue(swigCPtr, this), true);
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_getKey(swigCPtr, this);
    }

    private void setValue(ScanResultVector value) {
      ILASDKDouyinJNI.StringScanResultVectorMap_Iterator_setValue(swigCPtr, this, ScanResultVector.getCPtr(value), value);
    }

    /**
     * Used as the stop and found test: a position is usable only while it differs from the end()
     * iterator.
     */
    public static boolean differs(Iterator lft, Iterator rgt) {
      return lft.isNot(rgt);
    }

    /**
     * Produces a new Iterator instead of moving this one, so callers must reassign the result.
     */
    public static Iterator advance(Iterator it) {
      return it.getNextUnchecked();
    }

    public static String key(Iterator it) {
      return it.getKey();
    }

    public static ScanResultVector valueOf(Iterator it) {
      return it.getValue();
    }

    public static void assignValue(Iterator it, ScanResultVector value) {
      it.setValue(value);
    }

  }

	public StringScanResultVectorMap() {
		this(ILASDKDouyinJNI.new_StringScanResultVectorMap__SWIG_0(), true);
	}

	public StringScanResultVectorMap(StringScanResultVectorMap other) {
		// The new wrapper owns the native map returned by the copy call, whatever other's
		// ownership flag is.
		this(ILASDKDouyinJNI.new_StringScanResultVectorMap__SWIG_1(getCPtr(other), other), true);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ILASDKDouyinJNI.delete_StringScanResultVectorMap(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

  @Override
  public Set<Map.Entry<String, ScanResultVector>> entrySet() {
		// A fresh set is built on each call, and every entry holds its own native position.
		Set<Map.Entry<String, ScanResultVector>> out = new HashSet<Map.Entry<String, ScanResultVector>>();
		Iterator i = begin(), end = end();
		while (Iterator.differs(i, end)) {
			out.add(StringScanResultVectorMap$1.wrap(new StringScanResultVectorMap$1(this), i));
			// The old iterator is not reused after this; it stays inside the entry just added to
			// out.
			i = Iterator.advance(i);
		}
		return out;
  }

	private boolean containsImpl(String key) {return ILASDKDouyinJNI.StringScanResultVectorMap_containsImpl(swigCPtr, this, key);}

	private void putUnchecked(String key, ScanResultVector x) {
		ILASDKDouyinJNI.StringScanResultVectorMap_putUnchecked(swigCPtr, this, key, ScanResultVector.getCPtr(x), x);
	}

	private int sizeImpl() {return ILASDKDouyinJNI.StringScanResultVectorMap_sizeImpl(swigCPtr, this);}

	private Iterator find(String key) {return new Iterator(ILASDKDouyinJNI.StringScanResultVectorMap_find(swigCPtr, this, key), true);}

	private void removeUnchecked(Iterator it) {ILASDKDouyinJNI.StringScanResultVectorMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);}

	private Iterator begin() {return new Iterator(ILASDKDouyinJNI.StringScanResultVectorMap_begin(swigCPtr, this), true);}

	private Iterator end() {return new Iterator(ILASDKDouyinJNI.StringScanResultVectorMap_end(swigCPtr, this), true);}

	public void clear() {ILASDKDouyinJNI.StringScanResultVectorMap_clear(swigCPtr, this);}

	public boolean isEmpty() {return ILASDKDouyinJNI.StringScanResultVectorMap_isEmpty(swigCPtr, this);}

	@Override
	public boolean containsKey(Object key) {
		// Keys of any other type can never be stored, so they report absent without calling native
		// code.
		if (!(key instanceof String)) {
			return false;
		}
		return containsImpl((String)key);
	}

	@Override
	public ScanResultVector get(Object key) {
		if (!(key instanceof String)) {
			return null;
		}
		Iterator i = find((String)key);
		if (Iterator.differs(i, end())) {
			return Iterator.valueOf(i);
		}
		return null;
	}

	@Override
	public int size() {
		return sizeImpl();
	}

	@Override
	public ScanResultVector put(String key, ScanResultVector value) {
		// An existing key is overwritten in place and its previous vector is returned. A new key
		// goes through putUnchecked and yields null. For example, putting v2 under "k" when "k"
		// maps to v1 returns v1 and leaves size unchanged.
		Iterator i = find(key);
		if (Iterator.differs(i, end())) {
			ScanResultVector ret = Iterator.valueOf(i);
			Iterator.assignValue(i, value);
			return ret;
		}
		putUnchecked(key, value);
		return null;
	}

	@Override
	public ScanResultVector remove(Object key) {
		if (!(key instanceof String)) {
			return null;
		}
		Iterator i = find((String)key);
		if (Iterator.differs(i, end())) {
			// The value is read before removeUnchecked so it can still be returned after the
			// native element is erased.
			ScanResultVector ret = Iterator.valueOf(i);
			removeUnchecked(i);
			return ret;
		}
		return null;
	}

}
