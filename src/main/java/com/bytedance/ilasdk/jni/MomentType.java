/*
 * Maps native moment-type integers to Java constants and back. swigToEnum first tries the value as
 * an array index and accepts that entry only if its constant carries the same value; otherwise it
 * scans every constant. SwigNext holds a counter that the int constructor sets to one past each
 * explicit value.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum MomentType {
    MomentTypeDefault(0),
    MomentTypeTagVidaWeight(4),
    MomentTypeAddrStory(5),
    MomentTypeAddrStoryOneDay(6),
    MomentTypeAddrStoryDiffDay(7),
    MomentTypeAddrStoryTravel(8);

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static MomentType swigToEnum(int swigValue) {
        MomentType[] swigValues = MomentType.class.getEnumConstants();
        // Example: 0 lands on index 0, MomentTypeDefault, and matches. 4 lands on index 4, which
        // is MomentTypeAddrStoryDiffDay with value 7, so it falls through to the scan, which
        // returns MomentTypeTagVidaWeight.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            MomentType[] values = swigValues;
            int count = swigValues.length;

            for (int index = 0; index < count; ++index) {
                MomentType swigEnum = values[index];
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            // When no constant matches, a message built from the class and the value goes to
            // a_2.k, and the caller gets null and must handle it.
            a_2.k(LogUtils.buildKey(MomentType.class, "No enum ", " with value ", swigValue));
            return null;
        }
    }

    private MomentType() {
        this.swigValue = MomentType.SwigNext.getNext();
        ++MomentType.SwigNext.next;
    }

    private MomentType(int swigValue) {
        this.swigValue = swigValue;
        // Once the last constant, MomentTypeAddrStoryTravel(8), is built, SwigNext.next is 9.
        MomentType.SwigNext.setNext(swigValue + 1);
    }

    private MomentType(MomentType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        MomentType.SwigNext.setNext(this.swigValue + 1);
    }

    public static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }

        public static int getNext() {
            return next;
        }

        public static void setNext(int next) {
            SwigNext.next = next;
        }
    }
}
