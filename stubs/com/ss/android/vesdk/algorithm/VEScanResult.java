// Stands in for the VE SDK's scan result base.
package com.ss.android.vesdk.algorithm;

public class VEScanResult {
}
