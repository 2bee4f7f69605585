/*
 * Exposes a native string set as a java.util.Set, holding a native pointer and an ownership flag
 * and forwarding add, contains, remove, size, isEmpty and clear to JNI calls. The bulk methods
 * loop over their argument and call the single-element methods. iterator() hands the work to
 * StringSet$1, which gets positions through beginOf and endOf. delete frees the native set once,
 * only when owned, and finalize calls it as a fallback.
 */
package com.bytedance.ilasdk.jni;

import java.util.AbstractSet;
import java.util.Collection;

public class StringSet extends AbstractSet<String>{
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public StringSet(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(StringSet obj) {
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
     * Ownership is cleared before the native delete and the pointer zeroed after, so repeated
     * calls do nothing.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          ILASDKDouyinJNI.delete_StringSet_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private boolean isNot(Iterator other) {
      return ILASDKDouyinJNI.StringSet_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    /**
     * Moves this iterator in place and returns nothing, unlike the map iterators, which return a
     * new position.
     */
    private void incrementUnchecked() {
      ILASDKDouyinJNI.StringSet_Iterator_incrementUnchecked(swigCPtr, this);
    }

    private String derefUnchecked() {
      return ILASDKDouyinJNI.StringSet_Iterator_derefUnchecked(swigCPtr, this);
    }

    public static boolean differs(Iterator lft, Iterator rgt) {
      return lft.isNot(rgt);
    }

    public static void advance(Iterator it) {
      it.incrementUnchecked();
    }

    public static String deref(Iterator it) {
      return it.derefUnchecked();
    }

  }

	public StringSet() {
		this(ILASDKDouyinJNI.new_StringSet__SWIG_0(), true);
	}

	public StringSet(StringSet other) {
		this(ILASDKDouyinJNI.new_StringSet__SWIG_1(getCPtr(other), other), true);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ILASDKDouyinJNI.delete_StringSet(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The boolean comes straight from the native insert, and addAll treats it as whether the set
	 * changed.
	 */
	public boolean add(String value) {
		return addImpl(value);
	}

	public StringSet(Collection<? extends String> other) {
		// this() must run first so that a native set exists before addAll inserts into it.
		this();
		addAll(other);
	}

  @Override
  public boolean addAll(Collection<? extends String> other) {
		// Results are combined with OR, so one true result from any element makes the whole call
		// return true; an empty collection returns false.
		boolean didChange = false;
		for (String o : other) {
			didChange |= add(o);
		}
		return didChange;
  }

  @Override
  public boolean remove(Object other) {
		// Non-String values can never be members, so they are rejected without a native call;
		// contains does the same.
		if (!(other instanceof String)) return false;
		return removeImpl((String)other);
  }

  @Override
  public boolean removeAll(Collection<?> other) {
		boolean didChange = false;
		for (Object o : other) {
			didChange |= remove(o);
		}
		return didChange;
  }

  @Override
  public boolean contains(Object o) {
		if (!(o instanceof String)) return false;
		return containsImpl((String)o);
  }

  @Override
  public boolean containsAll(Collection<?> other) {
		// Stops at the first missing element and returns false; an empty collection returns true.
		for (Object o : other) {
			if (!contains(o)) return false;
		}
		return true;
  }

  @Override
  public java.util.Iterator<String> iterator() {
    return StringSet$1.start(new StringSet$1(this));
  }

	public boolean addImpl(String x) {return ILASDKDouyinJNI.StringSet_addImpl(swigCPtr, this, x);}

	private boolean containsImpl(String other) {return ILASDKDouyinJNI.StringSet_containsImpl(swigCPtr, this, other);}

	private boolean removeImpl(String x) {return ILASDKDouyinJNI.StringSet_removeImpl(swigCPtr, this, x);}

	private int sizeImpl() {return ILASDKDouyinJNI.StringSet_sizeImpl(swigCPtr, this);}

	private Iterator begin() {return new Iterator(ILASDKDouyinJNI.StringSet_begin(swigCPtr, this), true);}

	private Iterator end() {return new Iterator(ILASDKDouyinJNI.StringSet_end(swigCPtr, this), true);}

	/**
	 * These static accessors let StringSet$1 reach the private begin and end from outside the
	 * class.
	 */
	public static Iterator beginOf(StringSet set) {return set.begin();}

	public static Iterator endOf(StringSet set) {return set.end();}

	public void clear() {ILASDKDouyinJNI.StringSet_clear(swigCPtr, this);}

	public boolean isEmpty() {return ILASDKDouyinJNI.StringSet_isEmpty(swigCPtr, this);}

	private boolean hasNextImpl(Iterator iterator) {return ILASDKDouyinJNI.StringSet_hasNextImpl(swigCPtr, this, Iterator.getCPtr(iterator), iterator);}

	@Override
	public int size() {
		return sizeImpl();
	}

}
