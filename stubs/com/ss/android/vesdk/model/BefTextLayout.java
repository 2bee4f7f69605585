// Stands in for the VE SDK's AR text layout request, handed to the app's text-bitmap callback.
package com.ss.android.vesdk.model;

public class BefTextLayout {
}
