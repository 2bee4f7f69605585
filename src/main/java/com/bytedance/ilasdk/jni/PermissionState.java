/*
 * Maps the native permission integer to Disable or Enable and back. swigToEnum tries the value as
 * an array index, checks that the constant there carries that value, and otherwise scans every
 * constant. SwigNext tracks one past the last explicit value.
 */
package com.bytedance.ilasdk.jni;

import com.bytedance.creativex.mediaimport.preview.internal.base.LogUtils;

import kotlin.ranges.a_2;

public enum PermissionState {
    Disable(0),
    Enable(1);

    private final int swigValue;

    public final int swigValue() {
        return this.swigValue;
    }

    public static PermissionState swigToEnum(int swigValue) {
        PermissionState[] swigValues = PermissionState.class.getEnumConstants();
        // The values 0 and 1 equal their constants' positions, so both resolve on this index
        // check. The value 2 fails the length check and -1 fails the sign check, and both then
        // scan without a match.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            PermissionState[] values = swigValues;
            int count = swigValues.length;

            for (int index = 0; index < count; ++index) {
                PermissionState swigEnum = values[index];
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            // No constant matched, so a message built from the class and the value goes to a_2.k
            // and null is returned.
            a_2.k(LogUtils.buildKey(PermissionState.class, "No enum ", " with value ", swigValue));
            return null;
        }
    }

    private PermissionState() {
        this.swigValue = PermissionState.SwigNext.getNext();
        ++PermissionState.SwigNext.next;
    }

    private PermissionState(int swigValue) {
        this.swigValue = swigValue;
        // After Enable(1), SwigNext.next is 2.
        PermissionState.SwigNext.setNext(swigValue + 1);
    }

    private PermissionState(PermissionState swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PermissionState.SwigNext.setNext(this.swigValue + 1);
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
