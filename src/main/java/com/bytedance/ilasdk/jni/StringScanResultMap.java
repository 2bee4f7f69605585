/*
 * Exposes a native string-to-ScanResult map as a java.util.Map by holding a native pointer and an
 * ownership flag, and forwarding its overridden operations to JNI calls. get, put and remove call
 * find, which returns a new Iterator; a key counts as present only when that iterator differs from
 * end(). entrySet walks from begin to end and wraps each position in a StringScanResultMap$1
 * entry. delete frees the native map once, and only if this object owns it; finalize calls delete
 * as a fallback.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StringScanResultMap extends AbstractMap<String, ScanResult>{
	/**
	 * Address of the native map; it is 0 after delete, and getCPtr returns 0 for a null wrapper.
	 */
	private transient long swigCPtr;
	/**
	 * When false, delete only forgets the pointer and leaves freeing to whoever owns the native
	 * map.
	 */
	protected transient boolean swigCMemOwn;

	public StringScanResultMap(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(StringScanResultMap obj) {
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
     * The flag is cleared before the native delete and the pointer is zeroed after it, so a second
     * call, including one from finalize, does nothing.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ILASDKDouyinJNI.delete_StringScanResultMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private boolean isNot(Iterator other) {
      return ILASDKDouyinJNI.StringScanResultMap_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private Iterator getNextUnchecked() {
      return new Iterator(ILASDKDouyinJNI.StringScanResultMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private ScanResult getValue() {
      long cPtr = ILASDKDouyinJNI.StringScanResultMap_Iterator_getValue(swigCPtr, this);
      // A zero native pointer becomes null instead of a wrapper.
      return (cPtr == 0) ? null : new ScanResult(cPtr, true);
    }

    private String getKey() {
      return ILASDKDouyinJNI.StringScanResultMap_Iterator_getKey(swigCPtr, this);
    }

    private void setValue(ScanResult value) {
      ILASDKDouyinJNI.StringScanResultMap_Iterator_setValue(swigCPtr, this, ScanResult.getCPtr(value), value);
    }

    /**
     * Serves as the validity test: a position from find or begin is usable only while it differs
     * from the end() iterator.
     */
    public static boolean differs(Iterator lft, Iterator rgt) {
      return lft.isNot(rgt);
    }

    /**
     * Returns a new Iterator and leaves it unchanged, so callers must reassign, as entrySet does.
     */
    public static Iterator advance(Iterator it) {
      return it.getNextUnchecked();
    }

    public static String key(Iterator it) {
      return it.getKey();
    }

    public static ScanResult valueOf(Iterator it) {
      return it.getValue();
    }

    public static void assignValue(Iterator it, ScanResult value) {
      it.setValue(value);
    }

  }

	public StringScanResultMap() {
		this(ILASDKDouyinJNI.new_StringScanResultMap__SWIG_0(), true);
	}

	public StringScanResultMap(StringScanResultMap other) {
		// The new wrapper owns whatever native map the copy call returns, whatever other's
		// ownership is.
		this(ILASDKDouyinJNI.new_StringScanResultMap__SWIG_1(getCPtr(other), other), true);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ILASDKDouyinJNI.delete_StringScanResultMap(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

  @Override
  public Set<Map.Entry<String, ScanResult>> entrySet() {
		// The set is rebuilt on every call, and each entry keeps its own native position.
		Set<Map.Entry<String, ScanResult>> out = new HashSet<Map.Entry<String, ScanResult>>();
		Iterator i = begin(), end = end();
		while (Iterator.differs(i, end)) {
			out.add(StringScanResultMap$1.wrap(new StringScanResultMap$1(this), i));
			// advance yields a new Iterator, so i is reassigned while the previous one stays held
			// by the entry just added.
			i = Iterator.advance(i);
		}
		return out;
  }

	private boolean containsImpl(String key) {return ILASDKDouyinJNI.StringScanResultMap_containsImpl(swigCPtr, this, key);}

	private void putUnchecked(String key, ScanResult x) {
		ILASDKDouyinJNI.StringScanResultMap_putUnchecked(swigCPtr, this, key, ScanResult.getCPtr(x), x);
	}

	private int sizeImpl() {return ILASDKDouyinJNI.StringScanResultMap_sizeImpl(swigCPtr, this);}

	private Iterator find(String key) {return new Iterator(ILASDKDouyinJNI.StringScanResultMap_find(swigCPtr, this, key), true);}

	private void removeUnchecked(Iterator it) {ILASDKDouyinJNI.StringScanResultMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);}

	private Iterator begin() {return new Iterator(ILASDKDouyinJNI.StringScanResultMap_begin(swigCPtr, this), true);}

	private Iterator end() {return new Iterator(ILASDKDouyinJNI.StringScanResultMap_end(swigCPtr, this), true);}

	public void clear() {ILASDKDouyinJNI.StringScanResultMap_clear(swigCPtr, this);}

	public boolean isEmpty() {return ILASDKDouyinJNI.StringScanResultMap_isEmpty(swigCPtr, this);}

	@Override
	public boolean containsKey(Object key) {
		// Only String keys can be stored, so any other type reports absent without a native call.
		if (!(key instanceof String)) {
			return false;
		}
		return containsImpl((String)key);
	}

	@Override
	public ScanResult get(Object key) {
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
	public ScanResult put(String key, ScanResult value) {
		// When the key exists, the value is replaced in place and the old one is returned.
		// Otherwise the pair is inserted through putUnchecked and null is returned. For example,
		// put("a", r2) after put("a", r1) returns r1 and leaves size unchanged.
		Iterator i = find(key);
		if (Iterator.differs(i, end())) {
			ScanResult ret = Iterator.valueOf(i);
			Iterator.assignValue(i, value);
			return ret;
		}
		putUnchecked(key, value);
		return null;
	}

	@Override
	public ScanResult remove(Object key) {
		if (!(key instanceof String)) {
			return null;
		}
		Iterator i = find((String)key);
		if (Iterator.differs(i, end())) {
			// The value is read before removeUnchecked so it can still be returned once the
			// element is erased.
			ScanResult ret = Iterator.valueOf(i);
			removeUnchecked(i);
			return ret;
		}
		return null;
	}

}
