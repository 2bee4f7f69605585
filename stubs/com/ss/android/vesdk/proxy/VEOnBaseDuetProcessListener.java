// Stands in for the VE SDK's listener of a duet's processing.
package com.ss.android.vesdk.proxy;

public interface VEOnBaseDuetProcessListener {
}
