// Stands in for the VE SDK's AR text layout result, returned by the app's text-bitmap callback.
package com.ss.android.vesdk.model;

public class BefTextLayoutResult {
}
