// Stands in for the VE SDK's licence-check marker: the function id a method is checked under.
package com.ss.android.vesdk.annotation;

public @interface TobAuth {
  int func();
}
