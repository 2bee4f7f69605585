// Stands in for the VE SDK's scan listener: the results of a scan, or null when a frame held none.
package com.ss.android.vesdk.listener;

import com.ss.android.vesdk.algorithm.VEScanResult;

import java.util.List;

public interface VEScanListener {
  void onResult(List<VEScanResult> results);
}
