/*
 * Static helpers that fold small repeated sequences into one call: building a message with
 * StringBuilder and sending it to one of several loggers, filling maps and sets with a fixed
 * number of entries, reading editor tracks and slots, and summing protobuf size figures. The
 * helpers share no state. Several write into a builder, map, set or list owned by the caller, so
 * that argument is changed in place.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import logging.Logger;

import com.bytedance.ies.nle.editor_jni.NLETrack;
import com.bytedance.ies.nle.editor_jni.VecNLETrackSlotSPtr;
import com.google.protobuf.CodedOutputStream;
import com.dravelio.glasses.conn.protos.BleMessage;
import com.ss.android.vesdk.VEConfigCenter;
import com.ss.android.vesdk.VELogUtil;
import com.volcengine.easyeditor.impl.EditorImpl;
import com.volcengine.effectone.event.NextLiveData;
import com.volcengine.effectone.event.OneLiveDataBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;

public abstract class LogUtils {
    public static void logConcatenated(String str, String str2, String str3) {
        // The third argument is the tag; the first two are joined in order to form the message.
        Logger.log(str3, new StringBuilder(str).append(str2).toString());
    }

    /**
     * Appends to the caller's builder, so the builder keeps the message afterwards; a null message
     * is appended as the text null.
     */
    public static void logExceptionMessage(Exception exc, StringBuilder sb, String str) {
        sb.append(exc.getMessage());
        com.tencent.mm.opensdk.utils.Log.e(str, sb.toString());
    }

    public static void logErrorValue(int i, String str, String str2) {
        Log.e(str2, new StringBuilder(str).append(i).toString());
    }

    public static StringBuilder concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void logErrorWithPrefix(int i, String str, String str2) {
        VELogUtil.e(str2, new StringBuilder(str).append(i).toString());
    }

    /**
     * The number stays appended to the caller's builder after the call.
     */
    public static void logInfoValue(int i, String str, StringBuilder sb) {
        sb.append(i);
        Log.i(str, sb.toString());
    }

    public static void logVeInfoValue(int i, String str, StringBuilder sb) {
        sb.append(i);
        VELogUtil.i(str, sb.toString());
    }

    public static void appendIntPair(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }

    public static void appendMixedPair(StringBuilder sb, String str, int i, String str2, int i2) {
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
    }

    /**
     * The argument order is crossed: i is stored under str and i2 under str2; if both keys are
     * equal, the second put wins and the key holds i2.
     */
    public static void putTwoEntries(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    public static void putEntryPair(HashMap hashMap, String str, Integer num, int i, String str2) {
        hashMap.put(str, num);
        hashMap.put(str2, Integer.valueOf(i));
    }

    public static void addFourToSet(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }

    public static void addToSets(HashSet hashSet, String str, String str2, HashSet hashSet2, String str3) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet2.add(str3);
    }

    public static void logInfoWithPrefix(int i, String str, String str2) {
        VELogUtil.i(str2, new StringBuilder(str).append(i).toString());
    }

    public static void logInfoFlag(String str, String str2, boolean z) {
        VELogUtil.i(str2, new StringBuilder(str).append(z).toString());
    }

    public static void appendFloatPair(StringBuilder sb, float f, String str, float f2, String str2) {
        sb.append(f);
        sb.append(str);
        sb.append(f2);
        sb.append(str2);
    }

    public static LayoutInflater getLayoutInflater(ViewGroup viewGroup) {
        // getClass() only serves to throw NullPointerException on a null group before the inflater
        // is looked up.
        viewGroup.getClass();
        return LayoutInflater.from(viewGroup.getContext());
    }

    public static NLETrack getMainTrack2(EditorImpl editorImpl) {
        return editorImpl.getNleEditor().getModel().getMainTrack();
    }

    /**
     * Returns the smaller of i4 and what is left of i3 after i blocks of size i2. Example: i=2,
     * i2=10, i3=50, i4=40 gives min(40, 30) = 30.
     */
    public static int minOfRemaining(int i, int i2, int i3, int i4) {
        return Math.min(i4, i3 - (i * i2));
    }

    public static Object getDescriptorValue(int i) {
        return BleMessage.getDescriptor().getMessageTypes().get(i);
    }

    /**
     * Adds the track's sorted slots to the end of the caller's list and keeps any entries already
     * there; getClass() throws if the sorted slots are null.
     */
    public static void copySortedSlots(NLETrack nLETrack, ArrayList arrayList) {
        VecNLETrackSlotSPtr sortedSlots = nLETrack.getSortedSlots();
        sortedSlots.getClass();
        CollectionsKt.addAll(arrayList, sortedSlots);
    }

    /**
     * A new NextLiveData is built on every call, even when cls already has an entry, because
     * putIfAbsent's argument is evaluated first. The put uses cls in the given map, while the
     * returned value is looked up with cls2 in the bus's own map.
     */
    public static Object getOrCreateLiveData(ConcurrentHashMap concurrentHashMap, Class cls, OneLiveDataBus oneLiveDataBus, Class cls2) {
        concurrentHashMap.putIfAbsent(cls, new NextLiveData());
        return oneLiveDataBus.getBus().get(cls2);
    }

    public static String appendLongAndChar(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static String buildKey(Class cls, String str, String str2, int i) {
        return new StringBuilder(str).append(cls).append(str2).append(i).toString();
    }

    public static void appendFloatArray(float[] fArr, StringBuilder sb, String str) {
        sb.append(Arrays.toString(fArr));
        sb.append(str);
    }

    public static boolean getConfigValue(String str, boolean z) {
        return VEConfigCenter.getInstance().getValue(str, z);
    }

    /**
     * computeUInt32SizeNoTag gives the varint byte length of i: 300 needs 2 bytes, so i=300, i2=4,
     * i3=5 returns 11.
     */
    public static int sumWithHashCode3(int i, int i2, int i3) {
        return CodedOutputStream.computeUInt32SizeNoTag(i) + i2 + i3;
    }

    public static int sumWithHash3(int i, int i2, int i3) {
        return CodedOutputStream.computeUInt32SizeNoTag(i) + i2 + i3;
    }

    /**
     * Unlike its neighbours, this sizes a field tag: computeTagSize(16) encodes 16<<3 = 128, which
     * takes 2 bytes.
     */
    public static int sumWithHashCode4(int i, int i2, int i3, int i4) {
        return CodedOutputStream.computeTagSize(i) + i2 + i3 + i4;
    }

    public static int sumWithHash4(int i, int i2, int i3, int i4) {
        return CodedOutputStream.computeUInt32SizeNoTag(i) + i2 + i3 + i4;
    }
}
