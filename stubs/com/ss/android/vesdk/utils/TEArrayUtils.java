// Stands in for the VE SDK's array helpers.
package com.ss.android.vesdk.utils;

import java.util.List;

public class TEArrayUtils {
  public static int[] toIntArray(List<Integer> list) {
    int[] array = new int[list.size()];
    for (int i = 0; i < array.length; i++) {
      array[i] = list.get(i);
    }
    return array;
  }

  public static double[] toDoubleArray(List<Double> list) {
    double[] array = new double[list.size()];
    for (int i = 0; i < array.length; i++) {
      array[i] = list.get(i);
    }
    return array;
  }

  public static String[] toStringArray(List<String> list) {
    return list.toArray(new String[0]);
  }
}
