/*
 * Backs a List of NLESegmentEffectSticker with a native vector that is reached only through
 * NLEEditorJniJNI. Public List methods either delegate to private do* helpers or call native
 * functions directly, passing swigCPtr each time. Returned elements are newly built wrappers that
 * are marked as owning their handles. Calling delete releases an owned native vector at once;
 * otherwise finalize releases it when the wrapper is collected.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VecNLESegmentEffectStickerSPtr extends AbstractList<NLESegmentEffectSticker> implements RandomAccess {
	/**
	 * Native vector address passed to every JNI call; delete resets it to 0.
	 */
	private transient long swigCPtr;

	private transient boolean swigCMemOwn;

	public VecNLESegmentEffectStickerSPtr(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(VecNLESegmentEffectStickerSPtr obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void finalize() {
		delete();
	}

	/**
	 * Does nothing once swigCPtr is 0, so calling delete several times is harmless.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NLEEditorJniJNI.delete_VecNLESegmentEffectStickerSPtr(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void swigSetCMemOwn(boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
	}

	private void doAdd(int arg0, NLESegmentEffectSticker c) {
		NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doAdd__SWIG_1(swigCPtr, this, arg0, NLESegmentEffectSticker.getCPtr(c), c);
	}

	private void doAdd(NLESegmentEffectSticker c) {
		NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doAdd__SWIG_0(swigCPtr, this, NLESegmentEffectSticker.getCPtr(c), c);
	}

	private NLESegmentEffectSticker doGet(int arg0) {
		long cPtr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doGet(swigCPtr, this, arg0);
		// A fresh wrapper is created on each lookup, so comparing two results of get with == is
		// false even for the same index.
		return (cPtr == 0) ? null : new NLESegmentEffectSticker(cPtr, true);
	}

	private NLESegmentEffectSticker doRemove(int arg0) {
		long cPtr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doRemove(swigCPtr, this, arg0);
		return (cPtr == 0) ? null : new NLESegmentEffectSticker(cPtr, true);
	}

	private void doRemoveRange(int arg0, int arg1) {
		NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doRemoveRange(swigCPtr, this, arg0, arg1);
	}

	private NLESegmentEffectSticker doSet(int arg0, NLESegmentEffectSticker c) {
		long cPtr = NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doSet(swigCPtr, this, arg0, NLESegmentEffectSticker.getCPtr(c), c);
		return (cPtr == 0) ? null : new NLESegmentEffectSticker(cPtr, true);
	}

	private int doSize() {
		return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_doSize(swigCPtr, this);
	}

	public boolean add(NLESegmentEffectSticker obj) {
		modCount++;
		doAdd(obj);
		return true;
	}

	public void add(int index, NLESegmentEffectSticker obj) {
		// modCount rises before the native insert, so iterators see a change even if the insert
		// then fails.
		modCount++;
		doAdd(index, obj);
	}
	public long capacity() {
		return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_capacity(swigCPtr, this);
	}

	public void clear() {
		NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_clear(swigCPtr, this);
	}

	public NLESegmentEffectSticker get(int index) {
		return doGet(index);
	}

	public boolean isEmpty() {
		return NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_isEmpty(swigCPtr, this);
	}

	public NLESegmentEffectSticker remove(int index) {
		modCount++;
		// The removed element comes back as a newly built wrapper, not as an object returned
		// earlier by get.
		return doRemove(index);
	}

	public void removeRange(int fromIndex, int toIndex) {
		modCount++;
		doRemoveRange(fromIndex, toIndex);
	}

	public void reserve(long n) {
		NLEEditorJniJNI.VecNLESegmentEffectStickerSPtr_reserve(swigCPtr, this, n);
	}

	public NLESegmentEffectSticker set(int index, NLESegmentEffectSticker obj) {
		return doSet(index, obj);
	}

	public int size() {
		// Size is read from the native vector on each call, and nothing is cached on the Java
		// side.
		return doSize();
	}

	public VecNLESegmentEffectStickerSPtr(NLESegmentEffectSticker[] initialElements) {
		this();
		// Reserving the full array length first means, for five stickers, one reserve call
		// followed by five adds.
		reserve(initialElements.length);

		for (NLESegmentEffectSticker element : initialElements) {
			add(element);
		}
	}

	/**
	 * Accepts any Iterable, including another List; elements are appended one by one through add,
	 * in iteration order.
	 */
	public VecNLESegmentEffectStickerSPtr(Iterable<NLESegmentEffectSticker> initialElements) {
		this();
		for (NLESegmentEffectSticker element : initialElements) {
			add(element);
		}
	}

	/**
	 * Allocates an empty native vector and marks it as owned, so delete or finalize will free it.
	 */
	public VecNLESegmentEffectStickerSPtr() {
		this(NLEEditorJniJNI.new_VecNLESegmentEffectStickerSPtr__SWIG_0(), true);
	}

	/**
	 * A null other passes address 0 to the native constructor; the new vector is owned by this
	 * wrapper.
	 */
	public VecNLESegmentEffectStickerSPtr(VecNLESegmentEffectStickerSPtr other) {
		this(NLEEditorJniJNI.new_VecNLESegmentEffectStickerSPtr__SWIG_1(VecNLESegmentEffectStickerSPtr.getCPtr(other), other), true);
	}

	public VecNLESegmentEffectStickerSPtr(int n, NLESegmentEffectSticker value) {
		this(NLEEditorJniJNI.new_VecNLESegmentEffectStickerSPtr__SWIG_2(n, NLESegmentEffectSticker.getCPtr(value), value), true);
	}

}
