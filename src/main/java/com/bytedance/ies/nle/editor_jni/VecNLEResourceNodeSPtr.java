/*
 * Presents a native vector of resource nodes as a random-access Java List of NLEResourceNode. Each
 * List operation calls a static NLEEditorJniJNI method with swigCPtr, the native vector's address.
 * Element arguments are passed both as their own address and as the wrapper object. Structural
 * changes made by add, remove and removeRange increment modCount for AbstractList's fail-fast
 * iterators. The native vector lives until delete frees it, and finalize also triggers delete.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEResourceNodeSPtr extends AbstractList<NLEResourceNode> implements RandomAccess {
	private transient long swigCPtr;

	private transient boolean swigCMemOwn;

	public VecNLEResourceNodeSPtr(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for a null wrapper, which is how a null argument reaches the native side.
	 */
	public static long getCPtr(VecNLEResourceNodeSPtr obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NLEEditorJniJNI.delete_VecNLEResourceNodeSPtr(swigCPtr);
			}
			// The address is zeroed even for a vector this wrapper does not own, so the wrapper
			// stops referring to memory it never freed.
			swigCPtr = 0;
		}
	}

	/**
	 * Setting false hands the native vector to another owner, and delete will then only drop the
	 * address without freeing it.
	 */
	public void swigSetCMemOwn(boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
	}

	private void doAdd(int arg0, NLEResourceNode c) {
		NLEEditorJniJNI.VecNLEResourceNodeSPtr_doAdd__SWIG_1(swigCPtr, this, arg0, NLEResourceNode.getCPtr(c), c);
	}

	private void doAdd(NLEResourceNode c) {
		NLEEditorJniJNI.VecNLEResourceNodeSPtr_doAdd__SWIG_0(swigCPtr, this, NLEResourceNode.getCPtr(c), c);
	}

	private NLEResourceNode doGet(int arg0) {
		long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtr_doGet(swigCPtr, this, arg0);
		// The node wrapper is built with its ownership flag set, independent of this list's own
		// flag; a native result of 0 becomes null.
		return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
	}

	private NLEResourceNode doRemove(int arg0) {
		long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtr_doRemove(swigCPtr, this, arg0);
		return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
	}

	private void doRemoveRange(int arg0, int arg1) {
		NLEEditorJniJNI.VecNLEResourceNodeSPtr_doRemoveRange(swigCPtr, this, arg0, arg1);
	}

	private NLEResourceNode doSet(int arg0, NLEResourceNode c) {
		long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtr_doSet(swigCPtr, this, arg0, NLEResourceNode.getCPtr(c), c);
		return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
	}

	private int doSize() {
		return NLEEditorJniJNI.VecNLEResourceNodeSPtr_doSize(swigCPtr, this);
	}

	public boolean add(NLEResourceNode obj) {
		modCount++;
		doAdd(obj);
		return true;
	}

	public void add(int index, NLEResourceNode obj) {
		modCount++;
		doAdd(index, obj);
	}
	public long capacity() {
		return NLEEditorJniJNI.VecNLEResourceNodeSPtr_capacity(swigCPtr, this);
	}

	public void clear() {
		NLEEditorJniJNI.VecNLEResourceNodeSPtr_clear(swigCPtr, this);
	}

	public NLEResourceNode get(int index) {
		return doGet(index);
	}

	public boolean isEmpty() {
		return NLEEditorJniJNI.VecNLEResourceNodeSPtr_isEmpty(swigCPtr, this);
	}

	public NLEResourceNode remove(int index) {
		modCount++;
		return doRemove(index);
	}

	/**
	 * Widened from protected in AbstractList to public; both bounds go to the native call
	 * unchanged.
	 */
	public void removeRange(int fromIndex, int toIndex) {
		modCount++;
		doRemoveRange(fromIndex, toIndex);
	}

	public void reserve(long n) {
		NLEEditorJniJNI.VecNLEResourceNodeSPtr_reserve(swigCPtr, this, n);
	}

	public NLEResourceNode set(int index, NLEResourceNode obj) {
		return doSet(index, obj);
	}

	public int size() {
		return doSize();
	}

	public VecNLEResourceNodeSPtr(NLEResourceNode[] initialElements) {
		this();
		reserve(initialElements.length);

		for (NLEResourceNode element : initialElements) {
			add(element);
		}
	}

	/**
	 * The size of an Iterable is not known in advance, so no reserve call precedes the adds.
	 */
	public VecNLEResourceNodeSPtr(Iterable<NLEResourceNode> initialElements) {
		this();
		for (NLEResourceNode element : initialElements) {
			add(element);
		}
	}

	public VecNLEResourceNodeSPtr() {
		this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtr__SWIG_0(), true);
	}

	/**
	 * Creates a new owned native vector from other's address; passing other itself keeps it
	 * reachable during the call.
	 */
	public VecNLEResourceNodeSPtr(VecNLEResourceNodeSPtr other) {
		this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtr__SWIG_1(VecNLEResourceNodeSPtr.getCPtr(other), other), true);
	}

	public VecNLEResourceNodeSPtr(int n, NLEResourceNode value) {
		this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtr__SWIG_2(n, NLEResourceNode.getCPtr(value), value), true);
	}

}
