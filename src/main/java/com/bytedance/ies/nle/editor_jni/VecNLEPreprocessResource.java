/*
 * Wraps a native vector of preprocess resources as a Java List, sending every read and write
 * through NLEEditorJniJNI calls that take the native address held in swigCPtr. Public List methods
 * delegate to private do* helpers, and add, remove and removeRange bump modCount for
 * AbstractList's fail-fast iterators. Each element handed back is a fresh wrapper object. Native
 * memory is released by delete, called directly or from finalize, and only when this wrapper owns
 * it.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEPreprocessResource extends AbstractList<NLEPreprocessResource> implements RandomAccess {
	/**
	 * Address of the native vector; it is 0 once delete has run or when the wrapper was built from
	 * a null address.
	 */
	private transient long swigCPtr;

	/**
	 * True when delete must free the native vector; false when the vector belongs to some other
	 * owner.
	 */
	private transient boolean swigCMemOwn;

	public VecNLEPreprocessResource(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(VecNLEPreprocessResource obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Lets garbage collection free an owned native vector if delete was never called explicitly.
	 */
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Clearing the flag before the native delete makes any repeated call skip the
				// free, so the vector is released once.
				swigCMemOwn = false;
				NLEEditorJniJNI.delete_VecNLEPreprocessResource(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void swigSetCMemOwn(boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
	}

	private void doAdd(int arg0, NLEPreprocessResource c) {
		// The wrapper object c travels with its address so it stays reachable, and cannot be
		// finalized, while the native call uses the pointer.
		NLEEditorJniJNI.VecNLEPreprocessResource_doAdd__SWIG_1(swigCPtr, this, arg0, NLEPreprocessResource.getCPtr(c), c);
	}

	private void doAdd(NLEPreprocessResource c) {
		NLEEditorJniJNI.VecNLEPreprocessResource_doAdd__SWIG_0(swigCPtr, this, NLEPreprocessResource.getCPtr(c), c);
	}

	private NLEPreprocessResource doGet(int arg0) {
		long cPtr = NLEEditorJniJNI.VecNLEPreprocessResource_doGet(swigCPtr, this, arg0);
		// Each call builds a new owning wrapper, so calling get(0) twice yields two distinct Java
		// objects; a native result of 0 maps to null.
		return (cPtr == 0) ? null : new NLEPreprocessResource(cPtr, true);
	}

	private NLEPreprocessResource doRemove(int arg0) {
		long cPtr = NLEEditorJniJNI.VecNLEPreprocessResource_doRemove(swigCPtr, this, arg0);
		return (cPtr == 0) ? null : new NLEPreprocessResource(cPtr, true);
	}

	private void doRemoveRange(int arg0, int arg1) {
		NLEEditorJniJNI.VecNLEPreprocessResource_doRemoveRange(swigCPtr, this, arg0, arg1);
	}

	private NLEPreprocessResource doSet(int arg0, NLEPreprocessResource c) {
		long cPtr = NLEEditorJniJNI.VecNLEPreprocessResource_doSet(swigCPtr, this, arg0, NLEPreprocessResource.getCPtr(c), c);
		return (cPtr == 0) ? null : new NLEPreprocessResource(cPtr, true);
	}

	private int doSize() {
		return NLEEditorJniJNI.VecNLEPreprocessResource_doSize(swigCPtr, this);
	}

	public boolean add(NLEPreprocessResource obj) {
		// Counting the change lets AbstractList iterators throw ConcurrentModificationException if
		// the list grows during iteration.
		modCount++;
		doAdd(obj);
		return true;
	}

	public void add(int index, NLEPreprocessResource obj) {
		modCount++;
		doAdd(index, obj);
	}
	public long capacity() {
		return NLEEditorJniJNI.VecNLEPreprocessResource_capacity(swigCPtr, this);
	}

	public void clear() {
		NLEEditorJniJNI.VecNLEPreprocessResource_clear(swigCPtr, this);
	}

	public NLEPreprocessResource get(int index) {
		return doGet(index);
	}

	public boolean isEmpty() {
		return NLEEditorJniJNI.VecNLEPreprocessResource_isEmpty(swigCPtr, this);
	}

	public NLEPreprocessResource remove(int index) {
		modCount++;
		return doRemove(index);
	}

	public void removeRange(int fromIndex, int toIndex) {
		modCount++;
		doRemoveRange(fromIndex, toIndex);
	}

	public void reserve(long n) {
		NLEEditorJniJNI.VecNLEPreprocessResource_reserve(swigCPtr, this, n);
	}

	public NLEPreprocessResource set(int index, NLEPreprocessResource obj) {
		return doSet(index, obj);
	}

	public int size() {
		return doSize();
	}

	public VecNLEPreprocessResource(NLEPreprocessResource[] initialElements) {
		this();
		// Asks the native side to reserve room for every element before the adds, for example 3
		// for a three-element array; a null array throws NullPointerException here.
		reserve(initialElements.length);

		for (NLEPreprocessResource element : initialElements) {
			add(element);
		}
	}

	public VecNLEPreprocessResource(Iterable<NLEPreprocessResource> initialElements) {
		this();
		for (NLEPreprocessResource element : initialElements) {
			add(element);
		}
	}

	public VecNLEPreprocessResource() {
		this(NLEEditorJniJNI.new_VecNLEPreprocessResource__SWIG_0(), true);
	}

	public VecNLEPreprocessResource(VecNLEPreprocessResource other) {
		this(NLEEditorJniJNI.new_VecNLEPreprocessResource__SWIG_1(VecNLEPreprocessResource.getCPtr(other), other), true);
	}

	public VecNLEPreprocessResource(int n, NLEPreprocessResource value) {
		this(NLEEditorJniJNI.new_VecNLEPreprocessResource__SWIG_2(n, NLEPreprocessResource.getCPtr(value), value), true);
	}

}
