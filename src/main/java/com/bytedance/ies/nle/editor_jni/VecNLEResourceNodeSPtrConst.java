/*
 * Exposes a native vector of NLEResourceNode elements through the java.util.List interface, with
 * RandomAccess telling generic algorithms to prefer indexed access. Each operation forwards
 * swigCPtr and its arguments to a matching NLEEditorJniJNI function. Any element address that
 * comes back is wrapped in a new NLEResourceNode. Whether delete frees the native vector depends
 * on swigCMemOwn, which the constructor sets and swigSetCMemOwn can change later.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLEResourceNodeSPtrConst extends AbstractList<NLEResourceNode> implements RandomAccess {
	private transient long swigCPtr;

	private transient boolean swigCMemOwn;

	/**
	 * Wraps an existing native address without allocating anything; cMemoryOwn decides whether
	 * this wrapper later frees it.
	 */
	public VecNLEResourceNodeSPtrConst(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(VecNLEResourceNodeSPtrConst obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void finalize() {
		delete();
	}

	/**
	 * Synchronized so that a delete from user code and one from the finalizer thread cannot
	 * interleave.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NLEEditorJniJNI.delete_VecNLEResourceNodeSPtrConst(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void swigSetCMemOwn(boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
	}

	private void doAdd(int arg0, NLEResourceNode c) {
		NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doAdd__SWIG_1(swigCPtr, this, arg0, NLEResourceNode.getCPtr(c), c);
	}

	private void doAdd(NLEResourceNode c) {
		NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doAdd__SWIG_0(swigCPtr, this, NLEResourceNode.getCPtr(c), c);
	}

	private NLEResourceNode doGet(int arg0) {
		long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doGet(swigCPtr, this, arg0);
		return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
	}

	private NLEResourceNode doRemove(int arg0) {
		long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doRemove(swigCPtr, this, arg0);
		// Returns the removed element as a new owning wrapper, or null when the native call yields
		// 0.
		return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
	}

	private void doRemoveRange(int arg0, int arg1) {
		NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doRemoveRange(swigCPtr, this, arg0, arg1);
	}

	private NLEResourceNode doSet(int arg0, NLEResourceNode c) {
		long cPtr = NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doSet(swigCPtr, this, arg0, NLEResourceNode.getCPtr(c), c);
		// The native result is wrapped the same way as in doGet, so a result of 0 yields null.
		return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
	}

	private int doSize() {
		return NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_doSize(swigCPtr, this);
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
		return NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_capacity(swigCPtr, this);
	}

	public void clear() {
		NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_clear(swigCPtr, this);
	}

	public NLEResourceNode get(int index) {
		return doGet(index);
	}

	public boolean isEmpty() {
		return NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_isEmpty(swigCPtr, this);
	}

	public NLEResourceNode remove(int index) {
		modCount++;
		return doRemove(index);
	}

	public void removeRange(int fromIndex, int toIndex) {
		modCount++;
		doRemoveRange(fromIndex, toIndex);
	}

	/**
	 * Takes a long count; the array constructor passes the array's int length, which is widened to
	 * long.
	 */
	public void reserve(long n) {
		NLEEditorJniJNI.VecNLEResourceNodeSPtrConst_reserve(swigCPtr, this, n);
	}

	/**
	 * Leaves modCount untouched, because replacing an element is not a structural change under
	 * AbstractList's rules.
	 */
	public NLEResourceNode set(int index, NLEResourceNode obj) {
		return doSet(index, obj);
	}

	public int size() {
		return doSize();
	}

	/**
	 * Starts from an empty owned vector via this(), then reserves space and appends each element
	 * in array order.
	 */
	public VecNLEResourceNodeSPtrConst(NLEResourceNode[] initialElements) {
		this();
		reserve(initialElements.length);

		for (NLEResourceNode element : initialElements) {
			add(element);
		}
	}

	public VecNLEResourceNodeSPtrConst(Iterable<NLEResourceNode> initialElements) {
		this();
		for (NLEResourceNode element : initialElements) {
			add(element);
		}
	}

	public VecNLEResourceNodeSPtrConst() {
		this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtrConst__SWIG_0(), true);
	}

	public VecNLEResourceNodeSPtrConst(VecNLEResourceNodeSPtrConst other) {
		this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtrConst__SWIG_1(VecNLEResourceNodeSPtrConst.getCPtr(other), other), true);
	}

	/**
	 * Hands n and the address of value to the native constructor and owns the resulting vector; a
	 * null value passes address 0.
	 */
	public VecNLEResourceNodeSPtrConst(int n, NLEResourceNode value) {
		this(NLEEditorJniJNI.new_VecNLEResourceNodeSPtrConst__SWIG_2(n, NLEResourceNode.getCPtr(value), value), true);
	}

}
