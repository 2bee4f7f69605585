// Stands in for the VE SDK's effect safe area points, handed to the effect engine.
package com.ss.android.vesdk;

public class VESafeAreaParams {
}
